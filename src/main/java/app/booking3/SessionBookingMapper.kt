package app.booking3

import com.cyvator.api.entities.response.SessionBooking
import com.cyvator.api.entities.response.SessionBookingResponse

/**
 * Returns the response's session booking with its location replaced by the response's studio.
 */
object SessionBookingMapper : (SessionBookingResponse) -> SessionBooking {
    override fun invoke(r: SessionBookingResponse) =
        r.sessionBooking.copy(location = r.studio)
}
