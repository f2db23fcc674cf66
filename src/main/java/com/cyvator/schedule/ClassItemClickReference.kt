/*
 * Exposes ScheduleFragment.onClassItemClick as a one-argument function value that passes each
 * clicked class item unchanged to the fragment.
 */
package com.cyvator.schedule

import app.booking.mapping.BookableClass as ClassAdapterItemWrapper

// Referenced classes of package com.cyvator.schedule:
//            ScheduleFragment

class ClassItemClickReference(private val receiver: ScheduleFragment) : (ClassAdapterItemWrapper) -> Unit {
    override fun invoke(P0: ClassAdapterItemWrapper) = onClassItemClicked(P0)
    fun onClassItemClicked(p1: ClassAdapterItemWrapper) = receiver.onClassItemClick(p1)
}
