package analytics.events

import app.dto.BookingStatusParams
import app.dto.ClassParams
import app.dto.InstructorParams
import app.dto.LocationParams
import app.extensions3.filterNotNullValues

/*Parameter 1	referring screen:string: the screen that directed you to the screen
Parameter 2	Class:json: class json object
Parameter 3	Instructor:json: instructor json object
Parameter 4	Location:json: location json object
 */
data class BookParams(
    val referringScreen: String?,
    val location: LocationParams,
    val classDetails: ClassParams?,
    val instructor: InstructorParams?,
   val bookingStatus: BookingStatusParams?
) {
    /**
     * Null entries are removed, so a missing referring screen, class, instructor or booking status
     * omits that key entirely. Location is always present. BookTap, BookTapError and
     * BookingFailure all share this map.
     */
    val parameters get() =  (mapOf("referring screen" to referringScreen, "Class" to classDetails, "Instructor" to instructor, "Location" to location, "BookingStatus" to bookingStatus )).filterNotNullValues()

    fun toAnalyticsProperties() = parameters
}
