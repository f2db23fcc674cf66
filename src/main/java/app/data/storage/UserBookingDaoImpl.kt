/*
 * Caches bookings for reminders. cacheAll and save upsert rows with the location flattened into
 * columns, and refresh changes whether one reminder was shown. The queries rebuild UserBooking
 * objects, passing times, status and time zone through the converters both ways. Reads are wrapped
 * in Single, so each subscription runs the query again.
 */
package app.data.storage

import android.database.Cursor
import androidx.room.RoomDatabase
import com.cyvator.core.cache.BookingLocation
import com.cyvator.core.cache.UserBooking
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime

/**
 * The user_booking table, written out as Room would generate it: one row per booking and reminder
 * type, the location inline; times go through TypeConverters as epoch milliseconds.
 */
class UserBookingDaoImpl(private val db: RoomDatabase) : BookingsDao {
    private val converters = TypeConverters()

    override fun cacheAll(userBookings: List<UserBooking>) = db.writeAll { userBookings.forEach(::save) }

    override fun getAllBookings(): Single<List<UserBooking>> = Single.fromCallable {
        db.readRows("SELECT * FROM user_booking", emptyArray(), ::read)
    }

    /**
     * Sets isNotificationShown to isEnabled for one reminder type of the booking, leaving the
     * booking's rows of other types as they are.
     */
    override fun refresh(bookingId: String, isEnabled: Boolean, notificationType: Int) {
        db.write(
            "UPDATE user_booking SET isNotificationShown = ? WHERE bookingId = ? AND notificationType = ?",
            isEnabled.bit(), bookingId, notificationType
        )
    }

    /**
     * .first() throws when no row matches, so the Single fails with an error rather than emitting
     * nothing.
     */
    override fun getBooking(bookingId: String, isEnabled: Boolean, notificationType: Int): Single<UserBooking> =
        Single.fromCallable {
            db.readRows(
                "SELECT * FROM user_booking WHERE bookingId = ? AND isNotificationShown = ? AND notificationType = ?",
                arrayOf(bookingId, isEnabled.bit(), notificationType), ::read
            ).first()
        }

    /**
     * The 15 values follow the 15 columns in the same order, so a new column needs a value at the
     * matching position and a higher placeholders count.
     */
    override fun save(userBooking: UserBooking) = with(userBooking) {
        db.write(
            "INSERT OR REPLACE INTO user_booking (bookingId, className, startsAt, endsAt, instructor, notificationType, " +
                "bookingStatus, isNotificationShown, id, brandId, name, address, latitude, longitude, timezone) " +
                "VALUES (${placeholders(15)})",
            bookingId, className, converters.toEpochMillis(startsAt), converters.toEpochMillis(endsAt), instructor,
            notificationType, converters.serializeBookingStatus(bookingStatus), isNotificationShown.bit(),
            location.id, location.brandId, location.name, location.address, location.latitude, location.longitude,
            converters.timeZoneToId(location.timezone)
        )
    }

    /**
     * The time comes first and then the types in order, so types 1 and 2 give IN (?,?) with the
     * arguments time, 1, 2.
     */
    override fun getFutureBookingsNotNotified(time: DateTime, notificationTypes: List<Int>): Single<List<UserBooking>> =
        Single.fromCallable {
            db.readRows(
                "SELECT * FROM user_booking WHERE startsAt > ? AND isNotificationShown = 0 " +
                    "AND notificationType IN (${placeholders(notificationTypes.size)})",
                (listOf<Any?>(converters.toEpochMillis(time)) + notificationTypes).toTypedArray(), ::read
            )
        }

    override fun deleteBooking(bookingId: String) {
        db.write("DELETE FROM user_booking WHERE bookingId = ?", bookingId)
    }

    /**
     * Rebuilds the location from its flattened columns; a NULL in any column read with !! throws,
     * and the Single fails.
     */
    private fun read(row: Cursor) = UserBooking(
        bookingId = row.text("bookingId")!!,
        className = row.text("className"),
        startsAt = converters.fromEpochMillis(row.long("startsAt"))!!,
        endsAt = converters.fromEpochMillis(row.long("endsAt"))!!,
        instructor = row.text("instructor"),
        notificationType = row.int("notificationType")!!,
        bookingStatus = converters.parseBookingStatus(row.text("bookingStatus")!!),
        isNotificationShown = row.flag("isNotificationShown")!!,
        location = BookingLocation(
            row.text("id")!!, row.text("brandId")!!, row.text("name")!!, row.text("address")!!,
            row.real("latitude"), row.real("longitude"), converters.parseTimeZone(row.text("timezone")!!)
        )
    )

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
