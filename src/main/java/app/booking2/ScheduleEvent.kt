/*
 * Lists every input the schedule screen's view model accepts as one sealed hierarchy, so a when
 * over ScheduleEvent can be exhaustive without an else branch.
 */
package app.booking2

import app.booking.mapping.BookableClass
import app.studio2.SessionClassDto
import com.cyvator.core.booking.entities.ScheduleItem
import org.joda.time.LocalDate

sealed class ScheduleEvent {
    /**
     * Tab and date may both be null, and the date arrives as a String, whereas DateSelected
     * carries a LocalDate.
     */
    data class InitEvent(
        val instructorId: String,
        val studioId: String,
        val initialTab: ScheduleTab?,
        val initialDate: String?
    ) : ScheduleEvent()

    /**
     * Events without a payload are singleton objects, so they compare by identity and need no
     * allocation per dispatch.
     */
    object Retry : ScheduleEvent()
    object BackPressed : ScheduleEvent()
    object Refresh : ScheduleEvent()
    object Reload : ScheduleEvent()

    /**
     * fromSpotSelection defaults to false, so callers can leave it out.
     */
    data class OnClassItemClick(
        val classData: BookableClass,
        val fromSpotSelection: Boolean = false
    ) : ScheduleEvent()

    data class BookClass(val groupClass: BookableClass.GroupClass) : ScheduleEvent()

    data class OnStudioClick(val studioId: String?) : ScheduleEvent()

    data class DateSelected(val date: LocalDate) : ScheduleEvent()
    data class TabSelected(val tab: ScheduleTab) : ScheduleEvent()

    data class CheckInSession(val sessionClassDto: SessionClassDto) : ScheduleEvent()
    data class CheckIn(val scheduleItem: ScheduleItem) : ScheduleEvent()
    data class BookSession(val classDto: SessionClassDto) : ScheduleEvent()
}
