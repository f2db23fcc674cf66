/*
 * Screen state for review flows. The defaults describe a loading screen with no review, tabs or
 * tags, on the first tab, with the next button and paging disabled.
 */
package app.review

import com.cyvator.core.rating.ClassReview
import com.cyvator.core.rating.ReviewItem
import com.cyvator.core.rating.TagModel

data class ViewState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val review: ClassReview? = null,
    val tabs: List<ReviewItem> = emptyList(),
    val currentTabIndex: Int = 0,
    val currentTags: List<TagModel> = emptyList(),
    val isNextButtonEnabled: Boolean = false,
    val isViewPagerScrollingEnabled: Boolean = false,
    val googlePlaceId: String = "",
    val loading: Boolean = false
)
