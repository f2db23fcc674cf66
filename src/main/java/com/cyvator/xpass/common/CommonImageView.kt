package com.cyvator.xpass.common

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView

/** An image view with rounded corners and a background colour given as colour resources. */
open class CommonImageView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) : ShapeableImageView(context, set, defStyleAttr) {

    fun setBackgroundColorRes(@ColorRes colorRes: Int) {
        setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

    /** The colour shown behind the image, as when the image is cleared. */
    fun setColorRes(@ColorRes colorRes: Int) {
        setBackgroundColorRes(colorRes)
    }

    /** Rounds every corner by [cornerSize] pixels. */
    fun setCornerSizes(cornerSize: Int) {
        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(cornerSize.toFloat())
    }
}
