// The app's code names MPAndroidChart's highlight k4.c_2 as well as Highlight: one class.
package k4

typealias c_2 = com.github.mikephil.charting.highlight.Highlight
