package app.classdetail2

import app.core.utils.logErrorWithCause
import app.inject.NavigationAction
import classdetail.FooterState
import com.cyvator.core.classes.entities.ClassDetailDto

private const val TAG = "ClassDetailViewModel"

/**
 * On a booking-state failure this shows the error to the user and then forces the footer to
 * Cancelled, so the footer never stays in a pending state after the error.
 */
private class BookingStateErrorHandler(
    private val scheduleEntryId: String,
    private val viewModel: ClassDetailViewModel
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        logErrorWithCause(
            TAG,
            p1,
            "Error fetching booking state for scheduleEntryId $scheduleEntryId"
        )
        NavigationAction.ShowError(viewModel.getErrorHandler().getDetailedErrorMessage(p1))
            .let {
                viewModel.postViewEffect(it)
                // The effect is posted before the state change, so the error message is queued
                // even if the state update triggers a re-render.
                viewModel.setState(
                    viewModel.state.copy(
                        footerState = FooterState.Cancelled
                    )
                )
            }
    }
}

/**
 * Failure to load class data ends loading and stores the message in state instead of posting an
 * effect, so the screen itself shows the error.
 */
private class ClassDataErrorHandler(
    private val scheduleId: String,
    private val viewModel: ClassDetailViewModel
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        logErrorWithCause(
            TAG,
            p1,
            "Error loading class data for schedule id $scheduleId"
        )
        viewModel.setState(
            viewModel.state.copy(
                isLoading = false,
                errorMessage = viewModel.getErrorHandler().getDetailedErrorMessage(p1)
            )
        )
    }
}

/**
 * A failed booking update is only logged; state and the user are left unchanged.
 */
private object BookingUpdateErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        logErrorWithCause(TAG, p1, "Error receiving booking update")
    }
}

/**
 * The isFavorite passed in is restored on failure, so the toggle snaps back to the value it had
 * before the request and the in-progress flag is cleared.
 */
private class StudioFavoriteErrorHandler(
    private val dto: ClassDetailDto,
    private val viewModel: ClassDetailViewModel,
    private val isFavorite: Boolean
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        logErrorWithCause(
            TAG,
            p1,
            "Error toggling studio favorite status for studio id ${dto.studio.id}"
        )
        NavigationAction.ShowError(
            viewModel.getErrorHandler().getDetailedErrorMessage(p1, isFavorite)
        ).run {
            viewModel.postViewEffect(this)
            viewModel.setState(
                viewModel.state.copy(
                    studioFavoriteState = viewModel.state.studioFavoriteState.copy(
                        isRequestInProgress = false,
                        isFavorite = isFavorite
                    )
                )
            )
        }
    }
}

/**
 * Instructor favorite and instructor fetch failures are only logged, with no user-visible change.
 */
private class FavoriteInstructorErrorHandler(
    private val instructorId: String
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        logErrorWithCause(
            TAG,
            p1,
            "Error fetching instructor favorite state for instructor $instructorId"
        )
    }
}

private class InstructorErrorHandler(
    private val instructorId: String
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        logErrorWithCause(
            TAG,
            p1,
            "Error fetching instructor $instructorId"
        )
    }
}
