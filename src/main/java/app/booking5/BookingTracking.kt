/*
 * Turns a booking into a purchase history entry of type BOOKING, with the formatted start time for
 * display, the raw start time as time, and an empty cost.
 */
package app.booking5

import app.purchases.PurchaseHistoryDto
import app.purchases.PurchaseHistoryType
import app.purchases.PurchaseStatus
import app.studio2.BookingStatus2
import com.cyvator.core.booking.entities.BookingDto

fun BookingDto.toTrackingEvent(): PurchaseHistoryDto = PurchaseHistoryDto(
    type = PurchaseHistoryType.BOOKING,
    title = title,
    occuredOn = this.formatStartsAt(),
    cost = "",
    time = this.startsAt,
    status = when (this.status) {
        // Only the two cancellation states carry over; every other booking status becomes NONE.
        BookingStatus2.STUDIO_CANCELLED -> PurchaseStatus.STUDIO_CANCELLED
        BookingStatus2.USER_CANCELLED -> PurchaseStatus.USER_CANCELLED
        else -> PurchaseStatus.NONE
    }
)
