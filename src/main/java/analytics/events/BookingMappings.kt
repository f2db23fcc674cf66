/*
 * Chooses which booking tap event to fire from a class's current state, and builds the BookParams
 * payload those events carry. The status-based mappers for ScheduleItem, SessionClassDto and
 * PrivateClass share the same branches. The builder functions assemble BookParams positionally
 * from the referring screen, studio, class, instructor and booking status. Each builder converts
 * its source through the app.dto helpers.
 */
package analytics.events

import app.booking.mapping.BookableClass.PrivateClass
import app.dto.fromBookingSession
import app.dto.fromClassDetail
import app.dto.fromInstructorDto
import app.dto.fromInstructorsItem
import app.dto.fromScheduleEntry
import app.dto.fromSessionEntry
import app.dto.fromStudio
import app.dto.fromStudioDto
import app.dto.toBookingStatusParams
import app.studio2.BookingStatus2
import app.studio2.SessionClassDto
import classdetail.FooterState
import com.cyvator.api.entities.response.BookingResponse
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.booking.entities.ScheduleItem
import com.cyvator.core.classes.entities.ClassDetailDto

/**
 * For example, a BOOKED status produces CancelTapEvent, because the tap would cancel the booking.
 * Any status not listed falls back to BookTap.
 */
fun ScheduleItem.fromScheduleItem(bookParams: BookParams): AnalyticsEvent =
    when (status){
        BookingStatus2.WAITLIST_AVAILABLE -> WaitlistTap(bookParams)
        BookingStatus2.WAITLISTED -> RemoveWaitlistTap(bookParams)
        BookingStatus2.BOOKED -> CancelTapEvent(bookParams)
        BookingStatus2.CHECK_IN -> BookingCheckInTapEvent(bookParams)
        else -> BookTap(bookParams)
    }

/**
 * This uses the same status-to-event branches as fromScheduleItem, so a change to one mapping
 * should be mirrored in the others.
 */
fun SessionClassDto.fromEntry(bookParams: BookParams): AnalyticsEvent =
    when (status){
        BookingStatus2.WAITLIST_AVAILABLE -> WaitlistTap(bookParams)
        BookingStatus2.WAITLISTED -> RemoveWaitlistTap(bookParams)
        BookingStatus2.BOOKED -> CancelTapEvent(bookParams)
        BookingStatus2.CHECK_IN -> BookingCheckInTapEvent(bookParams)
        else -> BookTap(bookParams)
    }

/**
 * This is the PrivateClass variant of the same status-to-event branches.
 */
fun PrivateClass.fromClassItem(bookParams: BookParams): AnalyticsEvent =
    when (status){
        BookingStatus2.WAITLIST_AVAILABLE -> WaitlistTap(bookParams)
        BookingStatus2.WAITLISTED -> RemoveWaitlistTap(bookParams)
        BookingStatus2.BOOKED -> CancelTapEvent(bookParams)
        BookingStatus2.CHECK_IN -> BookingCheckInTapEvent(bookParams)
        else -> BookTap(bookParams)
    }

/**
 * This maps on the footer's sealed state rather than on a booking status. Full maps to a waitlist
 * add, Unavailable to a waitlist removal, and Hidden to a cancel.
 */
fun FooterState.fromNavState(bookParams: BookParams): AnalyticsEvent =
    when (this){
        is FooterState.Full -> WaitlistTap(bookParams)
        is FooterState.Unavailable -> RemoveWaitlistTap(bookParams)
        is FooterState.Hidden -> CancelTapEvent(bookParams)
        else -> BookTap(bookParams)
    }

/**
 * This is the only builder that passes booking status parameters. When classBookingInfo or its
 * scheduleEntry is null, the class and instructor arguments are both null.
 */
fun BookingResponse.fromBookingResponse(referringScreen: String?) = BookParams(
    referringScreen,
    studio.fromStudio(),
    classBookingInfo?.scheduleEntry?.fromScheduleEntry(),
    classBookingInfo?.scheduleEntry?.instructor?.fromInstructorsItem(),
    this.toBookingStatusParams()
)


/**
 * The zero-argument fromScheduleEntry() cannot resolve to this function, because referringScreen
 * has no default here. It therefore calls the app.dto helper instead.
 */
fun ScheduleEntry.fromScheduleEntry(referringScreen: String?) = BookParams(
    referringScreen,
    location.fromStudio(),
    this.fromScheduleEntry(),
    instructor?.fromInstructorsItem(),
    null
)

/**
 * referringScreen defaults to null, and the booking status argument is always null.
 */
fun ClassDetailDto.fromClassDetail(referringScreen: String? = null) = BookParams(
    referringScreen,
    studio.fromStudioDto(),
    fromClassDetail(),
    instructor?.fromInstructorDto(),
    null
)

/**
 * Here instructor is dereferenced without a null check, unlike in the other builders.
 */
fun SessionClassDto.fromEntryNamed(referringScreen: String? = null) = BookParams(
    referringScreen,
    studio.fromStudio(),
    fromSessionEntry(),
    instructor.fromInstructorDto(),
    null
)

/**
 * The instructor comes from instructorDto and may be null.
 */
fun PrivateClass.fromClassItemNamed(referringScreen: String? = null) = BookParams(
    referringScreen,
    studio.fromStudioDto(),
    fromBookingSession(),
    instructorDto?.fromInstructorDto(),
    null
)
