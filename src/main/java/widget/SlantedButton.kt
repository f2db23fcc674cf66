package widget

import android.content.Context
import android.util.AttributeSet
import com.cyvator.R
import com.google.android.material.shape.CornerFamily

/**
 * A button whose side edges lean: with the slanted attribute, the top-start and bottom-end corners
 * are cut by half the button's height, giving a parallelogram.
 */
class SlantedButton(context: Context, attrs: AttributeSet?) : ShapedButton(context, attrs) {

    private val slanted: Boolean

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlantedButton)
        slanted = typedArray.getBoolean(R.styleable.SlantedButton_slanted, false)
        typedArray.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (slanted) {
            val cut = h / 2f
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setTopLeftCorner(CornerFamily.CUT, cut)
                .setBottomRightCorner(CornerFamily.CUT, cut)
                .build()
        }
    }
}
