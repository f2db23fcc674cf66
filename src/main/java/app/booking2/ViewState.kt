package app.booking2

import app.studio2.SessionClassDto
import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.ScheduleEntry

/**
 * Every field has a default, so ViewState() is a valid empty state with no booking, no error and
 * no request in flight.
 */
data class ViewState(
    val booking: Booking? = null,
    val error: String? = null,
    val actionType: ActionType = ActionType.Default,
    val requestOngoing: Boolean = false,
    val isWindowCancellationType: Boolean = true,
    val hideMetrics: Boolean = false,
    val isLeaderBoardEnabled: Boolean = false,
    val scheduleEntry: ScheduleEntry? = null,
    val sessionClassDto: SessionClassDto? = null
)
