/*
 * Wraps ScheduleFragment.onClassItemClick as a one-argument function value, so each clicked class
 * item is passed unchanged to the fragment.
 */
package com.cyvator.schedule

import app.booking.mapping.BookableClass as ClassAdapterItemWrapper

// Referenced classes of package com.cyvator.schedule:
//            ScheduleFragment

class ClassItemClickListener(private val receiver: ScheduleFragment) : (ClassAdapterItemWrapper) -> Unit {
    override fun invoke(P0: ClassAdapterItemWrapper) = onClassItemClicked(P0)
    fun onClassItemClicked(p1: ClassAdapterItemWrapper) = receiver.onClassItemClick(p1)
}
