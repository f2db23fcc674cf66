package app.shapeable

import android.util.AttributeSet
import android.view.View
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.Shapeable

/**
 * Draws a [ShapeableView]'s background as a [MaterialShapeDrawable] shaped by the CommonShapeable
 * attributes; the view is read through [view] since the handler is made before the view is built.
 */
class ShapeableHandler<T>(private val view: () -> T) where T : View, T : Shapeable {

    private val attributes = ShapeableAttributes()
    private val shapeDrawable = MaterialShapeDrawable()

    /** Reads the corner radius, stroke width, elevation and padding and puts the shape behind the view. */
    fun initialize(set: AttributeSet?) {
        val target = view()
        target.context.obtainStyledAttributes(set, attributes.styleableRes).apply {
            shapeDrawable.shapeAppearanceModel =
                ShapeAppearanceModel.builder().setAllCornerSizes(getDimension(attributes.cornerRadius, 0f)).build()
            shapeDrawable.strokeWidth = getDimension(attributes.strokeWidth, 0f)
            target.elevation = getDimension(attributes.elevation, target.elevation)
            if (hasValue(attributes.padding)) {
                val padding = getDimensionPixelSize(attributes.padding, 0)
                target.setPadding(padding, padding, padding, padding)
            }
            recycle()
        }
        shapeDrawable.fillColor = target.backgroundTintList
        target.background = shapeDrawable
    }

    /** Rounds every corner by [cornerSize] plus [cornerOffset] pixels. */
    fun setCornerSizes(cornerSize: Int, cornerOffset: Int) {
        setShapeAppearanceModel(getShapeAppearanceModel().withCornerSize((cornerSize + cornerOffset).toFloat()))
    }

    fun getShapeAppearanceModel(): ShapeAppearanceModel = shapeDrawable.shapeAppearanceModel

    fun setShapeAppearanceModel(shapeAppearanceModel: ShapeAppearanceModel) {
        shapeDrawable.shapeAppearanceModel = shapeAppearanceModel
    }
}
