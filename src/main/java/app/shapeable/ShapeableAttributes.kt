package app.shapeable

import com.cyvator.R

// Styleable array and the attribute indices read from it
class ShapeableAttributes(
    val styleableRes: IntArray = R.styleable.CommonShapeable,
    val cornerRadius: Int = R.styleable.CommonShapeable_cornerRadius,
    val strokeWidth: Int = R.styleable.CommonShapeable_strokeWidth,
    val elevation: Int = R.styleable.CommonShapeable_elevation,
    val padding: Int = R.styleable.CommonShapeable_padding
)
