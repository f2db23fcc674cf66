package app.util

import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Turns a view about its centre from one angle to another, scaling it to [scale] of its size on
 * the way (1 keeps its size).
 */
class SpinAnimation(
    private val fromDegrees: Float,
    private val toDegrees: Float,
    private val scale: Float
) : Animation() {
    private var centerX = 0f
    private var centerY = 0f

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        centerX = width / 2f
        centerY = height / 2f
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime
        val factor = 1f + (scale - 1f) * interpolatedTime
        t.matrix.setRotate(degrees, centerX, centerY)
        t.matrix.postScale(factor, factor, centerX, centerY)
    }
}
