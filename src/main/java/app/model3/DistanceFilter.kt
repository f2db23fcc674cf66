package app.model3

import app.extensions.metersToMiles
import app.filters.FilterType

/**
 * The filter to discover classes based on their distances.
 *
 * The key can be one of:
 * - MILE1: For classes within 1 mile
 * - MILE3: For classes within 3 miles
 * - MILE5: For classes within 5 miles
 * - MILE10: For classes 10 miles or more away
 */
enum class DistanceFilter {
    MILE1, MILE3, MILE5, MILE10;
    /**
     * This holds at most one value, replaced whole on each setDistance call, and it is shared by
     * every use of that constant.
     */
    private var values = mutableListOf<Float>()

    val milesValue: String get() = when (this) {
        MILE1 -> "1"
        MILE3 -> "3"
        MILE5 -> "5"
        // MILE10 sends "100", not "10", because it means 10 or more miles and needs a wide upper
        // limit.
        MILE10 -> "100"
    }

    val label: String get() = when (this) {
        MILE1 -> "1 mile or less"
        MILE3 -> "3 miles or less"
        MILE5 -> "5 miles or less"
        // The trailing space is part of the label text.
        MILE10 -> "10+ miles "
    }

    // Converts to miles and clamps to the distance filter's bounds.
    fun setDistance(metersValue: Float) {
        val miles = metersToMiles(metersValue)
        // The value is clamped to the DISTANCE bounds. For example, a value below lowerBound
        // becomes lowerBound, and a value above upperBound becomes upperBound.
        val rangedValue = when (miles) {
            in FilterType.DISTANCE.lowerBound..FilterType.DISTANCE.upperBound -> miles
            else -> if (miles < FilterType.DISTANCE.lowerBound) FilterType.DISTANCE.lowerBound else FilterType.DISTANCE.upperBound
        }
        values = mutableListOf(rangedValue)
    }

    companion object {
        val all get() = listOf(MILE1, MILE3, MILE5, MILE10)

    }
}
