// Stand-in for MPAndroidChart's point (com.github.mikephil.charting.utils.MPPointF): an x, y pair.
package com.github.mikephil.charting.utils

class MPPointF(@JvmField var x: Float, @JvmField var y: Float)
