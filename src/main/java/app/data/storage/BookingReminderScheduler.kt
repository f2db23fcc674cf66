package app.data.storage

import app.mapping.toUserBooking
import app.mapping.toUserBookingDto
import app.studio2.BookingStatus2
import booking.channel.BookingType
import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.SessionBooking
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.booking.entities.toGroupBookingDto
import com.cyvator.core.booking.entities.toPrivateBookingDto
import com.cyvator.core.booking.entities.toUserBookingFromSession
import com.cyvator.core.cache.UserBooking
import io.reactivex.rxjava3.core.Single

/**
 * Schedules local notifications for bookings.
 */
class BookingReminderScheduler constructor(
    private val bookingsDao: BookingsDao
) {
    /**
     * Schedule reminder notifications for a single booking.
     */
    fun scheduleBookingReminders(booking: Booking) = scheduleReminders(booking)

    /**
     * Schedule reminder notifications for a session booking.
     */
    fun scheduleSessionBookingReminders(booking: SessionBooking) = scheduleSessionReminders(booking)

    /**
     * Retrieves a list of user bookings that have pending notifications based on the specified notification types.
     *
     * @param notificationTypes List of BookingType for which bookings needs to be fetched.
     * @return A source emitting a list of UserBookings that match the criteria.
     */
    fun getPendingReminders(notificationTypes: List<BookingType>): Single<List<UserBooking>> {
        // The DAO stores notification types as Int, so each BookingType becomes its value.
        val typesId = notificationTypes.map { it.value }
        return bookingsDao.getFutureBookingsNotNotified(notificationTypes = typesId)
    }

    /**
     * Returns true if the notification of type [notificationType] is scheduled for the booking with [bookingId].
     */
    fun isNotificationScheduled(bookingId: String, notificationType: BookingType): Single<Boolean> {
        // Any emitted booking means scheduled; the onErrorReturn fallback turns any error into false.
        return bookingsDao
            .getBooking(bookingId, true, notificationType.value)
            .map { true }
            .onErrorReturn { false }
    }

    /**
     * Builds every reminder row for the given bookings and keeps the isNotificationShown flag of rows
     * already cached.
     */
    fun cacheBookingReminders(bookings: List<BookingDto>): Single<List<UserBooking>> {
        val allBookings = ArrayList<UserBooking>()
        // Each booking always gets 1-hour and 24-hour rows; the check-in row is added only when
        // eligible.
        bookings.map { booking ->
            allBookings.add(booking.toUserBookingDto(BookingType.BOOKING_REMINDER_1_HOUR))
            allBookings.add(booking.toUserBookingDto(BookingType.BOOKING_REMINDER_24_HOUR))
            if (booking.eligibleForReminder()) {
                allBookings.add(booking.toUserBookingDto(BookingType.BOOKING_REMINDER_CHECKIN))
            }
        }

        return bookingsDao.getAllBookings()
            .map { bookings ->
                val notificationSettingMap = bookings.associateBy { it.bookingId to it.notificationType }
                val bookingNotifications: MutableList<UserBooking> = mutableListOf()
                allBookings.forEach { notificationSetting ->
                    val key = notificationSetting.bookingId to notificationSetting.notificationType
                    bookingNotifications.add(if (notificationSettingMap.containsKey(key)) {
                        notificationSetting.copy(isNotificationShown = notificationSettingMap.getValue(key).isNotificationShown)
                    } else {
                        notificationSetting
                    })
                }
                // Writes every built row, including ones whose flag was carried over.
                bookingsDao.cacheAll(bookingNotifications)
                return@map bookingNotifications
            }
    }

    /**
     * Check-in needs a physical location and a BOOKED status.
     */
    private fun BookingDto.eligibleForReminder() =
        scheduleEntry.locationType.let { it == null || it == "physical" } && this.status == BookingStatus2.BOOKED

    private fun cacheBooking(booking: UserBooking) {
        bookingsDao.save(booking)
    }

    private fun scheduleReminders(booking: Booking) {
        // The 24-hour reminder is always saved, whatever the status.
        cacheBooking(booking.toUserBooking(BookingType.BOOKING_REMINDER_24_HOUR))
        // Waitlisted and completed bookings get no 1-hour reminder.
        if (booking.status != BookingStatus.WAITLISTED && booking.status != BookingStatus.COMPLETED) {
            cacheBooking(booking.toUserBooking(BookingType.BOOKING_REMINDER_1_HOUR))
        }
        // Notify for check-in only if the booking is not virtual and is booked.
        if (booking.toGroupBookingDto().eligibleForReminder()) {
            cacheBooking(booking.toUserBooking(BookingType.BOOKING_REMINDER_CHECKIN))
        }
    }

    private fun scheduleSessionReminders(booking: SessionBooking) {
        // Same rules as scheduleReminders, applied to a session booking.
        cacheBooking(booking.toUserBookingFromSession(BookingType.BOOKING_REMINDER_24_HOUR))
        if (booking.bookingStatus != BookingStatus.WAITLISTED && booking.bookingStatus != BookingStatus.COMPLETED) {
            cacheBooking(booking.toUserBookingFromSession(BookingType.BOOKING_REMINDER_1_HOUR))
        }
        // Notify for check-in only if the booking is not virtual and is booked.
        if (booking.toPrivateBookingDto().eligibleForReminder()) {
            cacheBooking(booking.toUserBookingFromSession(BookingType.BOOKING_REMINDER_CHECKIN))
        }
    }
}
