// Stand-in for MPAndroidChart's chart entry (com.github.mikephil.charting.data.Entry): one point,
// x and y. Only the members the app calls.
package com.github.mikephil.charting.data

open class Entry(var x: Float, var y: Float)
