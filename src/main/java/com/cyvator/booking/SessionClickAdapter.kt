/*
 * Routes a session tap to onSessionTap of the receiver, cast to ClassesScheduleFragment.
 */
package com.cyvator.booking

import app.studio2.SessionClassDto

internal class SessionClickAdapter(private val receiver: Any) : (SessionClassDto) -> Unit {
    override fun invoke(p1: SessionClassDto) = (receiver as ClassesScheduleFragment).onSessionTap(p1)
}
