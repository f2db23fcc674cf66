/*
 * Routes a tap on a class's info logo to openLinkDialog of ClassesScheduleFragment.
 */
package com.cyvator.booking

import app.booking.mapping.BookableClass

internal class InfoLogoClickAdapter(private val receiver: Any) : (BookableClass) -> Unit {
    override fun invoke(p1: BookableClass) = (receiver as ClassesScheduleFragment).openLinkDialog(p1)
}
