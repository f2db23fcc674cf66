package app.studio2

/** Categories a class list can be filtered by. */
enum class FilterCategory {
    /**
     * Declaration order sets each value's ordinal and the order of values().
     */
    INSTRUCTOR,
    CLASS,
    TIME;
}
