/*
 * Defines the closed set of user and lifecycle events a schedule view model handles, so a when
 * over them can be exhaustive.
 */
package app.booking.schedule

import app.booking.mapping.BookableClass
import app.studio2.SessionClassDto
import com.cyvator.core.booking.entities.ScheduleItem
import java.time.LocalDate
import java.time.YearMonth

sealed class ScheduleAction {
  /**
   * fromSpotSelection defaults to false, so callers that omit it count as not coming from spot
   * selection.
   */
  data class OnClassItemClick(val classData: BookableClass, val fromSpotSelection: Boolean = false): ScheduleAction()
  object Back : ScheduleAction()
  data class CheckIn(val scheduleItem: ScheduleItem) : ScheduleAction()
  data class CheckInSession(val sessionClassDto: SessionClassDto) : ScheduleAction()

  object ViewCreated : ScheduleAction()
  data class DateChange(val selectedDate: LocalDate) : ScheduleAction()
  data class MonthChange(val month: YearMonth) : ScheduleAction()
  object PullRefresh : ScheduleAction()
  object Retry : ScheduleAction()
}
