/*
 * Converts integer distances by unit: Kilometer returns the input unchanged, while Mile multiplies
 * by 1.6 and truncates, so 3 gives 4.
 */
package app.booking7

sealed class DistanceUnit {
    abstract fun convert(value: Int): Int

    object Kilometer : DistanceUnit() {
        override fun convert(value: Int): Int = value
    }

    object Mile : DistanceUnit() {
        override fun convert(value: Int): Int = (value * 1.6).toInt()
    }
}
