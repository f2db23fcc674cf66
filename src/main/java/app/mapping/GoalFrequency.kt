/*
 * Maps period strings to goal frequencies, falling back to WEEKLY for any unmatched string.
 */
package app.mapping

enum class GoalFrequency(val value: String) {
    DAILY("daily"),
    WEEKLY("weekly"),
    MONTHLY("monthly"),
    LIFETIME("lifetime");

    companion object {
        fun fromValue(value: String) = values().find { it.value == value } ?: WEEKLY
    }
}
