/*
 * Events a schedule screen can raise: check-in by schedule item or by session, a goal target
 * update by id, and a finished load carrying modules.
 */
package app.booking7

import app.studio2.SessionClassDto
import com.cyvator.core.booking.entities.ScheduleItem

sealed class ScheduleEvent {
    data class CheckIn(val item: ScheduleItem) : ScheduleEvent()
    data class CheckInSession(val sessionClassDto: SessionClassDto) : ScheduleEvent()
    data class UpdateGoal(val id: String, val target: Int) : ScheduleEvent()
    data class LoadCompleted(val modules: List<HomeModule>) : ScheduleEvent()
}
