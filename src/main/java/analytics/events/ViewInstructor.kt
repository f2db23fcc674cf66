package analytics.events

import app.dto.InstructorParams
import app.dto.LocationParams

/**
 * The instructor is required here, so the "Instructor" entry is never null.
 */
data class ViewInstructor(private val location: LocationParams, private val instructor: InstructorParams) : AnalyticsEvent("class schedule_view instructor") {
    override val parameters: Map<String, Any?>
        get() = mapOf("Location" to location, "Instructor" to instructor)

}
