package analytics.events

import app.dto.ClassParams
import app.dto.InstructorParams
import app.dto.LocationParams

/**
 * Every field is non-null, so all three keys are always sent.
 */
data class ViewInstructor(
    val location: LocationParams,
    val classDetails: ClassParams,
    val instructor: InstructorParams
): AnalyticsEvent("class detail_tap instructor") {
    /**
     * The Location, Class and Instructor keys match those in ViewSessionDetails.
     */
    override val parameters get() = mapOf("Location" to location, "Class" to classDetails, "Instructor" to instructor)
}
