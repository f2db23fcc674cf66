/*
 * Lays out a room's grid as table rows, with one row per inner list of cells and half-weight
 * spacers at both ends of each row. setRoom rebuilds every row when the room changes. The selected
 * seat is kept twice: as selectedSeatId, which survives rebuilds, and as selectedView, the view
 * that currently carries the selected flag. Taps and setSelectedSeat move that flag between views,
 * but only taps call onSeatSelectedAction. After a layout that changes the size, the view sets the
 * transformation and content size of an enclosing zoom container.
 */
package com.cyvator.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.updateMarginsRelative

import com.cyvator.R

import com.cyvator.api.entities.Room
import com.cyvator.api.entities.RoomCell

import app.extensions.getColorCompat

import views.FanView

import com.otaliastudios.zoom.ZoomLayout as ZoomContainer

class SpotsView(context: Context, attrs: AttributeSet?) : TableLayout(context, attrs) {

    private var room: Room? = null
    /**
     * Size from the last layout; it starts at 0, so the first layout with a non-zero size always
     * updates the zoom container.
     */
    private var lastWidth: Int = 0
    private var lastHeight: Int = 0

    fun getRoom(): Room? = room

    /**
     * Compares with equals, so passing an equal room does not rebuild and keeps the current views
     * and selection.
     */
    fun setRoom(value: Room?) {
        if (value != room) {
            room = value
            rebuildRows()
        }
    }

    /**
     * Set while seat views are built and whenever the selection moves, so the old view can be
     * cleared before a new one is flagged.
     */
    private var selectedView: View? = null
    /**
     * Kept across rebuilds and compared with each new seat's id in createSeatView.
     */
    private var selectedSeatId: String? = null

    /**
     * Receives the tag of the tapped seat view, which is its seatId.
     */
    var onSeatSelectedAction: ((String) -> Unit)? = null
    private var seatWidth = 0
    private var seatHeight = 0
    private var seatMargin = 0

    private var overlaySize = 0
    private var overlayEndMargin = 0
    private var overlayTopMargin = 0
    /**
     * When false, taps are ignored, but setSelectedSeat still changes the selection.
     */
    private var selectionEnabled = true

    /**
     * Reads pixel sizes from XML attributes; an absent attribute keeps the default of 0.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SpotsView, 0, 0)
        seatWidth = a.getDimensionPixelSize(R.styleable.SpotsView_seatWidth, seatWidth)
        seatHeight = a.getDimensionPixelSize(R.styleable.SpotsView_seatHeight, seatHeight)
        seatMargin = a.getDimensionPixelSize(R.styleable.SpotsView_seatMargin, seatMargin)
        overlaySize = a.getDimensionPixelSize(R.styleable.SpotsView_overlaySize, overlaySize)
        overlayTopMargin =
            a.getDimensionPixelSize(R.styleable.SpotsView_overlayTopMargin, overlayTopMargin)
        overlayEndMargin =
            a.getDimensionPixelSize(R.styleable.SpotsView_overlayEndMargin, overlayEndMargin)
        a.recycle()
    }

    fun setSelectionEnabled(enabled: Boolean) {
        selectionEnabled = enabled
    }

    private fun createEmptyView(cell: RoomCell.Empty): View = Space(context)

    /**
     * Picks the background from the first character of the label, shows the label or else the id,
     * and tags the view with seatId for lookup by tap and by setSelectedSeat.
     */
    private fun createSeatView(seat: RoomCell.Seat): View {
        val seatTextView = TextView(context).apply {
            gravity = Gravity.CENTER
            setBackgroundResource(
                when (seat.seatLabel?.firstOrNull()) {
                    'F' -> R.drawable.seat_bg_f
                    'T' -> R.drawable.seat_bg_t
                    'B' -> R.drawable.seat_bg_custom
                    else -> R.drawable.seat_bg_custom
                }
            )
            setTextColor(context.getColorCompat(R.color.seat_text))
            text = seat.seatLabel ?: seat.seatId
            // A disabled view does not run its click listener on touch, so reserved seats cannot
            // be selected by tapping.
            isEnabled = !seat.isReserved
        }
        val parentView: View = seatTextView
        parentView.tag = seat.seatId
        // Restores the highlight after a rebuild when this seat matches the stored id.
        parentView.isSelected = seat.seatId == selectedSeatId
        if (parentView.isSelected) {
            selectedView = parentView
        }
        parentView.setOnClickListener { onSeatClicked(it) }
        // The favorite seat gets an overlay icon unless it is already reserved
        return if (room?.favoriteSeatId == seat.seatId && seat.isReserved.not()) {
            // The returned frame is not tagged, but findViewWithTag searches descendants, so
            // setSelectedSeat still finds the inner seat view.
            parentView.wrap()
        } else parentView
    }

    private fun createInstructorView(instructor: RoomCell.Instructor): View =
        createIcon(R.drawable.instructor_icon)

