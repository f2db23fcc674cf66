/*
 * Models what the schedule screen can show: either a Content snapshot with loading flags,
 * instructor, schedule, tabs and favorites, or an Error message. Because Content gives every field
 * a default, a state can be built by naming only the fields that differ, and copy produces updated
 * states.
 */
package app.booking2

import app.studio2.SessionClassDto
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.InstructorDetail
import com.cyvator.core.FavoriteState
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.booking.entities.FilterDto
import com.cyvator.core.booking.entities.InstructorDto
import com.cyvator.core.booking.entities.ScheduleItem
import com.cyvator.core.rating.InstructorReviewDataModel
import org.joda.time.LocalDate

/**
 * Sealed, so a when over ScheduleState needs to cover only Content and Error, because
 * InstructorDetailData is nested here but does not extend ScheduleState.
 */
sealed class ScheduleState {
    /**
     * Content() is valid with no arguments, and the LocalDate.now() default is evaluated at each
     * construction that omits selectedDate, while copy keeps the existing date.
     */
    data class Content(
        val isLoading: Boolean = false,
        val isLoadingSessions: Boolean = false,
        val schedulePeriod: Pair<LocalDate, LocalDate>? = null,
        val selectedDate: LocalDate = LocalDate.now(),
        val instructor: InstructorDto? = null,
        val schedule: List<ScheduleItem>? = null,
        val disallowBooking: Boolean = false,
        val instructorFavoriteState: FavoriteState = FavoriteState(),
        val studioFavoriteState: FavoriteState = FavoriteState(),
        val favorites: List<String> = emptyList(),
        val isLoggedIn: Boolean = false,
        val isBioShown: Boolean = false,
        val areTabsShown: Boolean = false,
        val selectedTab: ScheduleTab = ScheduleTab.CLASSES,
        val sessionInstructors: Map<FilterDto.Time, List<SessionClassDto>> = emptyMap(),
        val instructorReviewDataModel: InstructorReviewDataModel? = null,
    ) : ScheduleState()

    /**
     * msg is optional, so Error() carries empty text.
     */
    data class Error(val msg: String = "") : ScheduleState()

    /**
     * Groups bookings, instructor, studio and favorite flags into one value, and since it is not a
     * ScheduleState it cannot be passed where a state is expected; unit always holds Unit, so it
     * never differs between instances.
     */
    data class InstructorDetailData(
        val bookings: List<BookingDto>,
        val instructor: InstructorDetail,
        val studio: Studio,
        val isInstructorFavorited: Boolean,
        val isStudioFavorited: Boolean,
        val favorites: List<String>,
        val unit: Unit
    )
}
