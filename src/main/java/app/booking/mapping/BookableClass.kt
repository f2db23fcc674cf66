/*
 * Models a class the user can book as one of two variants, a group class from the schedule or a
 * private booking, that share one set of abstract properties so mappers can treat them alike. Each
 * variant also keeps the source object it was built from, so callers can reach data the shared
 * properties lack. The two helpers derive values only from startsAt, endsAt and the studio's time
 * zone.
 */
package app.booking.mapping

import app.studio2.BookingStatus2
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.booking.entities.InstructorDto
import com.cyvator.core.booking.entities.ScheduleItem
import com.cyvator.core.studio.StudioDto
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.LocalDate

// ── Bookable class types ────────────────────────────────────────────────────────

/** A bookable class: either a group class from the schedule or a private booking. */
sealed class BookableClass {
    abstract val status: BookingStatus2
    abstract val title: String?
    abstract val subtitle: String?
    abstract val timings: String
    abstract val studio: StudioDto
    abstract val date: LocalDate
    /**
     * For group classes this is the class id; for private classes it is the instructor's clubready
     * id or an empty string. Request params send it as the class id.
     */
    abstract val classIdentifier: String
    abstract val durationId: String?
    abstract val startsAt: DateTime
    abstract val endsAt: DateTime
    abstract val classCategoryId: String?
    abstract val clubreadyId: String?
    abstract val instructorDto: InstructorDto?

    // Start time shifted into the studio's time zone
    fun formatStartTime(): String = startsAt.withZone(DateTimeZone.forID(studio.timezone)).toString()
    /**
     * Whole minutes, truncated: 10:00:00 to 10:45:59 gives 45. An end before the start gives a
     * negative count.
     */
    fun getDurationMinutes(): Int = Duration(startsAt, endsAt).standardMinutes.toInt()

    /**
     * scheduleItem is the source item, and toEditOptionsFromClass reads its isSpotType.
     */
    data class GroupClass(
        override val status: BookingStatus2,
        override val title: String?,
        override val subtitle: String?,
        override val timings: String,
        override val studio: StudioDto,
        override val date: LocalDate,
        override val classIdentifier: String,
        override val durationId: String?,
        override val startsAt: DateTime,
        override val endsAt: DateTime,
        override val classCategoryId: String?,
        override val clubreadyId: String?,
        override val instructorDto: InstructorDto?,
        val scheduleItem: ScheduleItem,
    ) : BookableClass()

    /**
     * Here title is non-null, and fromPrivateBooking falls back to an empty string when there is
     * no instructor.
     */
    data class PrivateClass(
        override val status: BookingStatus2,
        override val title: String,
        override val subtitle: String?,
        override val timings: String,
        override val studio: StudioDto,
        override val date: LocalDate,
        override val classIdentifier: String,
        override val durationId: String?,
        override val startsAt: DateTime,
        override val endsAt: DateTime,
        override val classCategoryId: String?,
        override val clubreadyId: String?,
        override val instructorDto: InstructorDto?,
        val booking: BookingDto.PrivateBooking,
    ) : BookableClass()
}
