/*
 * Flattens a booking response's class booking info into BookingStatusParams, using enum names for
 * status and code; with no info, every field is null.
 */
package app.dto

import com.cyvator.api.entities.response.BookingResponse

fun BookingResponse.toBookingStatusParams(): BookingStatusParams {
    return BookingStatusParams(
        status = classBookingInfo?.status?.name,
        canBook = classBookingInfo?.canBook,
        code = classBookingInfo?.code?.name,
        isInBookingGroup = classBookingInfo?.isInBookingGroup,
    )
}
