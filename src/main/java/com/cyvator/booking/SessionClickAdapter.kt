package com.cyvator.booking

import app.studio2.SessionClassDto
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The signature string names a different SessionClassDto package than the import; invoke relies
 * only on the cast.
 */
internal class SessionClickAdapter(receiver: Any) : (SessionClassDto) -> Unit, FunctionReferenceImpl(1, receiver, ClassesScheduleFragment::class.java, "onSessionClicked", "onSessionClicked(Lcom/cyvator/core/booking/entities/SessionClassDto;)V", 0) {
    override fun invoke(p1: SessionClassDto) = (receiver as ClassesScheduleFragment).onSessionClicked(p1)
}
