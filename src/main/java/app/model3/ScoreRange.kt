package app.model3

/**
 * The score range you can use to discover classes.
 *
 * The key can be one of:
 * - RANGE1: Scores between 1-25
 * - RANGE2: Scores between 26-75
 * - RANGE3: Scores between 76-100
 */
enum class ScoreRange {
    RANGE1, RANGE2, RANGE3;

    /**
     * The ranges are inclusive and do not overlap: 1–25, 26–75 and 76–100.
     */
    val upperBound: Int
        get() = when (this) {
            RANGE1 -> 25
            RANGE2 -> 75
            RANGE3 -> 100
        }

    val lowerBound: Int
        get() = when (this) {
            RANGE1 -> 1
            RANGE2 -> 26
            RANGE3 -> 76
        }

    val label: String
        get() = when (this) {
            RANGE1 -> "Between 1 to 25"
            RANGE2 -> "Between 26 to 75"
            RANGE3 -> "Between 76 to 100"
        }

    companion object {
        val all get() = listOf(RANGE1, RANGE2, RANGE3)
    }
}
