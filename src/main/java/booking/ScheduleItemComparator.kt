package booking

import app.studio2.InstructorDtoMapper

/**
 * Despite the class name, this orders by endsAt, not by start time.
 */
class ScheduleItemComparator : Comparator<InstructorDtoMapper> {
    override fun compare(a: InstructorDtoMapper, b: InstructorDtoMapper): Int {
        return compareValues(a.endsAt, b.endsAt)
    }
}
