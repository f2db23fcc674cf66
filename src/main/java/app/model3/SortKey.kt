package app.model3

import app.res.ResourceIds2

/**
 * The categories of options results can be narrowed by.
 *
 * The key can be one of:
 * - TIME: By time of day
 * - POINTS: By points range
 * - DISTANCE: By distance
 * - BRANDS: By brand
 */
enum class SortKey {
    TIME, POINTS, DISTANCE, BRANDS;

    val labelRes: Int
        get() = when (this) {
            BRANDS -> ResourceIds2.sortBrandsLabel
            TIME -> ResourceIds2.sortTimeLabel
            DISTANCE -> ResourceIds2.sortDistanceLabel
            POINTS -> ResourceIds2.sortPointsLabel
        }

    /**
     * The element type depends on the key: Brand, TimeSlot, DistanceFilter or ScoreRange. Callers
     * must cast by key.
     */
    val options: List<Any>
        get() = when (this) {
            // The brand options follow getVisibleBrands, so XPO may be absent.
            BRANDS -> Brand.getVisibleBrands()
            TIME -> TimeSlot.all
            DISTANCE -> DistanceFilter.all
            POINTS -> ScoreRange.all
        }

    companion object {
        /**
         * This order, not the declaration order, is the display order.
         */
        val all get() = listOf(TIME, POINTS, DISTANCE, BRANDS)
    }
}
