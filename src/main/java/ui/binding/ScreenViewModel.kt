package ui.binding

import android.graphics.Outline
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.databinding.adapters.ListenerUtil
import app.extensions.getColorCompat
import app.insets.applyButtonStyle
import app.insets.applyCardStyle
import app.insets.applyInsetsListener
import app.insets.applyMaterialButtonStyle
import app.media.ValidationMessage
import app.res.DimenRes
import app.res.ResourceIds
import com.google.android.gms.maps.MapView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import widget.SlantedButton
import kotlin.math.abs

/** Binding helpers for insets, tints, margins, texts and app bar titles. */
class ScreenViewModel {

    /**
     * Applies one flag to all four sides, keeping the same visibility flag.
     */
    fun View.setEdgeFlags(padding: Boolean, visible: Boolean) {
        setEdgeFlagsDetailed(padding, padding, padding, padding, visible)
    }

    fun View.setEdgeFlagsDetailed(
        left: Boolean,
        top: Boolean,
        right: Boolean,
        bottom: Boolean,
        visible: Boolean,
    ) {
        applyInsetsListener(left, top, right, bottom, visible)
    }

    /**
     * MaterialButton is checked first. Any other Button type is left untouched.
     */
    fun Button.setTint(tintColor: Int) {
        if (this is MaterialButton) {
            applyButtonStyle(tintColor)
        } else if (this is SlantedButton) {
            applyMaterialButtonStyle(tintColor)
        }
    }

    /** Expands or collapses the app bar without animation. */
    fun setAppBarExpanded(appBar: AppBarLayout, expanded: Boolean) {
        appBar.setExpanded(expanded, false)
    }

    /** The title the collapsing toolbar shows; null clears it. */
    fun setCollapsingTitle(toolbar: CollapsingToolbarLayout, title: String?) {
        toolbar.title = title
    }

    fun MaterialCardView.setCardColor(backgroundTint: Int) {
        applyCardStyle(backgroundTint)
    }

