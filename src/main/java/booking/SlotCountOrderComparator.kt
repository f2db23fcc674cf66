package booking

import app.booking7.HomeModule

/**
 * Orders scheduled items by start time, earliest first.
 */
class SlotCountOrderComparator : Comparator<HomeModule.BookingModule.ScheduledItem> {
    override fun compare(a: HomeModule.BookingModule.ScheduledItem, b: HomeModule.BookingModule.ScheduledItem): Int {
        return compareValues(a.getStartTime(), b.getStartTime())
    }
}
