/*
 * Extension functions that turn room, booking and schedule data into display text and summary
 * objects, reading Android resources from the Context or Resources they are given. The two summary
 * builders copy schedule fields into the same BookingSummaryData type, so class bookings and
 * session bookings come out in one shape. No function keeps state.
 */
package booking.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.provider.CalendarContract
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.Fragment
import app.studio2.BookingStatus2 as BookingStatus
import app.studio2.toInstructorDto
import app.insets.getColorCompat
import app.res.AppConfig
import com.cyvator.R
import app.studio.detail.toStudioDto
import app.util.types.toParcelableDateTime
import booking.channel.BookingType
import com.cyvator.api.entities.Room
import com.cyvator.api.entities.RoomCell
import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.SessionBooking
import com.cyvator.booking.wrappers.BookingSummaryData
import com.cyvator.core.booking.entities.InstructorDto
import com.cyvator.core.booking.wrappers.CalendarEventDetails
import com.cyvator.core.cache.UserBooking
import com.cyvator.core.notifications.NotificationEntity
import com.cyvator.core.studio.StudioDto
import studios.Brand

fun Room.formatAvailableSeats(resources: Resources, context: Context): SpannableString {
    // Counts the seat cells, across all rows, that are not reserved. Cells of other kinds are
    // skipped.
    val numRemaining =
        cells.flatten()
            .asReversed()
            .count { it is RoomCell.Seat && !it.isReserved }

    val numRemainingText = numRemaining.toString()
    val remainingSeatsString = resources.getQuantityString(R.plurals.seats_available, numRemaining, numRemaining)
    val spannable = SpannableString(remainingSeatsString)
    // Colors only as many leading characters as the count has digits. For 12 seats the span covers
    // indices 0 to 2, so the number must open the plural string for the highlight to land on it.
    spannable.setSpan(ForegroundColorSpan(context.getColorCompat(R.color.brand_highlight)), 0, numRemainingText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}

fun BookingStatus.statusLabel(context: Context, waitlistPos: Int? = null): String {
    return when (this) {
        BookingStatus.USER_CANCELLED,
        BookingStatus.STUDIO_CANCELLED,
        BookingStatus.AVAILABLE -> context.getString(R.string.book_action)
        BookingStatus.BOOKED -> context.getString(R.string.reserved_action)
        BookingStatus.WAITLISTED -> when {
            // A missing or zero position gives the generic label. Position 3 fills
            // waitlist_pos_label with 3.
            waitlistPos == null || waitlistPos == 0 -> context.getString(R.string.waitlisted)
            // Only for the purebarre brand does the first waitlist spot show a pending label
            // instead of a number.
            AppConfig.isForBrand(Brand.fromKey("purebarre")) && waitlistPos == 1 -> context.getString(R.string.pending_wait)
            else -> context.getString(R.string.waitlist_pos_label, waitlistPos)
        }
        BookingStatus.WAITLIST_AVAILABLE -> context.getString(R.string.waitlist_available_button_text)
        BookingStatus.WAITLISTED_CAN_BOOK -> context.getString(R.string.book_action)
        BookingStatus.FULL -> context.getString(R.string.full)
        BookingStatus.CHECK_IN -> context.getString(R.string.action_check_in)
        BookingStatus.COMPLETED -> context.getString(R.string.completed)
        else -> context.getString(R.string.now_booking)
    }
}

/**
 * Both id fields carry the booking id, and a missing class name falls back to a default string.
 */
fun UserBooking.toNotification(context: Context) = NotificationEntity.BookingNotification(
    id = bookingId,
    bookingId = bookingId,
    studioName = location.name,
    className = className ?: context.getString(R.string.default_class_name),
    startsAt = startsAt.millis,
    title = context.getString(R.string.instructor_label),
    type = BookingType.fromValue(notificationType)
)

/**
 * The default instructor comes from the schedule entry's instructor and location, and is null when
 * the entry has none. Unqualified names in the body resolve against scheduleEntry.
 */
fun Booking.toSummary(
    cost: String? = null,
    instructor: InstructorDto? = scheduleEntry.instructor?.let {
        it.toInstructorDto(scheduleEntry.location)
    }
): BookingSummaryData = with(scheduleEntry) {
    BookingSummaryData(
        title = title,
        startsAt = startsAt.toParcelableDateTime(),
        startTime = startTimeText,
        endsAt = endsAt.toParcelableDateTime(),
        endTime = endTimeText,
        instructor = instructor,
        studio = location.toStudioDto(),
        spot = seatId
    )
}

/**
 * Start, end and location are read from the session booking through this@toSessionSummary, because
 * inside with(scheduleEntry) a same-named member of the entry would win. The spot is always null.
 */
fun SessionBooking.toSessionSummary(
    instructor: InstructorDto? = this.instructor.toInstructorDto(location)
): BookingSummaryData = with(scheduleEntry) {
    BookingSummaryData(
        title = serviceName,
        startsAt = this@toSessionSummary.startsAt.toParcelableDateTime(),
        startTime = startTimeText,
        endsAt = this@toSessionSummary.endsAt.toParcelableDateTime(),
        endTime = endTimeText,
        instructor = instructor,
        studio = this@toSessionSummary.location.toStudioDto(),
        spot = null,
    )
}
