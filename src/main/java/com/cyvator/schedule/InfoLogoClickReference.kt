/*
 * Routes an info-logo click to ScheduleFragment.showLinkDialog, passing the clicked class through
 * as the single argument.
 */
package com.cyvator.schedule

import app.booking.mapping.BookableClass as ClassAdapterItemWrapper

// Referenced classes of package com.cyvator.schedule:
//            ScheduleFragment

class InfoLogoClickReference(private val receiver: ScheduleFragment) : (ClassAdapterItemWrapper) -> Unit {
    override fun invoke(P0: ClassAdapterItemWrapper) = onInfoLogoClick(P0)
    fun onInfoLogoClick(p1: ClassAdapterItemWrapper) = receiver.showLinkDialog(p1)
}
