package booking

import app.booking7.HomeModule
import app.studio2.InstructorDtoMapper
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.booking.entities.BookingDto

/**
 * Packs four parallel results into one BookingModuleData, keeping them in the order bookings,
 * schedule, partner schedule, reasons.
 */
object BookingListsCombiner : (List<BookingDto>, List<ScheduleEntry>, List<InstructorDtoMapper>, List<String>) -> HomeModule.BookingModule.BookingModuleData {
    override fun invoke(t1: List<BookingDto>, t2: List<ScheduleEntry>, t3: List<InstructorDtoMapper>, t4: List<String>): HomeModule.BookingModule.BookingModuleData {
        return HomeModule.BookingModule.BookingModuleData(
            bookings = t1,
            schedule = t2,
            partnerSchedule = t3,
            retroactiveReasons = t4
        )
    }
}
