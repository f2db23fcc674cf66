package com.cyvator.booking

import com.cyvator.core.booking.BookActionType
import com.cyvator.core.booking.wrappers.ClassAdapterItemWrapper
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Two-argument bound callback; invoke casts receiver to ClassesScheduleFragment, so any other
 * receiver throws ClassCastException on click.
 */
internal class BookClickAdapter(receiver: Any) : (ClassAdapterItemWrapper, BookActionType) -> Unit, FunctionReferenceImpl(2, receiver, ClassesScheduleFragment::class.java, "onBookClicked", "onBookClicked(Lcom/cyvator/core/booking/wrappers/ClassAdapterItemWrapper;Lcom/cyvator/core/booking/BookActionType;)V", 0) {
    override fun invoke(item: ClassAdapterItemWrapper, bookAction: BookActionType) = (receiver as ClassesScheduleFragment).onBookClicked(item, bookAction)
}
