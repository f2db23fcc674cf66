package app.filters

/**
 * The kinds of range that a class search is filtered by, with the bounds that a chosen value is
 * held within. Distances are in miles.
 */
enum class FilterType(val lowerBound: Float, val upperBound: Float) {
    DISTANCE(1f, 100f)
}
