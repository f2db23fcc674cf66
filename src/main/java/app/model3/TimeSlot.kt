package app.model3

/**
 * The time slot you can use to discover classes.
 *
 * The key can be one of:
 * - TIME1: For morning hours (5am - 11am)
 * - TIME2: For the afternoon (11am - 4pm)
 * - TIME3: For the evening hours (4pm - 10pm)
 */
enum class TimeSlot {
    TIME1, TIME2, TIME3;

    /**
     * The ranges touch: TIME1 ends at 11, where TIME2 starts, so inclusivity at the edge depends
     * on the caller.
     */
    val endHour: Int
        get() = when (this) {
            TIME1 -> 11
            TIME2 -> 16
            TIME3 -> 22
        }

    /**
     * The hours are on a 24-hour clock, so 16 means 4pm and 22 means 10pm.
     */
    val startHour: Int
        get() = when (this) {
            TIME1 -> 5
            TIME2 -> 11
            TIME3 -> 16
        }

    val label: String
        get() = when (this) {
            TIME1 -> "Morning (5-11AM)"
            TIME2 -> "Afternoon (11AM-4PM)"
            TIME3 -> "Evening (4-10PM)"
        }

    companion object {
        val all get() = listOf(TIME1, TIME2, TIME3)
    }
}
