/*
 * Copies the response's first location onto every schedule entry; an empty locations list makes
 * the indexing throw.
 */
package app.booking3

import com.cyvator.api.entities.response.ClassScheduleResponse
import com.cyvator.api.entities.response.ScheduleEntry

object ClassScheduleMapper {
    operator fun invoke(response: ClassScheduleResponse): List<ScheduleEntry> {
        return response.scheduleEntries.map { it.copy(location = response.locations[0]) }
    }
}
