/*
 * Builds an analytics event about a rated class, where the caller chooses the event name and all
 * the class details are sent as string parameters. One class can serve several event names,
 * because the name comes from the constructor and is not fixed.
 */
package analytics.events

/**
 * The last constructor value, event, becomes the event name. It is the only one of the 16 values
 * that is left out of the parameter map.
 */
data class RatingClassEvent(
        private val bookingClubreadyId: String,
        private val classType: String,
        private val classStudio: String,
        private val instructor: String,
        private val clubreadyInstructorID: String,
        private val classTitle: String,
        private val classStartsAt: String,
        private val classDate: String,
        private val clubreadyClassName: String,
        private val locationId: String,
        private val locationName: String,
        private val instructorId: String,
        private val bookingId: String,
        private val classCategoryId: String,
        private val classCategoryName: String,
        private val event: String
) : AnalyticsEvent(event) {
    /**
     * Builds a new map on each read from the other 15 values. Keys mix snake_case, camelCase and a
     * capitalised "Instructor", and whatever consumes the event matches these exact strings, so
     * renaming a key changes the reported data.
     */
    override val parameters: Map<String, String>
        get() = mapOf(
                "booking_clubready_id" to bookingClubreadyId,
                "classType" to classType,
                "classStudio" to classStudio,
                "Instructor" to instructor,
                "clubreadyInstructorID" to clubreadyInstructorID,
                "classTitle" to classTitle,
                "classStartsAt" to classStartsAt,
                "classDate" to classDate,
                "clubreadyClassName" to clubreadyClassName,
                "locationId" to locationId,
                "locationName" to locationName,
                "instructorId" to instructorId,
                "booking_id" to bookingId,
                "classCategoryId" to classCategoryId,
                "classCategoryName" to classCategoryName
        )
}
