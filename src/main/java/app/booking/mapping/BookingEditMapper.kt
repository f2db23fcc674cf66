/*
 * Builds booking edit options and calendar event details from either a SessionClassDto or a
 * BookableClass. Each edit-options builder gets its event from the matching calendar builder, and
 * both calendar builders store the start and end as epoch milliseconds.
 */
package app.booking.mapping

import app.studio.detail.toStudioDto
import app.studio2.SessionClassDto
import app.util.types.toParcelableDateTime
import com.cyvator.core.booking.wrappers.BookingEditOptionsDto
import com.cyvator.core.booking.wrappers.CalendarEventDetails

// ── Edit options ────────────────────────────────────────────────────────────────

fun SessionClassDto.toEditOptions(): BookingEditOptionsDto = BookingEditOptionsDto(
        false,
        studio.id,
        clubreadyInstructorId,
        toCalendarEvent(),
        duration.id,
        startsAt.toParcelableDateTime(),
)

/**
 * The spot flag is true only for a group class whose schedule item is of spot type, so every
 * private class gets false.
 */
fun BookableClass.toEditOptionsFromClass(): BookingEditOptionsDto {
    return BookingEditOptionsDto(
        isSpot = (this is BookableClass.GroupClass) && scheduleItem.isSpotType,
        studioId = studio.id,
        classId = classIdentifier,
        event = toCalendarEventFromClass(),
        duration = durationId,
        startTime = startsAt.toParcelableDateTime(),
    )
}

/**
 * The event title is the instructor's name, while the class-based builder uses the class title,
 * which may be null.
 */
fun SessionClassDto.toCalendarEvent(): CalendarEventDetails {
    return CalendarEventDetails(
        title = instructor.name,
        startTime = startsAt.millis,
        endTime = endsAt.millis,
        instructor = instructor,
        studio = studio.toStudioDto()
    )
}

fun BookableClass.toCalendarEventFromClass(): CalendarEventDetails {
    return CalendarEventDetails(
        title = title,
        startTime = startsAt.millis,
        endTime = endsAt.millis,
        instructor = instructorDto,
        studio = studio,
    )
}
