/*
 * Orders session classes by their id, ascending in natural order.
 */
package app.booking.filters

import app.studio2.SessionClassDto

class EntryIdComparator : Comparator<SessionClassDto> {
    override fun compare(o1: SessionClassDto, o2: SessionClassDto): Int {
        return compareValues(o1.id, o2.id)
    }
}
