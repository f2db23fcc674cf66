/*
 * A float x/y pair that ChartMarkerView uses to report where the marker was drawn.
 */
package chart.support

data class Coordinates(val x: Float, val y: Float)
