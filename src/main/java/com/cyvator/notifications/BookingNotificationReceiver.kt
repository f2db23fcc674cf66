/*
 * Receives booking reminder broadcasts, rebuilds the booking notification from a byte-array extra,
 * and shows it at most once per booking id and type. onReceive injects the dependencies, keeps
 * only the three reminder types from the integer "type" extra, and skips notifications whose
 * in-progress flag is already set in BookingRepository. checkAndDisplay sets that flag and asks
 * whether the notification was displayed before. If not, it shows the notification and calls
 * cancelBookingLocally. Each completion or error path then clears the flag, so a later broadcast
 * for the same booking and type is processed again.
 */
package com.cyvator.notifications

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.utils.SchedulersProvider
import app.core.utils.logDebug
import app.core.utils.logErrorWithCause
import app.core.utils.logInfo
import app.booking3.BookingRepository
import app.extensions3.observeOnCompletable
import app.extensions3.observeOnSingle
import app.main.CommunicationBus
import app.notify.NotificationsHandler
import booking.channel.BookingType
import com.cyvator.core.BundleParcels
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.notifications.NotificationEntity
import javax.inject.Inject

/**
 * this class handles booking notification intents and displays them if needed
 */
class BookingNotificationReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "BookingNotificationReceiver"
    }

    /**
     * These lateinit fields stay unset until injectDependencies runs at the start of onReceive,
     * and reading them earlier throws.
     */
    @Inject
    lateinit var notificationsHandler: NotificationsHandler

    @Inject
    lateinit var bookingsService: BookingRepository

    @Inject
    lateinit var communicationBus: CommunicationBus

    @Inject
    lateinit var schedulersProvider: SchedulersProvider

    /**
     * Calls cancelBookingLocally with the booking id, true and the type's raw value, observes it
     * on the provided schedulers, and runs postAction on completion or onError on failure. The
     * disposable is dropped, which is why the lint check is suppressed.
     */
    @SuppressLint("CheckResult")
    private fun displayNotification(
        notification: NotificationEntity.BookingNotification,
        postAction: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        bookingsService
            .cancelBookingLocally(
                notification.bookingId,
                true,
                notification.type.value
            )
            .observeOnCompletable(schedulersProvider)
            .subscribe({
                postAction()
            }, { t ->
                onError(t)
            })
    }

    /**
     * Every branch below ends by clearing the flag set first, whether the notification is shown,
     * was shown before, or the lookup fails.
     */
    @SuppressLint("CheckResult")
    private fun checkAndDisplay(notification: NotificationEntity.BookingNotification) {
        // Mark the notification as in progress, then check whether it was already shown
        bookingsService
            .setNotificationEnabled(true, notification.bookingId, notification.type)

        // The query answers whether this booking id and type has been displayed already; false
        // leads to showing it now.
        bookingsService
            .getNotificationState(notification.bookingId, notification.type)
            .observeOnSingle(schedulersProvider)
            .subscribe({ isDisplayed ->
                if (!isDisplayed) {
                    logDebug(
                        TAG,
                        "Displaying ${notification.type} notification (id=${notification.id},bookingId=${notification.bookingId},type=${notification.type})"
                    )

                    // The notification is shown before the repository call, so if
                    // cancelBookingLocally fails it stays on screen and only the flag is cleared.
                    notificationsHandler.showNotification(notification)

                    displayNotification(
                        notification,
                        {
                            logDebug(
                                TAG,
                                "notification updated as displayed on DB (id=${notification.id},bookingId=${notification.bookingId},type=${notification.type})"
                            )

                            // Success and failure clear the flag in the same way; only the success
                            // path logs.
                            bookingsService.setNotificationEnabled(
                                false,
                                notification.bookingId,
                                notification.type
                            )
                        },
                        {
                            bookingsService
                                .setNotificationEnabled(
                                    false,
                                    notification.bookingId,
                                    notification.type
                                )
                        }
                    )
                } else {
                    logInfo(
                        TAG,
                        "${notification.type} notification already shown in the past (id=${notification.id},bookingId=${notification.bookingId},type=${notification.type})"
                    )

                    // When the notification was displayed already, nothing is shown, but the flag
                    // set at the start must still be cleared.
                    bookingsService
                        .setNotificationEnabled(
                            false,
                            notification.bookingId,
                            notification.type
                        )
                }
            }, { t ->
                logErrorWithCause(
                    TAG,
                    t,
                    "Error checking if notification was shown (id=${notification.id},bookingId=${notification.bookingId},type=${notification.type})"
                )

                // Clearing the flag here keeps a failed lookup from leaving it set, which would
                // make onReceive ignore every later broadcast for this booking and type.
                bookingsService
                    .setNotificationEnabled(false, notification.bookingId, notification.type)
            })
    }

    /**
     * Receivers are not built by the injector, so fields are filled here before any use; the
     * application must be CyvatorApplication or the cast throws.
     */
    private fun injectDependencies(context: Context) {
        (context.applicationContext as CyvatorApplication)
            .appComponent
            .inject(this)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        injectDependencies(context)

        intent?.let {
            try {
                // A missing "type" extra reads as 0. Any value outside the three reminder types is
                // logged and dropped, and anything fromValue throws lands in the catch below.
                val bookingType = BookingType.fromValue(intent.getIntExtra("type", 0))

                when (bookingType) {
                    (BookingType.BOOKING_REMINDER_1_HOUR),
                    (BookingType.BOOKING_REMINDER_CHECKIN),
                    (BookingType.BOOKING_REMINDER_24_HOUR) -> {

                        // If the "data" extra is missing, handling ends without a log.
                        val notificationData = intent.getByteArrayExtra("data")
                        if (notificationData != null) {
                            // The bytes go through BundleParcels.toParcel and are read back as a
                            // Bundle; a null bundle leaves the notification null.
                            val dataBundle = BundleParcels.toParcel(notificationData).readBundle()

                            // The app's class loader is set before getParcelable, because a bundle
                            // rebuilt from raw bytes may otherwise fail to resolve the app's
                            // Parcelable class. The entry is keyed by that class's fully qualified
                            // name.
                            val notification = dataBundle?.let { bundle ->
                                bundle.classLoader = NotificationEntity.BookingNotification::class.java.classLoader
                                bundle.getParcelable<NotificationEntity.BookingNotification>(
                                    NotificationEntity.BookingNotification::class.java.name
                                )
                            }

                            // A null notification, from a missing bundle or key, is dropped
                            // without a log.
                            notification?.let {
                                // If this notification is not in progress, just attempt to show it
                                // otherwise ignore it as it's already been notified
                                if (!bookingsService.isNotificationEnabled(
                                        notification.bookingId,
                                        notification.type
                                    )
                                ) {
                                    // Only a notification whose flag is clear reaches the check,
                                    // so a repeat broadcast while one is being handled is ignored.
                                    checkAndDisplay(notification)
                                } else {
                                    logDebug(
                                        TAG,
                                        "Received notification for display, but it's already in-progress so ignoring...(id=${it.id},bookingId=${it.bookingId}, id=${it.id})"
                                    )
                                }
                            }
                        }
                    }

                    else -> {
                        logInfo(TAG, "Ignoring unhandled notification $bookingType.")
                    }
                }
            } catch (e: Throwable) {
                // Only exceptions thrown synchronously while decoding or dispatching are caught
                // here; failures in the asynchronous chains go to their own error handlers.
                logErrorWithCause(TAG, e, "Error receiving booking notification")
            }
        }
    }
}
