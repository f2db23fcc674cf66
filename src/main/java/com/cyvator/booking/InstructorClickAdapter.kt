/*
 * Forwards an instructor tap to onInstructorClick, casting the receiver to ClassesScheduleFragment
 * on each call.
 */
package com.cyvator.booking

import com.cyvator.core.booking.entities.InstructorDto

internal class InstructorClickAdapter(private val receiver: Any) : (InstructorDto) -> Unit {
    override fun invoke(instructorDto: InstructorDto) = (receiver as ClassesScheduleFragment).onInstructorClick(instructorDto)
}
