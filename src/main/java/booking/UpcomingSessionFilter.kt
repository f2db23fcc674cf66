package booking

import app.extensions3.isWithinHours
import app.studio2.SessionClassDto
import org.joda.time.DateTimeZone

class UpcomingSessionFilter(private val provider: BookingModuleProvider) : (SessionClassDto) -> Boolean {
    override fun invoke(it: SessionClassDto): Boolean {
        // Both checks must pass: endsAt after now in the schedule's time zone, and endsAt
        // within 24 hours.
        return it.endsAt.withZone(DateTimeZone.forID(it.studio.timezone)).isAfterNow && isWithinHours(it.endsAt, 24)
    }
}
