/*
 * Packs the four lists, in parameter order, into booking module data: bookings become upcoming
 * bookings, schedule entries become upcoming classes, session classes become upcoming sessions and
 * strings become favourite item ids, with no filtering or sorting.
 */
package booking

import app.booking7.HomeModule
import app.studio2.SessionClassDto
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.booking.entities.BookingDto

object BookingListsCombiner : (List<BookingDto>, List<ScheduleEntry>, List<SessionClassDto>, List<String>) -> HomeModule.BookingModule.BookingModuleData {
    override fun invoke(t1: List<BookingDto>, t2: List<ScheduleEntry>, t3: List<SessionClassDto>, t4: List<String>): HomeModule.BookingModule.BookingModuleData {
        return HomeModule.BookingModule.BookingModuleData(
            upcomingBookings = t1,
            upcomingClasses = t2,
            upcomingSessions = t3,
            favouriteItemsIds = t4
        )
    }
}
