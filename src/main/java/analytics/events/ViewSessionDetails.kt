/*
 * Builds the event sent when a class in the schedule is tapped, with location, class and an
 * optional instructor.
 */
package analytics.events

import app.dto.ClassParams
import app.dto.InstructorParams
import app.dto.LocationParams
import app.extensions3.filterNotNullValues

data class ViewSessionDetails(val location: LocationParams, val classDetails: ClassParams, val instructor: InstructorParams?) : AnalyticsEvent("class schedule_tap service") {
    /**
     * instructor is the only nullable value, and the map is passed through filterNotNullValues
     * before it is sent.
     */
    override val parameters: Map<String, Any?> get() = (mapOf("Location" to location, "Class" to classDetails, "Instructor" to instructor)).filterNotNullValues()
}
