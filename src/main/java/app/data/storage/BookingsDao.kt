/*
 * Declares the storage contract for cached booking reminder rows, which are keyed by booking id
 * and numeric notification type; reads come back as RxJava Singles and writes are plain calls.
 */
package app.data.storage

import com.cyvator.core.cache.UserBooking
import org.joda.time.DateTime
import io.reactivex.rxjava3.core.Single

interface BookingsDao {

    fun cacheAll(userBookings: List<UserBooking>)

    fun getAllBookings(): Single<List<UserBooking>>

    fun refresh(bookingId: String, isEnabled: Boolean, notificationType: Int)

    fun getBooking(bookingId: String, isEnabled: Boolean, notificationType: Int): Single<UserBooking>

    fun save(userBooking: UserBooking)

    /**
     * The defaults are the current time, evaluated at each call, and an empty type list.
     */
    fun getFutureBookingsNotNotified(time: DateTime = DateTime.now(), notificationTypes: List<Int> = emptyList()): Single<List<UserBooking>>

    fun deleteBooking(bookingId: String)
}
