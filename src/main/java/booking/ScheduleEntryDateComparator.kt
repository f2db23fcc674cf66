package booking

import com.cyvator.api.entities.response.ScheduleEntry

/**
 * Orders entries by the value h() takes from startsAt.
 */
class ScheduleEntryDateComparator : Comparator<ScheduleEntry> {
    override fun compare(a: ScheduleEntry, b: ScheduleEntry): Int {
        return compareValues(a.startsAt.h(), b.startsAt.h())
    }
}
