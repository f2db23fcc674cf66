/*
 * Carousel screen state; both lists start empty until filled.
 */
package app.home4

data class ViewState(
    val brandList: List<BrandCarouselModel> = emptyList(),
    val reviewList: List<ReviewModel> = emptyList()
)
