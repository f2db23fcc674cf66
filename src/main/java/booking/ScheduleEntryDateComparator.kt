package booking

import com.cyvator.api.entities.response.ScheduleEntry

/**
 * Orders entries by the instant of startsAt.
 */
class ScheduleEntryDateComparator : Comparator<ScheduleEntry> {
    override fun compare(a: ScheduleEntry, b: ScheduleEntry): Int {
        return compareValues(a.startsAt.millis, b.startsAt.millis)
    }
}
