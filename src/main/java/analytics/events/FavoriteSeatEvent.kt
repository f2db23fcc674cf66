/*
 * Analytics event for saving a favorite seat in spot booking, sending seat, location, class and
 * total seat count.
 */
package analytics.events

import app.dto.ClassParams
import app.dto.LocationParams

data class FavoriteSeatEvent(
        val location: LocationParams,
        val classDetails: ClassParams,
        val seat: String,
        val totalSeats: Int
) : AnalyticsEvent("spot booking_save favorite seat") {

    /**
     * A new map is built on each read of the getter, and the location and class objects go in as
     * map values as they are.
     */
    override val parameters get() = mapOf(
            "seat" to seat,
            "Location" to location,
            "Class" to classDetails,
            "total seats" to totalSeats
    )

    override fun toString(): String {
        return "FavoriteSeat(location=$location, classDetails=$classDetails, seat=$seat, totalSeats=$totalSeats)"
    }
}
