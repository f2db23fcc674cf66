/*
 * Attaches the studio to the schedule; both Pair values must be non-null, or !! throws.
 */
package app.booking3

import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.ServiceScheduleResponse

object ServiceScheduleMerger {
    fun mergeWithStudio(pair: Pair<ServiceScheduleResponse?, Studio?>): ServiceScheduleResponse {
        return pair.first!!.copy(location = pair.second!!)
    }
}
