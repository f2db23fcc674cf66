package com.cyvator.booking

import com.cyvator.core.booking.wrappers.ClassAdapterItemWrapper
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards the item whose info logo was tapped; receiver must be a ClassesScheduleFragment or the
 * cast fails.
 */
internal class InfoLogoClickAdapter(receiver: Any) : (ClassAdapterItemWrapper) -> Unit, FunctionReferenceImpl(1, receiver, ClassesScheduleFragment::class.java, "onInfoLogoClick", "onInfoLogoClick(Lcom/cyvator/core/booking/wrappers/ClassAdapterItemWrapper;)V", 0) {
    override fun invoke(p1: ClassAdapterItemWrapper) = (receiver as ClassesScheduleFragment).onInfoLogoClick(p1)
}
