package app.booking.filters

import com.cyvator.api.entities.response.ScheduleEntry

/**
 * Orders schedule entries by the instant of their start, earliest first.
 */
class ScheduleEntryStartComparator : Comparator<ScheduleEntry> {
    override fun compare(o1: ScheduleEntry, o2: ScheduleEntry): Int {
        return compareValues(o1.startsAt.millis, o2.startsAt.millis)
    }
}
