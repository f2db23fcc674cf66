// Stand-in for MPAndroidChart's bar entry (com.github.mikephil.charting.data.BarEntry): one bar at x
// with height y.
package com.github.mikephil.charting.data

class BarEntry(x: Float, y: Float) : Entry(x, y)
