/*
 * Turns ScheduleFragment.onBookClicked into a two-argument function value, so each book click on a
 * class and booking option is passed unchanged to the fragment.
 */
package com.cyvator.schedule

import app.booking2.BookingOption as BookActionType
import app.booking.mapping.BookableClass as ClassAdapterItemWrapper

// Referenced classes of package com.cyvator.schedule:
//            ScheduleFragment

class BookClickReference(private val receiver: ScheduleFragment) : (ClassAdapterItemWrapper, BookActionType) -> Unit {
    override fun invoke(P0: ClassAdapterItemWrapper, P1: BookActionType) = onBookClicked(P0, P1)
    fun onBookClicked(p1: ClassAdapterItemWrapper, p2: BookActionType) = receiver.onBookClicked(p1, p2)
}
