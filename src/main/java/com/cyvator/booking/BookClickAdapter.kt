/*
 * Forwards a booking tap on a class to ClassesScheduleFragment.handleClassAction, casting the
 * receiver on every call.
 */
package com.cyvator.booking

import app.booking2.BookingOption
import app.booking.mapping.BookableClass

internal class BookClickAdapter(private val receiver: Any) : (BookableClass, BookingOption) -> Unit {
    override fun invoke(item: BookableClass, bookAction: BookingOption) = (receiver as ClassesScheduleFragment).handleClassAction(item, bookAction)
}
