/*
 * Carousel view model that fills its state at construction with the default brand and review lists
 * and copies every other field from the current state.
 */
package app.scheduling

import app.core.utils.SchedulersProvider
import app.home4.BrandCarouselModel
import app.home4.CarouselViewModel
import app.home4.ReviewModel
import app.home4.ViewState

class SchedulingViewModel (
    schedulersProvider: SchedulersProvider
) : CarouselViewModel (
    schedulersProvider = schedulersProvider
) {
    init {
        bindSchedulers()
    }
    private fun bindSchedulers() = setState(
        state = getState().copy(
            brandList = BrandCarouselModel.getDefaultBrands(),
            reviewList = ReviewModel.getDefaultReviews(),
        )
    )
}
