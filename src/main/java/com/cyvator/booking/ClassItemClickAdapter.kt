/*
 * Routes a class tap to onClassTap of the receiver, cast to ClassesScheduleFragment.
 */
package com.cyvator.booking

import app.booking.mapping.BookableClass

internal class ClassItemClickAdapter(private val receiver: Any) : (BookableClass) -> Unit {
    override fun invoke(p1: BookableClass) = (receiver as ClassesScheduleFragment).onClassTap(p1)
}
