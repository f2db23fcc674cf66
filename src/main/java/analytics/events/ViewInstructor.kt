package analytics.events

import app.dto.ClassParams
import app.dto.InstructorParams
import app.dto.LocationParams

/**
 * The instructor is required here, so the "Instructor" entry is never null. Tapped from a class
 * detail, the class is given too and the event is "class detail_tap instructor".
 */
data class ViewInstructor(
    private val location: LocationParams,
    private val instructor: InstructorParams,
    private val classDetails: ClassParams? = null
) : AnalyticsEvent(if (classDetails == null) "class schedule_view instructor" else "class detail_tap instructor") {
    /**
     * From a class detail every field is non-null, so all three keys are always sent; the
     * Location, Class and Instructor keys match those in ViewSessionDetails.
     */
    override val parameters: Map<String, Any?>
        get() = if (classDetails == null) mapOf("Location" to location, "Instructor" to instructor)
        else mapOf("Location" to location, "Class" to classDetails, "Instructor" to instructor)

}
