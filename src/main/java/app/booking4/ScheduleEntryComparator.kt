/*
 * Orders schedule entries by ascending getStartDate; compareValues places a null date first.
 */
package app.booking4

import com.cyvator.api.entities.response.ScheduleEntry

class ScheduleEntryComparator : Comparator<ScheduleEntry> {
    override fun compare(o1: ScheduleEntry, o2: ScheduleEntry): Int =
        compareValues(o1.getStartDate(), o2.getStartDate())
}
