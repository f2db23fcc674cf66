/*
 * Handles a failed check-in from the instructor detail screen. It logs the error with the class
 * name, sends a check-in failure analytics event, asks the view model to show the mapped error
 * message, then clears the loading flag.
 */
package app.booking4

import analytics.events.CheckInFailureEvent
import analytics.events.fromClassDetail
import app.booking2.ScheduleEvent
import app.core.utils.logErrorWithCause
import app.inject.NavigationAction
import app.booking2.ScheduleState

internal class CheckInErrorHandler(
    private val event: ScheduleEvent.CheckIn,
    private val viewModel: InstructorDetailViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        logErrorWithCause(
            "InstructorDetailViewModel",
            throwable,
            "Error at user check in to class ${event.scheduleItem.classDetails.name}"
        )
        viewModel.analytics.logEvent(
            CheckInFailureEvent(
                event.scheduleItem.classDetails.fromClassDetail(
                    "Instructor Detail Screen"
                )
            )
        )
        viewModel.navigate(NavigationAction.ShowError(viewModel.errorMapper.getErrorMessage(throwable)))
        // The state must already be Content when the failure arrives; any other state makes this
        // cast throw.
        viewModel.state = (
            (viewModel.state as ScheduleState.Content).copy(isLoading = false)
        )
    }
}
