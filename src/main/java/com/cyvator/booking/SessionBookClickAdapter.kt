package com.cyvator.booking

import com.cyvator.core.booking.BookActionType
import app.studio2.SessionClassDto
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards the session and chosen booking action; arity 2 matches the signature string, receiver
 * must be ClassesScheduleFragment.
 */
internal class SessionBookClickAdapter(receiver: Any) : (SessionClassDto, BookActionType) -> Unit, FunctionReferenceImpl(2, receiver, ClassesScheduleFragment::class.java, "sessionBookClick", "sessionBookClick(Lcom/cyvator/core/booking/entities/SessionClassDto;Lcom/cyvator/core/booking/BookActionType;)V", 0) {
    override fun invoke(sessionClassDto: SessionClassDto, bookingOption: BookActionType) = (receiver as ClassesScheduleFragment).sessionBookClick(sessionClassDto, bookingOption)
}
