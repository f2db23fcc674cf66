// Stand-in for MPAndroidChart's animator (com.github.mikephil.charting.animation.ChartAnimator):
// the phase (0 to 1) by which bar heights are drawn; this stand-in does not animate.
package com.github.mikephil.charting.animation

class ChartAnimator {
    val phaseY: Float = 1f
}
