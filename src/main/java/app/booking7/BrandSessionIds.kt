/*
 * Maps each studio brand to the session ids it offers and exposes fixed primary and basic id
 * lists. Each brand list is built on every call by joining shared segments in order, so
 * CLUB_PILATES yields [1, 3, 9, 5, 6, 4, 7].
 */
package app.booking7

import studios.Brand

object BrandSessionIds {

    private val primaryIds = listOf(1, 10, 9)

    private val basicIds = listOf(1, 10)

    private val baseIds = listOf(1, 3, 9, 5, 6)
    private val extraIds = listOf(8)
    private val clubIds = listOf(4, 7)

    fun getIdsForBrand(brand: Brand): List<Int> =
        when (brand) {
            Brand.CLUB_PILATES -> baseIds + clubIds
            Brand.CLUB_PILATES_UK -> baseIds + clubIds
            Brand.CLUB_PILATES_AU -> baseIds + clubIds
            // Appends 7 without 4, giving [1, 3, 9, 5, 6, 8, 7].
            Brand.PURE_BARRE -> baseIds + extraIds + listOf(7)
            Brand.TEST_BRAND -> baseIds + extraIds + listOf(7)
            Brand.STRETCHLAB -> baseIds + extraIds + listOf(4)
            Brand.STRETCHLAB_AU -> baseIds + extraIds + listOf(4)
            else -> baseIds + extraIds + clubIds
        }

    /**
     * Every branch, including else, returns [1, 3], so the brand never changes the result.
     */
    fun getDefaultIdsForBrand(brand: Brand): List<Int> =
        when (brand) {
            Brand.CLUB_PILATES -> listOf(1, 3)
            Brand.CLUB_PILATES_UK -> listOf(1, 3)
            Brand.CLUB_PILATES_AU -> listOf(1, 3)
            else -> listOf(1, 3)
        }

    fun getPrimaryIds(): List<Int> = primaryIds

    fun getBasicIds(): List<Int> = basicIds

}
