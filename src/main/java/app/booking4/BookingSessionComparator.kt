/*
 * Orders sessions by ascending startsAt; compareValues places null starts first.
 */
package app.booking4

import app.studio2.SessionClassDto

class BookingSessionComparator : Comparator<SessionClassDto> {
    override fun compare(o1: SessionClassDto, o2: SessionClassDto): Int =
        compareValues(o1.startsAt, o2.startsAt)
}
