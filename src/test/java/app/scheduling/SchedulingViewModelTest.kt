package app.scheduling

import app.core.utils.SchedulersProvider
import app.home4.BrandCarouselModel
import app.home4.ReviewModel
import app.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** A new carousel screen's state starts with the default brands and reviews, not the empty lists. */
@RunWith(AppTestRunner::class)
class SchedulingViewModelTest {

    @Test
    fun startsWithTheDefaultCarousels() {
        val state = SchedulingViewModel(SchedulersProvider())
            .states.blockingFirst()
        assertEquals(BrandCarouselModel.getDefaultBrands(), state.brandList)
        assertEquals(ReviewModel.getDefaultReviews().map { it.review }, state.reviewList.map { it.review })
    }
}
