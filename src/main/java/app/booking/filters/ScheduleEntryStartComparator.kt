package app.booking.filters

import com.cyvator.api.entities.response.ScheduleEntry

/**
 * Orders schedule entries by the sortKey of their start, earliest key first.
 */
class ScheduleEntryStartComparator : Comparator<ScheduleEntry> {
    override fun compare(o1: ScheduleEntry, o2: ScheduleEntry): Int {
        return compareValues(o1.startsAt.sortKey, o2.startsAt.sortKey)
    }
}
