/*
 * Describes the class-detail tap event, sending location, class and an optional instructor. Null
 * entries are passed through filterNotNullValues.
 */
package analytics.events

import app.dto.ClassParams
import app.dto.InstructorParams
import app.dto.LocationParams
import app.extensions3.filterNotNullValues

//named actually view class details
data class ViewClassDetails(private val location: LocationParams,
                            private val classDetails: ClassParams,
                            private val instructor: InstructorParams?) : AnalyticsEvent("class schedule_tap class detail"){

    /**
     * Only Instructor is nullable, so a class with no instructor still sends its Location and
     * Class entries.
     */
    override val parameters: Map<String, Any?>
        get() = filterNotNullValues(mapOf("Location" to location, "Class" to classDetails, "Instructor" to instructor))

}
