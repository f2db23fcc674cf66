/*
 * An image button with a checked flag that chooses between two drawables: the enabled one when
 * checked and the disabled one otherwise. Shape handling is delegated to a ShapeableHandler. The
 * initial checked state and both drawable ids are read from XML during construction.
 */
package com.cyvator.xpass.common

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageButton
import app.res.ShapeableStyleable
import app.shapeable.ShapeableHandler
import app.shapeable.ShapeableView

class CommonStateButton @JvmOverloads constructor(context: Context, set: AttributeSet?, defStyleAttr: Int = 0) : AppCompatImageButton(context, set, defStyleAttr), ShapeableView<CommonStateButton> {

    private val shapeableHandler = ShapeableHandler<CommonStateButton> { this }
    private var isChecked = false

    @DrawableRes
    private var drawableIdEnabled = 0

    @DrawableRes
    private var drawableIdDisabled = 0

    init {
        shapeableHandler.initialize(set)
        context.obtainStyledAttributes(
            set,
            ShapeableStyleable.CommonStateButton,
            0,
            0
        ).apply {
            // Fetch the attributes from the stateful button resource.
            setChecked(getBoolean(ShapeableStyleable.CommonStateButton_checked, false))
            drawableIdEnabled = getResourceId(ShapeableStyleable.CommonStateButton_enabledDrawable, 0)
            drawableIdDisabled = getResourceId(ShapeableStyleable.CommonStateButton_disabledDrawable, 0)
            // setChecked above already called updateImage while both ids were still 0, so this
            // second call applies the drawable read from XML.
            updateImage()
            recycle()
        }
    }

    private fun updateImage() {
        setImageResource(if (isChecked) drawableIdEnabled else drawableIdDisabled)
    }

    override fun getShapeableHandler() = shapeableHandler

    /**
     * Every call resets the image, even when the state has not changed.
     */
    fun setChecked(checked: Boolean) { isChecked = checked; updateImage() }

    companion object
}
