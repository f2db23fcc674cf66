package app.booking.filters

import com.cyvator.api.entities.response.ScheduleEntry

/**
 * Despite the name, this compares start instants, exactly as the start comparator does.
 */
class ScheduleEntryNameComparator : Comparator<ScheduleEntry> {
    override fun compare(o1: ScheduleEntry, o2: ScheduleEntry): Int {
        return compareValues(o1.startsAt.millis, o2.startsAt.millis)
    }
}
