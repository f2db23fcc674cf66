/*
 * Keeps one MaterialShapeDrawable as the button's background and routes the Shapeable getter and
 * setter to it, so a shape set later, as SlantedButton does on resize, redraws that same drawable.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.Shapeable

/**
 * A button drawn on a [MaterialShapeDrawable] whose outline follows [shapeAppearanceModel];
 * the background tint colours the shape.
 */
open class ShapedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs), Shapeable {

    private val shapeDrawable = MaterialShapeDrawable()

    init {
        // The superclass constructor has already read the XML attributes, so the tint set there
        // becomes the fill, with the AppCompat support tint as the fallback.
        shapeDrawable.fillColor = backgroundTintList ?: supportBackgroundTintList
        background = shapeDrawable
    }

    override fun setShapeAppearanceModel(shapeAppearanceModel: ShapeAppearanceModel) {
        shapeDrawable.shapeAppearanceModel = shapeAppearanceModel
    }

    override fun getShapeAppearanceModel(): ShapeAppearanceModel = shapeDrawable.shapeAppearanceModel
}
