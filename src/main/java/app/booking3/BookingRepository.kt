/*
 * Wraps the remote booking API calls as RxJava Singles and Completables and attaches local side
 * effects on success: deleting rows through the bookings DAO, scheduling or caching reminders
 * through the reminder scheduler, and posting UI events on the communication bus. These side
 * effects sit in doOnSuccess, so they run only after a subscription and a successful call, and
 * before the subscriber receives the value. loadBookings makes one extra lookup for each
 * waitlisted booking through fetchBookingForSchedule. It then caches reminders and passes the
 * list, together with this repository, to a refresh handler. Per-booking notification switches
 * live in the preference store under a (type, bookingId) key.
 */
package app.booking3

import com.cyvator.api.BookingApi
import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.Room
import com.cyvator.api.entities.request.BookingRequest
import com.cyvator.api.entities.request.SeatUpdateRequest
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.booking.entities.toGroupBookingDto
import com.cyvator.core.booking.wrappers.BookingRequestParams
import com.cyvator.core.booking.wrappers.toSessionBookingRequest
import com.cyvator.core.notifications.NotificationEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.joda.time.LocalDate
import app.data.storage.BookingReminderScheduler
import app.data.storage.BookingsDao
import booking.channel.BookingType
import app.main.CommunicationBus
import app.main.UiEvent
import app.data.PreferenceStore

