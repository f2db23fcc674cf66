package widget

import android.content.Context
import android.content.res.TypedArray
import com.google.android.material.R as MaterialR
import com.google.android.material.shape.ShapeAppearanceModel

/** Reads a button's shape from a style's MaterialButton attributes. */
object ButtonShape {

    /**
     * The shape appearance and its overlay from [typedArray] (read with
     * MaterialR.styleable.MaterialButton), with every corner set to cornerRadius when it is given.
     */
    fun fromTypedArray(context: Context, typedArray: TypedArray): ShapeAppearanceModel {
        val builder = ShapeAppearanceModel.builder(
            context,
            typedArray.getResourceId(MaterialR.styleable.MaterialButton_shapeAppearance, 0),
            typedArray.getResourceId(MaterialR.styleable.MaterialButton_shapeAppearanceOverlay, 0),
        )
        if (typedArray.hasValue(MaterialR.styleable.MaterialButton_cornerRadius)) {
            builder.setAllCornerSizes(typedArray.getDimension(MaterialR.styleable.MaterialButton_cornerRadius, 0f))
        }
        return builder.build()
    }
}
