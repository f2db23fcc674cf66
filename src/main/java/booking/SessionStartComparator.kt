package booking

import app.studio2.SessionClassDto

/**
 * Despite the name, this orders by the millis of endsAt.
 */
class SessionStartComparator : Comparator<SessionClassDto> {
    override fun compare(a: SessionClassDto, b: SessionClassDto): Int {
        return compareValues(a.endsAt.millis, b.endsAt.millis)
    }
}
