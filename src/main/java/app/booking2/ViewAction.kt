/*
 * Closed set of events a booking view model handles; being sealed, a when over it can cover every
 * case without an else. Objects carry no data, while data classes carry the item, date, tab or
 * location involved and compare by value.
 */
package app.booking2

import app.booking.mapping.BookableClass
import app.studio2.SessionClassDto
import com.cyvator.core.booking.entities.InstructorDto
import com.cyvator.core.booking.entities.ScheduleItem
import com.cyvator.core.entities.LatLng
import org.joda.time.LocalDate

sealed class ViewAction {
    object Retry : ViewAction()
    object Close : ViewAction()
    data class CheckIn(val scheduleItem: ScheduleItem) : ViewAction()
    data class CheckInSession(val sessionClassDto: SessionClassDto) : ViewAction()
    data class LocationUpdate(val location: LatLng) : ViewAction()
    data class DateSelected(val date: LocalDate, val week: Int) : ViewAction()
    object Confirm : ViewAction()
    object Refresh : ViewAction()

    object Back : ViewAction()
    object Dismiss : ViewAction()
    /**
     * fromSpotSelection defaults to false, so ordinary list clicks can omit it.
     */
    data class OnClassItemClick(
        val classData: BookableClass,
        val fromSpotSelection: Boolean = false
    ) : ViewAction()

    data class OnSessionItemClick(val sessionClassDto: SessionClassDto) : ViewAction()
    data class OnInstructorItemClick(val instructor: InstructorDto) : ViewAction()

    data class TabSelected(val tab: ScheduleTab) : ViewAction()

    /**
     * selectedDate may be null while startDate may not.
     */
    data class InitEvent(val startDate: LocalDate, val selectedDate: LocalDate?) : ViewAction()

    data class BookClass(val groupClass: BookableClass.GroupClass) : ViewAction()

    data class BookSession(val classDto: SessionClassDto) : ViewAction()
}
