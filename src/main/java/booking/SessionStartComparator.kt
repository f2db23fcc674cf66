package booking

import app.studio2.InstructorDtoMapper

/**
 * Despite the name, this orders by h() of endsAt.
 */
class SessionStartComparator : Comparator<InstructorDtoMapper> {
    override fun compare(a: InstructorDtoMapper, b: InstructorDtoMapper): Int {
        return compareValues(a.endsAt.h(), b.endsAt.h())
    }
}
