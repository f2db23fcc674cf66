/*
 * Sorts instructors by name, ascending in the name's natural order.
 */
package app.booking.filters

import com.cyvator.core.booking.entities.InstructorDto

class InstructorOrderComparator : Comparator<InstructorDto> {
    override fun compare(o1: InstructorDto, o2: InstructorDto): Int {
        return compareValues(o1.name, o2.name)
    }

}