    /**
     * Any feature string other than these three yields an empty Space.
     */
    private fun createFeatureView(feature: RoomCell.Feature): View = when (feature.feature) {
        "tv" -> createIcon(R.drawable.tv_icon)
        "speaker" -> createIcon(R.drawable.sound_icon)
        "fan" -> FanView(context)
        else -> Space(context)
    }

    /**
     * Puts the view inside a FrameLayout that it fills, then adds an overlaySize square icon at
     * the top end with relative margins.
     */
    private fun View.wrap(): View {
        val frameLayout = FrameLayout(context).apply {
            addView(this@wrap, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        val iconView = createIcon(R.drawable.overlay_icon)
        val frameLayoutParams = FrameLayout.LayoutParams(
            overlaySize,
            overlaySize,
            Gravity.END
        ).apply {
            updateMarginsRelative(top = overlayTopMargin, end = overlayEndMargin)
        }
        iconView.layoutParams = frameLayoutParams
        frameLayout.addView(iconView)
        // With clipping turned off, the icon is drawn even where its margins push it past the
        // frame.
        frameLayout.clipToPadding = false
        frameLayout.clipChildren = false
        return frameLayout
    }

    private fun createIcon(resId: Int): ImageView {
        return ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageResource(resId)
        }
    }

    /**
     * Width 0 with weight 0.5: the two spacers in a row split the leftover width equally, which
     * centres the cells.
     */
    private fun getRowSpacerView(): Space = Space(context).apply {
        layoutParams =
            TableRow.LayoutParams(
                0,
                0,
                0.5f
            )
    }

    /**
     * Width and height apply only to non-seat cells and to seats whose label does not start with
     * F, B or T. For example, a seat labelled "T3" always gets 125 by 245 pixels, whatever
     * seatWidth is.
     */
    private fun createCellView(cell: RoomCell, width: Int, height: Int): View {
        val view = when (cell) {
            is RoomCell.Empty -> createEmptyView(cell)
            is RoomCell.Seat -> createSeatView(cell)
            is RoomCell.Instructor -> createInstructorView(cell)
            is RoomCell.Feature -> createFeatureView(cell)
        }
        val isSeat = cell is RoomCell.Seat
        val tableRowLayoutParams = if (isSeat) {
            when ((cell as RoomCell.Seat).seatLabel?.firstOrNull()) {
                'F' -> TableRow.LayoutParams(95, 225)
                'B' -> TableRow.LayoutParams(225, 225)
                'T' -> TableRow.LayoutParams(125, 245)
                else -> TableRow.LayoutParams(width, height)
            }
        } else TableRow.LayoutParams(width, height)
        // The same seatMargin goes on all four sides of every cell.
        tableRowLayoutParams.setMargins(seatMargin, seatMargin, seatMargin, seatMargin)
        view.layoutParams = tableRowLayoutParams
        return view
    }

    private fun onSeatClicked(v: View) {
        // Tapping the already selected seat does nothing, so the callback fires only when the
        // selection changes.
        if (selectionEnabled && !v.isSelected) {
            selectedView?.isSelected = false
            v.isSelected = true
            selectedView = v
            selectedSeatId = v.tag as String
            onSeatSelectedAction?.invoke(v.tag as String)
        }
    }

    private fun rebuildRows() {
        // Rows are cleared first; a null room or null cells leaves the table empty.
        removeAllViews()
        room?.cells?.forEach { cells ->
            TableRow(context).apply {
                addView(getRowSpacerView())
                cells.forEach { cell ->
                    addView(createCellView(cell, seatWidth, seatHeight))
                }
                addView(getRowSpacerView())
                // Turning off clipping lets overlay icons draw outside their row.
                clipChildren = false
                clipToPadding = false
                this@SpotsView.addView(this)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val calculatedWidth = right - left
        val calculatedHeight = bottom - top
        // Runs only when the size differs from the last layout. For example, content of 900 by 700
        // inside a 1080 by 1200 parent takes the setTransformation(2) branch, and 1500 by 700
        // takes the other branch.
        if (calculatedWidth != lastWidth || calculatedHeight != lastHeight) {
            lastWidth = calculatedWidth
            lastHeight = calculatedHeight
            // Casting the parent to View throws if the parent is not a View.
            val maxWidth = (parent as View).width
            val maxHeight = (parent as View).height
            (parent as? ZoomContainer)?.let {
                if (lastWidth <= maxWidth && lastHeight <= maxHeight)
                    it.setTransformation(2)
                else it.setTransformation(0, 51)
                it.engine.setContentSize(lastWidth.toFloat(), lastHeight.toFloat(), true)
            }
        }
    }

    /**
     * Does not call onSeatSelectedAction. If no view has this tag, the id is still stored and
     * takes effect at the next rebuild.
     */
    fun setSelectedSeat(seatId: String) {
        if (selectedSeatId != seatId) {
            selectedSeatId = seatId
            children.filterIsInstance<TableRow>().mapNotNull { it.findViewWithTag<View>(seatId) }
                .firstOrNull()?.let {
                    selectedView?.isSelected = false
                    it.isSelected = true
                    selectedView = it
                }
        }
    }
}
