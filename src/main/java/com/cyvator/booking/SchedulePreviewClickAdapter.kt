/*
 * Calls onHelpClick on the receiver, cast to ClassesScheduleFragment, when invoked.
 */
package com.cyvator.booking


internal class SchedulePreviewClickAdapter(private val receiver: Any) : () -> Unit {
    override fun invoke() = (receiver as ClassesScheduleFragment).onHelpClick()
}
