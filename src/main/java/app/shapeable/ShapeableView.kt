/*
 * Lets a View that implements Material's Shapeable delegate its shape model to a ShapeableHandler.
 * An implementer supplies only getShapeableHandler, and corners, getShapeAppearanceModel and
 * setShapeAppearanceModel all forward to that handler.
 */
package app.shapeable

import android.view.View
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.Shapeable

interface ShapeableView<T> : Shapeable where T : View, T : Shapeable {
    fun corners(cornerSize: Int, cornerOffset: Int = 0) {
        getShapeableHandler().setCornerSizes(cornerSize, cornerOffset)
    }

    fun getShapeableHandler(): ShapeableHandler<T>

    override fun getShapeAppearanceModel(): ShapeAppearanceModel =
        getShapeableHandler().getShapeAppearanceModel()

    override fun setShapeAppearanceModel(shapeAppearanceModel: ShapeAppearanceModel) {
        getShapeableHandler().setShapeAppearanceModel(shapeAppearanceModel)
    }
}
