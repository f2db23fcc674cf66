package app.data.storage

import com.cyvator.core.cache.UserBooking
import org.joda.time.DateTime
import ql.r_2

interface BookingsDao {

    fun cacheAll(userBookings: List<UserBooking>)

    fun getAllBookings(): r_2<List<UserBooking>>

    /**
     * Keyed by booking id plus notification type, since one booking has several reminders.
     */
    fun refresh(bookingId: String, isEnabled: Boolean, notificationType: Int)

    fun getBooking(bookingId: String, isEnabled: Boolean, notificationType: Int): r_2<UserBooking>

    fun save(userBooking: UserBooking)

    /**
     * Both parameters have defaults, so callers may pass only notificationTypes; time is read at
     * call time.
     */
    fun getFutureBookingsNotNotified(time: DateTime = DateTime.now(), notificationTypes: List<Int> = emptyList()): r_2<List<UserBooking>>

    fun deleteBooking(bookingId: String)
}
