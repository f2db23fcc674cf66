/*
 * View helpers that render a view to a bitmap, set up the bottom navigation's last item and label
 * sizing, and wire click-opened popups for a more menu and a name tooltip. setupMoreMenu and
 * setupToolTip each build one PopupWindow up front and capture it in click listeners that show or
 * dismiss it, so repeated clicks reuse the same popup.
 */
package app.insets

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.res.BookingHours
import app.res.DimenRes
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.ResourceIds2
import app.theme.MaterialIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.tooltip.FieldType as ToolTipType
import java.util.Locale

fun View.toBitmap() : Bitmap {
    // The view must already be laid out, because a zero width or height makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val bgDrawable = this.background
    // White fills the bitmap when the view has no background, so its pixels are not left
    // transparent.
    if (bgDrawable != null) bgDrawable.draw(canvas)
    else canvas.drawColor(Color.WHITE)
    this.draw(canvas)
    return bitmap
}

fun View.getInflater(): LayoutInflater {
    return context.getLayoutInflater()
}

fun TextView.setTextAppearanceCompat(resId: Int) {
    TextViewCompat.setTextAppearance(this, resId)
}

fun BottomNavigationView.setupBottomNavigation() {
    val moreItem = menu.findItem(ResourceIds.navigation_more)
    // When isXpassDisabled is true, the item shows the redeem title and dollar icon. Otherwise it
    // shows the upcoming title and vertical-dots icon.
    val displayAsDollar = BookingHours.isXpassDisabled
    val title = if (displayAsDollar) ResourceIds2.menu_redeem else ResourceIds2.menu_upcoming
    val icon = if (displayAsDollar) DrawableIds.ic_dollar else DrawableIds.ic_more_vert
    moreItem.title = context.getString(title)
    moreItem.icon = context.getDrawableCompat(icon)

    val textViewIds = listOf(MaterialIds.largeLabel, MaterialIds.smallLabel)
    // The first child is expected to be the menu view, holding one child per item. If it is not a
    // ViewGroup, the label sizing is skipped.
    val view = getChildAt(0)
    val menuView = view as? ViewGroup
    if (menuView != null) {
        for (i in 0 until menuView.childCount) {
            val item = menuView.getChildAt(i)
            for (textViewId in textViewIds) {
                val textView = item.findViewById<TextView>(textViewId)
                if (textView != null) {
                    textView.setPadding(0,0,0,0)
                    // Uniform autosize uses textSizeMicro as the minimum, textSizeNano as the
                    // maximum and textSizePico as the step, all in pixels, since unit 0 is
                    // TypedValue.COMPLEX_UNIT_PX.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView,
                        resources.getDimensionPixelSize(DimenRes.textSizeMicro),
                        resources.getDimensionPixelSize(DimenRes.textSizeNano),
                        resources.getDimensionPixelSize(DimenRes.textSizePico),
                        0)
                }
            }
        }
    }
}

fun View.setupMoreMenu(viewManageMembership: () -> Unit) {
    // Inflating with a null parent drops the root layout params, so the PopupWindow sizes itself
    // to the content.
    val popupView = context.getLayoutInflater().inflate(LayoutIds.popup_more_menu, null)
    val linkTextView = popupView.findViewById<TextView>(ResourceIds.manage_membership)
    val dropDown = PopupWindow(
        popupView,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    dropDown.apply {
        // Being both focusable and outside-touchable lets an outside touch or the back key dismiss
        // the popup.
        isOutsideTouchable = true
        elevation = resources.getDimension(DimenRes.elevation)
        isFocusable = true
    }
    // The caller's action runs before the menu is dismissed.
    linkTextView.setOnClickListener { view ->
        onManageMembershipClick(viewManageMembership, dropDown, view)
    }
    setOnClickListener { view ->
        showMoreMenu(dropDown, this@setupMoreMenu, view)
    }
}

private fun onManageMembershipClick(
    viewManageMembership: () -> Unit, dropDown: PopupWindow, view: View
) {
    viewManageMembership.invoke()
    dropDown.dismiss()
}

private fun showMoreMenu(dropDown: PopupWindow, setupMore: View, view: View) {
    // The popup is anchored at the view's bottom-left with no offset.
    dropDown.showAsDropDown(setupMore, 0, 0)
}

fun View.setupToolTip(textRes: Int, type: ToolTipType) {
    // The field name is lowercased with Locale.ROOT and becomes the format argument of textRes.
    val name = when (type) {
        ToolTipType.FIRST_NAME -> context.getString(ResourceIds2.first_name).lowercase(Locale.ROOT)
        ToolTipType.LAST_NAME -> context.getString(ResourceIds2.last_name).lowercase(Locale.ROOT)
    }
    val popupView = context.getLayoutInflater().inflate(LayoutIds.popup_tool_tip, null)
    val closeIcon = popupView.findViewById<ImageView>(ResourceIds.tool_tip_close)
    val linkTextView = popupView.findViewById<TextView>(ResourceIds.tool_tip_text)
    linkTextView.text = context.getString(textRes, name)
    val dropDown = PopupWindow(
        popupView,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    dropDown.apply {
        isOutsideTouchable = true
        elevation = resources.getDimension(DimenRes.elevation)
        isFocusable = true
    }
    // Every click on the view shows the same tooltip popup.
    setOnClickListener { view -> showToolTip(dropDown, this@setupToolTip, view) }
    closeIcon.setOnClickListener { view -> onToolTipCloseClick(dropDown, view) }

}

private fun onToolTipCloseClick(dropDown: PopupWindow, view: View) {
    dropDown.dismiss()
}

private fun showToolTip(dropDown: PopupWindow, setupToolTip: View, view: View) {
    // The popup is shifted right by margin18dp, truncated to whole pixels.
    dropDown.showAsDropDown(
        setupToolTip,
        setupToolTip.context.resources.getDimension(DimenRes.margin18dp).toInt(),
        0
    )
}