class BookingRepository(
    private val bookingApi: BookingApi,
    internal val bookingsDao: BookingsDao,
    internal val bookingsDaoHelper: BookingReminderScheduler,
    internal val communicationBusProvider: CommunicationBus,
    private val preferenceStore: PreferenceStore,
) {


    /**
     * The response passes through CancelBookingMapper before the side effects, so the posted
     * schedule entry carries the response's cancellable flag. A false sendNotifications is sent as
     * null, not false.
     */
    fun cancelBooking(
        locationId: String,
        bookingId: String,
        sendNotifications: Boolean
    ) =
        bookingApi.cancelBooking(
            locationId,
            bookingId,
            if (sendNotifications) true else null
        )
            .map { CancelBookingMapper(it) }
            .doOnSuccess {
                // The local row is deleted before the UI event is posted.
                bookingsDao.deleteBooking(bookingId)

                // The !! requires classBookingInfo in the cancel response. If it is absent, the
                // exception ends the Single with an error after the local delete has already run.
                communicationBusProvider.postResult(
                    UiEvent.RemoveBooking(
                        it.classBookingInfo!!.scheduleEntry
                    )
                )
            }

    /**
     * ignoreElement returns a Completable, so the session booking in the response is used only for
     * the event. A false waitlist is sent as null.
     */
    fun cancelSessionBooking(
        locationId: String,
        bookingId: String,
        waitlist: Boolean
    ) =
        bookingApi.cancelSessionBooking(
            locationId,
            bookingId,
            if (waitlist) true else null
        )
            .doOnSuccess {
                bookingsDao.deleteBooking(bookingId)
                communicationBusProvider.postResult(UiEvent.RemoveSessionBooking(it.sessionBooking))
            }.ignoreElement()

    /**
     * CheckInClassMapper turns the response into a Booking whose status and cancellable flag come
     * from the response's top level. Reminders are then rescheduled and a BookingUpdate is posted,
     * in that order.
     */
    fun checkInToClass(
        locationId: String,
        bookingId: String
    ) = bookingApi.checkInToClass(locationId, bookingId)
        .map(CheckInClassMapper)
        .doOnSuccess {
            bookingsDaoHelper.scheduleBookingReminders(it)
            communicationBusProvider.postResult(UiEvent.BookingUpdate(it))
        }

    /**
     * This follows the same shape as checkInToClass, but SessionBookingExtractor supplies the
     * value for the session reminder scheduler and the SessionBookingUpdate event.
     */
    fun checkInToSession(
        locationId: String,
        bookingId: String
    ) = bookingApi.checkInToSession(locationId, bookingId)
        .map(SessionBookingExtractor)
        .doOnSuccess {
            bookingsDaoHelper.scheduleSessionBookingReminders(it)
            communicationBusProvider.postResult(UiEvent.SessionBookingUpdate(it))
        }

    /**
     * resourceId must be set, or the !! throws synchronously from this call before any Single
     * exists.
     */
    fun checkSessionBookingStatus(requestParams: BookingRequestParams) =
        bookingApi.checkSessionBookingStatus(
            requestParams.locationId,
            requestParams.sessionTypeId,
            requestParams.resourceId!!,
            requestParams.dateTime?.date.toString()
        )

    fun fetchBookingForSchedule(
        locationId: String,
        scheduleEntryId: String
    ) =
        bookingApi.getBookingByScheduleId(
            locationId = locationId,
            scheduleEntryId = scheduleEntryId
        )
            .map(BookingResponseMerger)
            .doOnSuccess {
                val booking = it.booking

                // Caching is started with its own subscribe(), so the returned Single neither
                // waits for it nor sees its errors. A response without a booking caches nothing.
                if (booking != null)
                    bookingsDaoHelper.cacheBookingReminders(listOf(booking.toGroupBookingDto())).subscribe()
            }


    /**
     * This reads pending reminders from the scheduler for the given types and makes no network
     * call.
     */
    fun getBookingsByNotificationTypes(notificationTypes: List<BookingType>) =
        bookingsDaoHelper.getPendingReminders(notificationTypes)


    /**
     * The request uses the current local date as startDate, and statusList and
     * pendingScheduleAlarmsOnly are handed to the mapper. Unlike loadBookings, nothing is cached
     * and no event is posted.
     */
    fun fetchBookingDtos(
        statusList: List<BookingStatus> =
            listOf(BookingStatus.BOOKED, BookingStatus.WAITLISTED),
        pendingScheduleAlarmsOnly: Boolean = false
    ): Single<List<BookingDto>> =
        bookingApi.getUserBookings(
            startDate = LocalDate().toString()
        )
            .map(UserBookingsMapper2(statusList, pendingScheduleAlarmsOnly))


    fun getNotifications() =
        preferenceStore.getBookingNotifications()

    /**
     * The default statusList adds COMPLETED and CLUB_CANCELED to the default of fetchBookingDtos.
     * fetchFullGroupX is used only by the refresh handler at the end of the chain.
     */
    fun loadBookings(
        statusList: List<BookingStatus> =
            listOf(
                BookingStatus.BOOKED, BookingStatus.WAITLISTED, BookingStatus.COMPLETED, BookingStatus.CLUB_CANCELED
            ),
        fetchFullGroupX: Boolean = true
    ): Single<List<BookingDto>> =
        if (preferenceStore.isBookingsFetchDisabled())
            /**
             * With fetching disabled, nothing after this runs: no request, no reminder caching and
             * no refresh handler.
             */
            Single.just(listOf())
        else
            // No date bound: the member's past bookings (completed) and coming ones (booked,
            // waitlisted) alike.
            bookingApi.getUserBookings().flatMap { bookingResponse ->
                val bookings = bookingResponse.bookings

                // Waitlisted group class bookings (this list holds no private sessions) get one
                // extra lookup each, run concurrently; other bookings pass through unchanged, so
                // the merged list can come back in a different order from the response.
                Single.merge(bookings.map {
                    if (it.status == BookingStatus.WAITLISTED) {
                        // extra lookup by schedule entry; the original booking is kept on failure
                        fetchBookingForSchedule(it.scheduleEntry.locationId, it.scheduleEntry.id)
                            .map(BookingOrFallback(it))
                            .onErrorReturnItem(it)
                    } else {
                        // Non-waitlisted bookings are wrapped as already-completed Singles so that
                        // every element can go into the same merge.
                        Single.just(it)
                    }
                }).toList()
                    .map(UserBookingsWrapper(bookingResponse))
            }.map(ActiveUserBookingsMapper(statusList))
                .flatMap { bookings ->
                    bookingsDaoHelper.cacheBookingReminders(
                        bookings
                    )
                        .map(FixedBookingsProvider(bookings))
                }
                .doOnSuccess(BookingsRefreshHandler(fetchFullGroupX, this))


    /**
     * A key with no stored entry counts as disabled because of the == true comparison.
     */
    fun isNotificationEnabled(bookingId: String, notificationType: BookingType) =
        preferenceStore.getNotificationSettings()[notificationType to bookingId] == true

    /**
     * BookingRoomAssigner attaches the optional room to the result before reminders are scheduled.
     * Retry is posted after BookingUpdate.
     */
    fun makeBooking(
        locationId: String,
        scheduleEntryId: String,
        request: BookingRequest,
        room: Room? = null
    ) =
        bookingApi.makeBooking(locationId, scheduleEntryId, request)
            .map(BookingRoomAssigner(room))
            .doOnSuccess {
                bookingsDaoHelper.scheduleBookingReminders(it)
                communicationBusProvider.postResult(UiEvent.BookingUpdate(it))
                communicationBusProvider.postResult(UiEvent.Retry)
            }

    /**
     * The request body comes from params.toSessionBookingRequest(). On success, session reminders
     * are scheduled, then SessionBookingUpdate and Retry are posted.
     */
    fun makeSessionBooking(params: BookingRequestParams) =
        bookingApi.makeSessionBooking(params.locationId, params.toSessionBookingRequest())
            .map(SessionBookingMapper)
            .doOnSuccess {
                bookingsDaoHelper.scheduleSessionBookingReminders(it)
                communicationBusProvider.postResult(UiEvent.SessionBookingUpdate(it))
                communicationBusProvider.postResult(UiEvent.Retry)
            }


    /**
     * This writes under the same (type, bookingId) key that isNotificationEnabled reads.
     */
    fun setNotificationEnabled(enable: Boolean, bookingId: String, notificationType: BookingType) {
        preferenceStore.getNotificationSettings()[notificationType to bookingId] = enable
    }

    private var notifications: List<NotificationEntity.BookingNotification>? = null

    /**
     * The list is kept in the field and also written to the preference store, which is where
     * getNotifications reads from.
     */
    fun setNotifications(list: List<NotificationEntity.BookingNotification>) {
        notifications = list
        preferenceStore.setBookingNotifications(list)
    }

    /**
     * Only the new seat id is sent. The result goes through SessionRoomAssigner with the given
     * room, then follows the same reminder, BookingUpdate and Retry sequence as makeBooking.
     */
    fun updateSeat(
        locationId: String,
        bookingId: String,
        seatId: String,
        room: Room?
    ) = bookingApi.updateBooking(
        locationId,
        bookingId,
        SeatUpdateRequest(seatId = seatId)
    )
        .map(SessionRoomAssigner(room))
        .doOnSuccess {
            bookingsDaoHelper.scheduleBookingReminders(it)
            communicationBusProvider.postResult(UiEvent.BookingUpdate(it))
            communicationBusProvider.postResult(UiEvent.Retry)
        }


    /**
     * The DAO refresh runs only when the Completable is subscribed. Its return value is discarded,
     * and any exception it throws becomes onError.
     */
    fun cancelBookingLocally(
        bookingId: String,
        tryOutboxInsert: Boolean,
        outboxId: Int
    ) =
        Completable.fromCallable {
            bookingsDao.refresh(bookingId, tryOutboxInsert, outboxId)
        }

    fun getNotificationState(bookingId: String, notificationType: BookingType) =
        bookingsDaoHelper.isNotificationScheduled(bookingId, notificationType)


}
