/*
 * Parses a bookings reply into a completed-class count and two booking lists: class bookings from
 * "bookings" and service bookings from "service_bookings". Both lists are built by
 * XpassBookingModel.fromJson, and an absent array leaves its list empty.
 */
package api.response

import app.extensions.jsonObjects
import com.cyvator.xpass.models.common.XpassBookingModel
import org.json.JSONObject

data class XpassBookingsResponse(var completedCount: Int = 0,
                                 val bookings: MutableList<XpassBookingModel> = mutableListOf(),
                                 val serviceBookings: MutableList<XpassBookingModel> = mutableListOf()) {

    companion object {

        fun fromJson(s: String): XpassBookingsResponse {

            val root = JSONObject(s)

            val response = XpassBookingsResponse()

            // optInt yields 0 when the key is missing or not numeric, so the count defaults to
            // zero.
            response.completedCount = root.optInt("class_completed_count")

            val bookings = root.optJSONArray("bookings")
            bookings?.let {
                bookings.jsonObjects().forEach {
                    val booking = XpassBookingModel.fromJson(it)
                    response.bookings.add(booking)
                }
            }
            // Same parser as above; only the target list differs.
            val service_bookings = root.optJSONArray("service_bookings")
            service_bookings?.let {
                service_bookings.jsonObjects().forEach {
                    val booking = XpassBookingModel.fromJson(it)
                    response.serviceBookings.add(booking)
                }
            }

            return response
        }
    }
}
