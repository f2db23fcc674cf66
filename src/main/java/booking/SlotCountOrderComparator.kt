package booking

import app.booking7.HomeModule

/**
 * Orders summaries by count, smallest first.
 */
class SlotCountOrderComparator : Comparator<HomeModule.BookingModule.SlotSummary> {
    override fun compare(a: HomeModule.BookingModule.SlotSummary, b: HomeModule.BookingModule.SlotSummary): Int {
        return compareValues(a.count, b.count)
    }
}
