/*
 * Declares the contract for review screens: title and subtitle, the action at each position,
 * navigation events as a shared flow, and handlers for rating, tags, tabs and submission.
 * Subclasses supply all of the behavior. The base starts from a loading ViewState and publishes
 * state through BaseViewModel.
 */
package app.review

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel
import app.inject.NavigationAction
import com.cyvator.core.rating.ClassReview
import com.cyvator.core.rating.QuestionModel
import com.cyvator.core.rating.TagModel
import kotlinx.coroutines.flow.SharedFlow

abstract class ReviewViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<ViewState, Any>(
    ViewState(isLoading = true),
    schedulersProvider
) {

    abstract val title: String

    abstract val subtitle: String

    abstract fun getActionAt(position: Int): ReviewAction

    abstract fun submitReview(rating: ClassReview)

    abstract val events: SharedFlow<NavigationAction>

    abstract fun onCloseClicked()

    /**
     * The question is nullable, so an implementation can receive a rating with no question
     * attached.
     */
    abstract fun rateQuestion(question: QuestionModel?, rating: Float)

    abstract fun submitQuestionRating(
        question: QuestionModel,
        rating: Float,
        tags: List<QuestionModel>
    )

    abstract fun onLeaveReviewClicked()

    abstract fun selectTab(index: Int)

    abstract fun toggleTag(tag: TagModel, selected: Boolean)
}
