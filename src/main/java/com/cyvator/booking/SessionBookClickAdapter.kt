/*
 * Forwards a session and its chosen booking option to handleSessionAction; a receiver not of type
 * ClassesScheduleFragment throws ClassCastException.
 */
package com.cyvator.booking

import app.booking2.BookingOption
import app.studio2.SessionClassDto

internal class SessionBookClickAdapter(private val receiver: Any) : (SessionClassDto, BookingOption) -> Unit {
    override fun invoke(sessionClassDto: SessionClassDto, bookingOption: BookingOption) = (receiver as ClassesScheduleFragment).handleSessionAction(sessionClassDto, bookingOption)
}
