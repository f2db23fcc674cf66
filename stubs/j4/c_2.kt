// The app's code names MPAndroidChart's value formatter j4.c_2 as well as ValueFormatter: one class.
package j4

typealias c_2 = com.github.mikephil.charting.formatter.ValueFormatter
