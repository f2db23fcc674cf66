/*
 * Models one scheduled class session and exposes it as a ScheduledItem, with its start time as the
 * time and its id as the label. It also formats the start in the studio's own timezone.
 */
package app.studio2

import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.ServiceDuration
import com.cyvator.core.booking.entities.InstructorDto
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.booking7.HomeModule.BookingModule.ScheduledItem
import time.format.TimeFormats

data class SessionClassDto(
    val id: String,
    val title: String?,
    val startsAt: DateTime,
    val endsAt: DateTime,
    val clubreadyInstructorId: String,
    val instructorId: String?,
    val duration: ServiceDuration,
    val studio: Studio,
    val instructor: InstructorDto,
    val status: BookingStatus2,
    val sessionBookingId: String,
) : ScheduledItem {
    override fun getStartTime(): DateTime = startsAt
    override fun getLabel(): String = id
    val bookingId: String get() = sessionBookingId

    /**
     * startsAt is moved into the zone named by studio.timezone before printing, so the time shown
     * is the studio's local time. DateTimeZone.forID throws on an unknown zone ID.
     */
    fun formatStartTime(): String =
        TimeFormats.twelveHourFormat.print(startsAt.withZone(DateTimeZone.forID(studio.timezone)))
}
