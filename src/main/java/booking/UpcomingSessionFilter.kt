package booking

import app.extensions3.isWithinHours
import app.studio2.InstructorDtoMapper

class UpcomingSessionFilter(private val provider: BookingModuleProvider) : (InstructorDtoMapper) -> Boolean {
    override fun invoke(it: InstructorDtoMapper): Boolean {
        // Both checks must pass: the W() check on endsAt in the schedule's time zone, and endsAt
        // within 24 hours.
        return it.endsAt.B0(provider.scheduleService.getTimeZone()).W() && isWithinHours(it.endsAt, 24)
    }
}
