package app.insets

import android.widget.Button
import androidx.annotation.StyleRes
import com.cyvator.R
import com.google.android.material.R as MaterialR
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import widget.ButtonShape
import widget.ShapedButton

/**
 * Applies a button style from the resource theme.
 *
 * @param styleResId Resource ID of the style to apply
 */
fun Button.applyButtonStyle(@StyleRes styleResId: Int) {
    // Must be recycled, which happens at the end of this function.
    val typedArray = context.obtainStyledAttributes(styleResId, R.styleable.XpoButton)

    // An attribute missing from the style yields null here, which replaces any existing tint.
    backgroundTintList = typedArray.getColorStateList(R.styleable.XpoButton_backgroundTint)
    setTextColor(typedArray.getColorStateList(R.styleable.XpoButton_textColor))

    // MaterialButton specific attributes
    if (this is MaterialButton) {
        // Dimensions are truncated to whole pixels.
        strokeWidth = typedArray.getDimension(
            R.styleable.XpoButton_strokeWidth, 0f
        ).toInt()
        strokeColor = typedArray.getColorStateList(R.styleable.XpoButton_strokeColor)
        rippleColor = typedArray.getColorStateList(R.styleable.XpoButton_rippleColor)
    }

    typedArray.recycle()
}

/**
 * Applies a card style from the resource theme.
 *
 * @param styleResId Resource ID of the style to apply
 */
fun MaterialCardView.applyCardStyle(@StyleRes styleResId: Int) {
    val typedArray = context.obtainStyledAttributes(styleResId, R.styleable.XpoCard)

    setCardBackgroundColor(typedArray.getColorStateList(R.styleable.XpoCard_cardBackgroundColor))
    cardElevation = typedArray.getDimension(R.styleable.XpoCard_cardElevation, 0f)
    radius = typedArray.getDimension(R.styleable.XpoCard_cornerRadius, 0f)
    strokeWidth = typedArray.getDimension(R.styleable.XpoCard_strokeWidth, 0f).toInt()
    // A missing stroke color becomes 0, which is fully transparent.
    strokeColor = typedArray.getColor(R.styleable.XpoCard_strokeColor, 0)

    typedArray.recycle()
}

/**
 * Applies the shape and text color of a button style.
 */
fun ShapedButton.applyMaterialButtonStyle(@StyleRes styleResId: Int) {
    // Apply shape appearance
    val shapeTypedArray = context.obtainStyledAttributes(
        styleResId,
        MaterialR.styleable.MaterialButton
    )
    // The typed array is read before it is recycled on the next line.
    shapeAppearanceModel = ButtonShape.fromTypedArray(context, shapeTypedArray)
    shapeTypedArray.recycle()

    // Apply other button attributes (text color, etc.)
    val typedArray = context.obtainStyledAttributes(styleResId, R.styleable.XpoButton)
    setTextColor(typedArray.getColorStateList(R.styleable.XpoButton_textColor))
    typedArray.recycle()
}