    fun CollapsingToolbarLayout.bindSubtitle(subtitle: String?) {
        // The cast throws unless the parent is an AppBarLayout.
        val appBarLayout = parent as AppBarLayout
        // A null subtitle adds no listener. Each non-null call adds another listener, and none is
        // removed here.
        subtitle?.let { text ->
            val expandedTextView = findViewById<TextView>(ResourceIds.expandedSubtitle)!!
            val collapsedTextView = findViewById<TextView>(ResourceIds.collapsedSubtitle)!!
            val resources = context.resources
            expandedTextView.text = text
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val limit = appBarLayout.totalScrollRange - collapsedTextView.height -
                        resources.getDimension(DimenRes.subtitleOffset)
                // For example, with totalScrollRange 300, collapsed height 40 and subtitleOffset
                // 20, the limit is 240. A spacing of 10 then gives 230. The spacing is only
                // subtracted once the collapsed view has been measured.
                val position = if (collapsedTextView.height > 0) limit - resources.getDimension(DimenRes.subtitleSpacing) else limit
                val endReached = abs(verticalOffset).toFloat() >= position
                // INVISIBLE rather than GONE keeps the layout from shifting while scrolling.
                expandedTextView.visibility = if (endReached) View.INVISIBLE else View.VISIBLE
            })
        }
    }

    fun TextView.setCompoundDrawablesTinted(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?,
        color: Int?
    ) {
        // A null color leaves the drawables' filters as they are. SRC_IN replaces their colour but
        // keeps their alpha.
        color?.let { tintColor ->
            val resolvedColor = context.getColorCompat(tintColor)
            listOf(start, top, end, bottom).forEach {
                it?.colorFilter = PorterDuffColorFilter(resolvedColor, PorterDuff.Mode.SRC_IN)
            }
        }
        this.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom)
    }

    /** Hides the view with [View.INVISIBLE], keeping its layout space. */
    fun View.setHiddenVisibility(hidden: Boolean) {
        visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

    /** Sets an explicit layout height in pixels. */
    fun setHeight(view: View, value: Float) {
        // The float is truncated toward zero, so 12.7 becomes 12.
        view.layoutParams = view.layoutParams.apply { height = value.toInt() }
    }

    fun View.setMargins(
        marginStart: Float?,
        marginTop: Float?,
        marginEnd: Float?,
        marginBottom: Float?,
        marginHorizontal: Float?,
        marginVertical: Float?,
    ) {
        // The cast throws unless the layout params support margins.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        // Combined margins are set first so that a per-side value overrides them. For example,
        // horizontal 16 with end 8 gives start 16 and end 8.
        if (marginHorizontal != null) {
            val horizontal = marginHorizontal.toInt()
            params.marginStart = horizontal; params.marginEnd = horizontal
        }
        marginEnd?.let { params.marginEnd = it.toInt() }
        marginStart?.let { params.marginStart = it.toInt() }
        marginVertical?.let { v ->
            val vertical = v.toInt()
            params.topMargin = vertical; params.bottomMargin = vertical
        }
        marginTop?.let { params.topMargin = it.toInt() }
        marginBottom?.let { params.bottomMargin = it.toInt() }
        // Reassigning the params makes the view request a new layout.
        layoutParams = params
    }

    fun Toolbar.setNavigationClickListener(listener: View.OnClickListener) {
        setNavigationOnClickListener(listener)
    }

    /** Applies the same horizontal padding on both sides. */
    fun setHorizontalPadding(view: View, value: Float) {
        val horizontal = value.toInt()
        view.setPadding(horizontal, view.paddingTop, horizontal, view.paddingBottom)
    }

    fun setResolvedText(view: TextView, message: ValidationMessage?) {
        // A null message clears the text.
        view.text = message?.resolve(view.resources) ?: ""
    }

    /** Unless [isPrimary], the collapsing toolbar title is only enabled once the app bar is fully collapsed. */
    fun AppBarLayout.setTitleVisibleExpanded(isPrimary: Boolean) {
        // When isPrimary is true there is no listener. Any tagged one is still removed and nothing
        // is added.
        val closeDetectionListener = if (!isPrimary) {
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val hasScrolled =
                    abs(verticalOffset) >= appBarLayout.totalScrollRange
                // Only the first CollapsingToolbarLayout found is toggled.
                children.filterIsInstance<CollapsingToolbarLayout>().firstOrNull()?.isTitleEnabled =
                    hasScrolled
            }
        } else null
        // When this returns a listener, it is removed before the new one is added, so repeated
        // calls do not stack listeners.
        ListenerUtil.trackListener(this, closeDetectionListener, ResourceIds.offsetChangedListenerTag)?.let { removeOnOffsetChangedListener(it) }
        closeDetectionListener?.let { addOnOffsetChangedListener(it) }
    }

    /** [View.GONE] when [gone], else [View.VISIBLE]. */
    fun setGone(view: View, gone: Boolean) {
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }

    /** Removes the view from the layout while [flag] is set. */
    fun bindFlag(view: View, flag: Boolean) {
        view.visibility = if (flag) View.GONE else View.VISIBLE
    }

    /** [View.VISIBLE] when [visible], else [View.GONE]. */
    fun bindVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A view takes no input while its content loads. */
    fun setLoading(view: View, loading: Boolean) {
        view.isEnabled = !loading
    }

    /** A submit button takes no clicks while its request runs. */
    fun bindLoading(view: View, loading: Boolean) {
        view.isEnabled = !loading
    }

    fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }

    fun setViewEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }

    /** A view whose state is not ready (loading, error or still required) is disabled. */
    fun setViewState(view: View, inactive: Boolean) {
        view.isEnabled = !inactive
    }

    /** A checked item's button is disabled while its progress shows. */
    fun applyState(view: View, checked: Boolean) {
        view.isEnabled = !checked
    }

    /** Lifts the view by [elevation] pixels; a negative value leaves its elevation as it is. */
    fun setDimension(view: View, elevation: Float) {
        if (elevation >= 0f) view.elevation = elevation
    }

    /** Clips the view, background included, to a rectangle with corners of [radius] pixels. */
    fun setRadius(view: View, radius: Float) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        view.clipToOutline = true
    }

    /** Applies the button style [styleResId]; 0 keeps the current style. */
    fun setButtonMode(button: Button, styleResId: Int) {
        if (styleResId != 0) button.applyButtonStyle(styleResId)
    }

    /** Selects the level of the button's background drawable (a level-list picks its look). */
    fun bindLevel(button: Button, level: Int) {
        button.background?.level = level
    }

    fun bindHighlighted(button: Button, highlighted: Boolean) {
        button.isSelected = highlighted
    }

    /** Sets which map controls and gestures the user gets once the map is ready. */
    fun applyMapOptions(
        mapView: MapView,
        zoomControls: Boolean,
        scrollGestures: Boolean,
        zoomGestures: Boolean,
        rotateGestures: Boolean,
        myLocationButton: Boolean,
    ) {
        mapView.getMapAsync { map ->
            map.uiSettings.isZoomControlsEnabled = zoomControls
            map.uiSettings.isScrollGesturesEnabled = scrollGestures
            map.uiSettings.isZoomGesturesEnabled = zoomGestures
            map.uiSettings.isRotateGesturesEnabled = rotateGestures
            map.uiSettings.isMyLocationButtonEnabled = myLocationButton
        }
    }
}
