/*
 * Runs a tabbed class-rating flow. submitReview loads a ClassReview into state along with its tabs
 * and Google place id. selectTab, rateQuestion, submitQuestionRating and toggleTag then record
 * answers directly on the question and tag models, and onLeaveReviewClicked moves forward
 * according to getActionAt. sendResponses hands the review to ProfileRepository on an IO
 * coroutine, as either a submit or a dismiss, and reports the outcome to the analytics tracker.
 * Navigation requests go out on a shared flow exposed as events.
 */
package logic.rating

import analytics.events.AnalyticsTracker
import analytics.events.RatingClassEvent
import androidx.lifecycle.viewModelScope
import app.booking3.ProfileRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.inject.NavigationAction
import app.review.ReviewAction
import app.review.ReviewViewModel
import com.cyvator.core.formatDate
import com.cyvator.core.rating.ClassReview
import com.cyvator.core.rating.QuestionModel
import com.cyvator.core.rating.TagModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class ClassRatingViewModel(
    schedulersProvider: SchedulersProvider,
    private val userService: ProfileRepository,
    private val eventTracker: AnalyticsTracker
) : ReviewViewModel(schedulersProvider) {

    /**
     * With no replay or buffer, an action emitted while nothing collects events is dropped, and
     * emit suspends until active collectors have taken it.
     */
    private val navigationActions = MutableSharedFlow<NavigationAction>()

    override val events: SharedFlow<NavigationAction> get() = navigationActions.asSharedFlow()

    /**
     * Only SUBMIT and NEXT call this. With five tabs, SUBMIT at index 3 moves to 4, the last tab,
     * and NEXT from at most 2 moves to at most 3.
     */
    private fun moveToNextQuestion(currentTabIndex: Int) {
        updateState {
            it.copy(currentTabIndex = currentTabIndex + 1)
        }
    }

    /**
     * Indexes the question list by tab index, so questions are expected to line up with tabs; null
     * when no review is loaded.
     */
    private val currentQuestion: QuestionModel?
        get() = state.review?.questions?.get(state.currentTabIndex)

    /**
     * With four tabs, only index 3 counts as last.
     */
    private fun isLastQuestion(currentTabIndex: Int): Boolean = currentTabIndex == state.tabs.size - 1

    /**
     * Does nothing when no review is loaded. isLoading is cleared on both paths, and an exception
     * is tracked as a failure and logged rather than rethrown.
     */
    private suspend fun sendResponses(isDismiss: Boolean) {
        state.review?.let { review ->
            try {
                updateState { it.copy(isLoading = true) }
                val resource = userService.submitClassReview(review, isDismiss)
                // The repository's success flag picks which of the four result events is logged.
                trackReviewResult(resource.success, isDismiss)
                updateState { it.copy(isLoading = false) }
            } catch (e: Exception) {
                updateState { it.copy(isLoading = false) }
                trackReviewResult(false, isDismiss)
                logErrorWithCause(TAG, e, "Error submitting review")
            }
        }
    }

    /**
     * Any booking field that is absent becomes an empty string, and the class date is reformatted
     * from the booking date.
     */
    private fun trackEvent(eventName: String) {
        val lastBooking = state.review?.lastCompletedBooking

        eventTracker.logEvent(
            RatingClassEvent(
                bookingClubreadyId = lastBooking?.clubreadyId ?: "",
                classType = "",
                classStudio = "",
                instructor = lastBooking?.instructor?.name ?: "",
                clubreadyInstructorID = lastBooking?.instructor?.clubreadyId ?: "",
                classTitle = lastBooking?.classTitle ?: "",
                classStartsAt = lastBooking?.date ?: "",
                classDate = formatDate(lastBooking?.date ?: "", "dd/MM/yyyy"),
                clubreadyClassName = lastBooking?.classTitle ?: "",
                locationId = lastBooking?.location?.id.toString(),
                locationName = lastBooking?.location?.name ?: "",
                instructorId = lastBooking?.instructor?.id ?: "",
                bookingId = lastBooking?.clubreadyId ?: "",
                classCategoryId = "",
                classCategoryName = "",
                event = eventName
            )
        )
    }

    /**
     * The four branches cover every pairing of the two flags, so exactly one event is logged per
     * call.
     */
    private fun trackReviewResult(success: Boolean, isDismiss: Boolean) {
        when {
            success && isDismiss -> trackEvent("review_dismiss_success")
            success && !isDismiss -> trackEvent("review_submit_success")
            !success && isDismiss -> trackEvent("review_dismiss_failure")
            !success && !isDismiss -> trackEvent("review_submit_failure")
        }
    }

    /**
     * Launched in viewModelScope so non-suspending callers can emit.
     */
    fun onNavigationAction(action: NavigationAction) {
        viewModelScope.launch { navigationActions.emit(action) }
    }

    override val title get() = formatDate(state.review?.lastCompletedBooking?.date ?: "", "EEE, MMM d")

    /**
     * With no booking loaded this yields " with ".
     */
    override val subtitle get() = "${state.review?.lastCompletedBooking?.classTitle ?: ""} with ${state.review?.lastCompletedBooking?.instructor?.name ?: ""}"

    /**
     * Branches are checked in order. With five tabs, index 4 gives CLOSE, 3 gives SUBMIT and 0 to
     * 2 give NEXT; with one tab, index 0 gives CLOSE.
     */
    override fun getActionAt(currentTabIndex: Int) = when (currentTabIndex) {
        state.tabs.size - 1 -> ReviewAction.CLOSE
        state.tabs.size - 2 -> ReviewAction.SUBMIT
        else -> ReviewAction.NEXT
    }

    /**
     * Replaces the review and rebuilds the tabs from it, but leaves currentTabIndex unchanged.
     */
    override fun submitReview(review: ClassReview) {
        review.let { newReview ->
            updateState {
                it.copy(
                    isLoading = false,
                    review = newReview,
                    tabs = newReview.getItems(),
                    googlePlaceId = newReview.lastCompletedBooking?.location?.googlePlaceId ?: ""
                )
            }
        }
    }

    override fun onCloseClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            // A dismiss is sent only before the last tab; once the last tab is reached nothing is
            // sent or tracked.
            if (!isLastQuestion(state.currentTabIndex)) {
                trackEvent("review_tap_dismiss")
                sendResponses(true)
            }
        }
    }

    /**
     * The rating is written straight onto the question model, and state is updated so the tags for
     * that rating are shown.
     */
    override fun rateQuestion(question: QuestionModel?, rating: Float) {
        // Falls back to the question of the current tab when none is given
        val ratedQuestion = question ?: currentQuestion
        ratedQuestion?.userResponseModel?.stars = rating
        updateState {
            it.copy(
                currentTags = ratedQuestion?.userResponseModel?.tagsForRating ?: listOf(),
                loading = true
            )
        }
    }

    override fun submitQuestionRating(
        question: QuestionModel,
        rating: Float,
        tags: List<QuestionModel>,
    ) {
        // loading becomes true only once every question has stars, and false when no review is
        // loaded.
        question.userResponseModel.stars = rating
        updateState {
            it.copy(
                loading = state.review?.questions?.all { item -> item.userResponseModel.stars != null } ?: false
            )
        }
    }

    override fun onLeaveReviewClicked() {
        val currentTabIndex = state.currentTabIndex
        when (getActionAt(currentTabIndex)) {
            ReviewAction.CLOSE -> onNavigationAction(NavigationAction.Back())
            // The send is launched but not awaited, so the tap is tracked and the tab advances
            // before the repository answers.
            ReviewAction.SUBMIT -> {
                viewModelScope.launch(Dispatchers.IO) { sendResponses(false) }
                trackEvent("review_tap_submit")
                moveToNextQuestion(currentTabIndex)
            }
            ReviewAction.NEXT -> moveToNextQuestion(currentTabIndex)
            ReviewAction.LEAVE_REVIEW -> {
                // Builds the review address from the googlePlaceId that submitReview stored, then
                // asks to navigate there and go back.
                val url = "https://search.google.com/local/writereview?placeid=${state.googlePlaceId}"
                onNavigationAction(NavigationAction.Navigate2("leave_review", url))
                onNavigationAction(NavigationAction.Back())
            }
            else -> {}
        }
    }

    override fun selectTab(tabIndex: Int) {
        // The last tab keeps the current tags and disables the next button.
        if (isLastQuestion(tabIndex)) {
            updateState {
                it.copy(
                    currentTabIndex = tabIndex,
                    isNextButtonEnabled = false
                )
            }
        } else {
            val questionItem = state.review?.questions?.get(tabIndex)?.userResponseModel
            // A question that already has stars re-enables the next button and sets loading when
            // revisited.
            val hasRated = questionItem?.stars != null
            updateState {
                it.copy(
                    currentTabIndex = tabIndex,
                    isNextButtonEnabled = hasRated,
                    currentTags = questionItem?.tagsForRating ?: listOf(),
                    loading = hasRated
                )
            }
        }
    }

    override fun toggleTag(tag: TagModel, selected: Boolean) {
        // The tag's selection is changed only while the current tab has a question with a response
        // model.
        currentQuestion?.userResponseModel?.let {
            tag.isSelected = selected
        }
    }

    companion object {
        private const val TAG = "ClassRatingViewModel"
    }
}
