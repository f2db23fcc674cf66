/*
 * Draws text turned by -90 degrees. It measures with the specs swapped, and its frame is given the
 * width and height of the laid-out frame in swapped order.
 */
package com.cyvator.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView that draws its text vertically, rotated by -90 degrees.
 * Can be used in XML.
 */
class VerticalTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    override fun draw(canvas: Canvas) {

        canvas.translate(0F, width.toFloat());

        canvas.rotate(-90F)
        canvas.clipRect(0F, 0F, width.toFloat(), height.toFloat())

        super.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The specs are swapped before measuring and the result is swapped back, so the text's
        // long side is measured along the height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }


    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // Example: l=10, t=20, r=110, b=60 becomes a frame of (10, 20, 50, 120), which is 40 wide
        // and 100 tall instead of 100 by 40.
        return super.setFrame(l, t, b - t + l, r - l + t)
    }

}
