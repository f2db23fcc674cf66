/*
 * Converts schedule items and private bookings into the two BookableClass variants, keeping the
 * source object in each result. It also has helpers that check favorites and replace the status.
 */
package app.booking.mapping

import app.studio.detail.toStudioDto
import app.studio2.BookingStatus2
import app.studio2.toInstructorDto
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.booking.entities.ScheduleItem

// ── Class types ─────────────────────────────────────────────────────────────────

fun BookableClass.isFavorite(favoriteClasses: List<String>): Boolean {
    // Group classes match on category id and private classes on the instructor's clubready id. A
    // null key, meaning no category or no instructor, never matches a list of non-null strings.
    val key = if (this is BookableClass.GroupClass) classCategoryId else instructorDto?.clubreadyId
    return key in favoriteClasses
}

/** Convert a ScheduleItem to BookableClass.GroupClass. */
fun ScheduleItem.fromScheduleItem(): BookableClass.GroupClass {
    // durationId is always null, so request params built from this class carry no duration.
    return BookableClass.GroupClass(
        status = status,
        title = classDetails.name,
        subtitle = classDetails.instructor?.name,
        timings = timings,
        studio = studio,
        date = classDetails.date.date,
        classIdentifier = classDetails.id,
        durationId = null,
        startsAt = classDetails.startsAt.date,
        endsAt = classDetails.endsAt.date,
        classCategoryId = classDetails.categoryId,
        clubreadyId = classDetails.clubreadyId,
        instructorDto = classDetails.instructor,
        scheduleItem = this,
    )
}

/** Convert a PrivateBooking to BookableClass.PrivateClass. */
fun BookingDto.PrivateBooking.fromPrivateBooking(): BookableClass.PrivateClass {
    // Without an instructor, title and classIdentifier become empty strings and instructorDto is
    // null. classCategoryId is always null.
    return BookableClass.PrivateClass(
        status = status,
        title = instructor?.name ?: "",
        subtitle = duration.toString(),
        timings = formatSchedule(),
        studio = location.toStudioDto(),
        date = startLocalDate(),
        classIdentifier = instructor?.clubreadyId ?: "",
        durationId = durationId,
        startsAt = startsAt,
        endsAt = endsAt,
        classCategoryId = null,
        clubreadyId = clubreadyId,
        instructorDto = instructor?.toInstructorDto(location),
        booking = this,
    )
}

/** Returns a copy of this BookableClass with the given status. */
fun BookableClass.withStatus(newStatus: BookingStatus2): BookableClass {
    // The when must cover every variant of the sealed class, so a new variant needs a branch here.
    return when (this) {
        is BookableClass.GroupClass -> copy(status = newStatus)
        is BookableClass.PrivateClass -> copy(status = newStatus)
    }
}
