/*
 * Closed set of events the class detail view model takes; objects carry no payload, and data
 * classes carry the ids or details needed.
 */
package classdetail

import com.cyvator.api.entities.Room
import com.cyvator.core.classes.entities.ClassDetailDto

sealed class ClassDetailEvent {
    object Load : ClassDetailEvent()
    object Reload : ClassDetailEvent()
    object Close : ClassDetailEvent()
    object Back : ClassDetailEvent()
    object Refresh : ClassDetailEvent()
    data class Retry(val scheduleId: String) : ClassDetailEvent()
    data class ShowClassLayout(val bookingId: String, val seatId: String, val room: Room) : ClassDetailEvent()
    /**
     * Details and schedule id are both nullable, so handlers must cope with either one missing.
     */
    data class ShowClassDetails(
        val data: ClassDetailDto?,
        val scheduleId: String?,
        val shouldOpenSpotSelection: Boolean
    ) : ClassDetailEvent()
}
