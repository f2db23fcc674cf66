/*
 * Analytics event for tapping confirm in spot booking, sending location, class, seat and an
 * optional instructor.
 */
package analytics.events

import app.dto.ClassParams
import app.dto.InstructorParams
import app.dto.LocationParams
import app.extensions3.filterNotNullValues

data class SpotBookingConfirmTapEvent(
        val location: LocationParams,
        val classDetails: ClassParams,
        val instructor: InstructorParams?,
        val seat: String
) : AnalyticsEvent(eventName = "spot booking_tap confirm") {

    /**
     * Instructor is the only nullable value, and the whole map goes through filterNotNullValues
     * before it is returned.
     */
    override val parameters get() = mapOf(
            "Instructor" to instructor,
            "Location" to location,
            "Class" to classDetails,
            "seat" to seat
    ).filterNotNullValues()

    override fun toString(): String {
        return "ConfirmBooking(location=$location, classDetails=$classDetails, instructor=$instructor, seat=$seat)"
    }
}
