/*
 * Turns schedule entries, studio switches, edit options, sessions and bookable classes into
 * BookingRequestParams. The two-argument forms carry only a studio id and a class id. The
 * five-argument forms add a duration, a start time and a final flag, which the session and class
 * forms set from whether the status is BOOKED.
 */
package app.booking.mapping

import app.studio2.BookingStatus2
import app.studio2.SessionClassDto
import app.util.types.toParcelableDateTime
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.booking.entities.StudioSwitchDto
import com.cyvator.core.booking.wrappers.BookingEditOptionsDto
import com.cyvator.core.booking.wrappers.BookingRequestParams

// ── Request params ──────────────────────────────────────────────────────────────

fun ScheduleEntry.toRequestParams(): BookingRequestParams {
    return BookingRequestParams(
        location.id,
        id
    )
}

/**
 * classId is force-unwrapped, so a switch without a class id throws NullPointerException here.
 */
fun StudioSwitchDto.toRequestParamsFromSwitch(): BookingRequestParams {
    return BookingRequestParams(
        targetStudio.id,
        classId!!,
    )
}

/**
 * Unlike the other five-argument builders, the final flag comes from the caller rather than from a
 * booking status.
 */
fun BookingEditOptionsDto.toRequestParamsFromEdit(shouldMakeBooking: Boolean): BookingRequestParams {
    return BookingRequestParams(
        studioId,
        classId,
        duration,
        startTime,
        shouldMakeBooking,
    )
}

/**
 * The session is named by its instructor; the last argument is true only when the session is
 * already BOOKED.
 */
fun SessionClassDto.toRequestParamsFromEvent(): BookingRequestParams {
    return BookingRequestParams(
        studio.id,
        clubreadyInstructorId,
        duration.id,
        startsAt.toParcelableDateTime(),
        (status == BookingStatus2.BOOKED))
}

fun BookableClass.toRequestParamsFromClass(): BookingRequestParams {
    return BookingRequestParams(
        studio.id,
        classIdentifier,
        durationId,
        startsAt.toParcelableDateTime(),
        (status == BookingStatus2.BOOKED)
    )
}
