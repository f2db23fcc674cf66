package com.cyvator.booking

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds the fragment method as a no-argument callback; receiver must be a ClassesScheduleFragment.
 */
internal class SchedulePreviewClickAdapter(receiver: Any) : () -> Unit, FunctionReferenceImpl(
    0, receiver, ClassesScheduleFragment::class.java, "onSchedulePreviewClick", "onSchedulePreviewClick()V", 0) {
    override fun invoke() = (receiver as ClassesScheduleFragment).onSchedulePreviewClick()
}
