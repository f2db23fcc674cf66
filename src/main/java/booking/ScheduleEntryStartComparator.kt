/*
 * Orders schedule entries ascending by startsAt's natural ordering; compareValues puts null first.
 */
package booking

import com.cyvator.api.entities.response.ScheduleEntry

class ScheduleEntryStartComparator : Comparator<ScheduleEntry> {
    override fun compare(a: ScheduleEntry, b: ScheduleEntry): Int {
        return compareValues(a.startsAt, b.startsAt)
    }
}
