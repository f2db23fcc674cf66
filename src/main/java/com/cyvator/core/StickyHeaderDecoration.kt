/*
 * Draws a sticky header over a RecyclerView by inflating the header layout on every frame, binding
 * it to the topmost child's adapter position and drawing it at the top. After fixLayoutSize gives
 * the header its size, the child under its bottom edge is found. If checkIfHeader says that child
 * is a header, the current header is drawn shifted up so the next one appears to push it out.
 */
package com.cyvator.core

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.getChildMeasureSpec
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderDecoration(
        private val layoutId: Int,
        private val checkIfHeader: (position: Int) -> Boolean,
        private val bindHeaderData: (headerView: View, headerPosition: Int) -> Unit
) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // Get first child on each call
        val topChild = parent.getChildAt(0) ?: return
        // bindHeaderData receives the top item's position, not its section header's, so the lambda
        // has to work out the section itself.
        val topChildPosition = parent.getChildAdapterPosition(topChild).takeIf { it != RecyclerView.NO_POSITION }
                ?: return

        // Create section header based on the item position
        val currentHeader = viewForPosition(topChildPosition, parent)
        // A freshly inflated view has no size until it is measured and laid out; without this step
        // its bottom stays 0.
        fixLayoutSize(parent, currentHeader)

        // Here we find the next available header near the current drawing position.
        val nextChild = findHeaderAt(
                parent,
                currentHeader.bottom
        ) ?: return
        // If no child spans the header's bottom line, findHeaderAt returns null and nothing is
        // drawn for this frame.
        val nextChildPosition = parent.getChildAdapterPosition(nextChild)

        if (nextChildPosition != RecyclerView.NO_POSITION && checkIfHeader(nextChildPosition)) {
            drawPushedHeader(c, currentHeader, nextChild)
        } else {
            drawHeader(c, currentHeader)
        }
    }

    private fun findHeaderAt(parent: RecyclerView, position: Int): View? {
        // The top is inclusive and the bottom exclusive. With a line at 48, a child spanning 40 to
        // 120 matches, while one ending at 48 does not.
        return parent.children.firstOrNull { it.bottom > position && it.top <= position }
    }

    private fun viewForPosition(position: Int, recyclerView: RecyclerView): View {
        return recyclerView.context.run {
            LayoutInflater.from(this).inflate(layoutId, recyclerView, false)
        }.also { bindHeaderData(it, position) }
    }

    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val layoutWidth = parent.width
        val layoutHeight = parent.height
        val widthSpec = MeasureSpec.makeMeasureSpec(layoutWidth, EXACTLY)
        // The width is exact and the height unspecified, so the header takes the parent's width
        // less padding, as its layout params allow, along with its own height.
        val heightSpec = MeasureSpec.makeMeasureSpec(layoutHeight, UNSPECIFIED)
        val childWidth = getChildMeasureSpec(
                widthSpec,
                parent.paddingLeft + parent.paddingRight,
                view.layoutParams.width
        )
        val childHeight = getChildMeasureSpec(
                heightSpec,
                parent.paddingTop + parent.paddingBottom,
                view.layoutParams.height
        )
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    private fun drawHeader(c: Canvas, header: View) {
        c.save()
        c.translate(0f, 0f)
        if (header.visibility == VISIBLE) {
            header.draw(c)
        }
        c.restore()
    }

    private fun drawPushedHeader(c: Canvas, currentHeader: View, nextChild: View) {
        c.save()
        // For example, with a header height of 48 and the next header's top at 30, the canvas
        // translates by -18, so the header spans -18 to 30. findHeaderAt keeps the offset from
        // ever being positive.
        c.translate(0f, (nextChild.top - currentHeader.height).toFloat())
        if (currentHeader.visibility == VISIBLE) {
            currentHeader.draw(c)
        }
        c.restore()
    }
}
