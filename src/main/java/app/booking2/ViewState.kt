package app.booking2

import app.studio2.SessionClassDto
import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.booking.entities.FilterDto
import com.cyvator.core.booking.entities.InstructorDto
import com.cyvator.core.booking.entities.ScheduleItem
import com.cyvator.core.entities.LatLng
import org.joda.time.LocalDate

/**
 * Every field has a default, so ViewState() is a valid empty state with no booking, no error and
 * no request in flight.
 * Immutable screen state; both startDate and selectedDate default to the day the instance is
 * built, so default copies made on different days differ. Null classes or instructors means not
 * loaded yet, unlike an empty list.
 */
data class ViewState(
    val booking: Booking? = null,
    val error: String? = null,
    val actionType: BookingAction = BookingAction.Idle,
    val requestOngoing: Boolean = false,
    val isWindowCancellationType: Boolean = true,
    val hideMetrics: Boolean = false,
    val isLeaderBoardEnabled: Boolean = false,
    val scheduleEntry: ScheduleEntry? = null,
    val sessionClassDto: SessionClassDto? = null,
    val startDate: LocalDate = LocalDate(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val title: String? = null,
    val selectedDate: LocalDate = LocalDate(),
    val selectedWeek: Int = 0,
    val selectedFilters: Int = 0,
    val selectedTab: ScheduleTab = ScheduleTab.CLASSES,
    val errorMessage: String? = null,
    val classes: List<ScheduleItem>? = null,
    val instructors: List<InstructorDto>? = null,
    val location: LatLng? = null,
    val favoriteItemsIds: List<String> = emptyList(),
    val selectedStudios: List<String> = emptyList(),
    val isResetDatePickerVisible: Boolean = false,
    val seenPullRefreshHint: Boolean = false,
    val isGuestMode: Boolean = false,
    val sessionInstructors: Map<FilterDto.Time, List<SessionClassDto>> = emptyMap()
)
