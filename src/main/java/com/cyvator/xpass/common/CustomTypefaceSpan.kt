/*
 * A text span that applies a given Typeface object for both drawing and measuring. When the
 * previous paint style asked for bold or italic and the new typeface lacks it, the span fakes that
 * style.
 */
package com.cyvator.xpass.common

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String, newType: Typeface) : TypefaceSpan(family) {

    private val typeface = newType

    override fun updateDrawState(drawState: TextPaint) {
        drawState.applyTypeface(typeface)
    }

    override fun updateMeasureState(measureState: TextPaint) {
        measureState.applyTypeface(typeface)
    }

    private fun Paint.applyTypeface(typeface: Typeface) {
        val oldStyle = this.typeface?.style ?: Typeface.NORMAL
        // Keeps only the style bits that the old typeface had and the new one lacks. For example,
        // an old BOLD_ITALIC over a NORMAL typeface gives both fake bold and a skew.
        val fakeStyle = oldStyle and typeface.style.inv()
        if (fakeStyle and Typeface.BOLD != 0) {
            isFakeBoldText = true
        }
        if (fakeStyle and Typeface.ITALIC != 0) {
            textSkewX = -0.25f // 25% skew
        }
        setTypeface(typeface)
    }
}
