package com.cyvator.booking

import com.cyvator.core.booking.entities.InstructorDto
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards the tapped instructor to the fragment; a receiver that is not ClassesScheduleFragment
 * fails the cast.
 */
internal class InstructorClickAdapter(receiver: Any) : (InstructorDto) -> Unit, FunctionReferenceImpl(1, receiver, ClassesScheduleFragment::class.java, "onInstructorClicked", "onInstructorClicked(Lcom/cyvator/core/booking/entities/InstructorDto;)V", 0) {
    override fun invoke(instructorDto: InstructorDto) = (receiver as ClassesScheduleFragment).onInstructorClicked(instructorDto)
}
