package com.cyvator.booking

import com.cyvator.core.booking.wrappers.ClassAdapterItemWrapper
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One-argument bound callback forwarding the clicked item; receiver must be a
 * ClassesScheduleFragment or invoke throws.
 */
internal class ClassItemClickAdapter(receiver: Any) : (ClassAdapterItemWrapper) -> Unit, FunctionReferenceImpl(1, receiver, ClassesScheduleFragment::class.java, "onClassItemClicked", "onClassItemClicked(Lcom/cyvator/core/booking/wrappers/ClassAdapterItemWrapper;)V", 0) {
    override fun invoke(p1: ClassAdapterItemWrapper) = (receiver as ClassesScheduleFragment).onClassItemClicked(p1)
}
