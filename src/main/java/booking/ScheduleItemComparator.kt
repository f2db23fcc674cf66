/*
 * Orders session classes ascending by endsAt; compareValues puts null before any value.
 */
package booking

import app.studio2.SessionClassDto

class ScheduleItemComparator : Comparator<SessionClassDto> {
    override fun compare(a: SessionClassDto, b: SessionClassDto): Int {
        return compareValues(a.endsAt, b.endsAt)
    }
}
