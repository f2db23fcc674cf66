/*
 * Keeps device alarms for booking reminders in line with the user's bookings and notification
 * settings by listening to events on the communication bus. start() wires three subscriptions:
 * Retry/Dismissed events reschedule all eligible bookings; BookingUpdate, RemoveBooking and
 * reminder-setting changes reschedule or cancel; and Refresh cancels everything. Scheduling turns
 * bookings into BookingNotification objects, registers one PendingIntent per notification keyed by
 * the hash of its id, and stores the list in the booking repository. Cancelling rebuilds the same
 * intents from that stored list, so the request code and intent target must stay identical in both
 * paths.
 */
package app.notify

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.booking3.AuthService
import app.booking3.BookingRepository
import app.booking3.ProfileRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logDebug
import app.core.utils.logErrorWithCause
import app.core.utils.logWarning
import app.extensions3.isWeekendOrOffset
import app.extensions3.observeOnObservable
import app.extensions3.observeOnSingle
import app.insets.getAlarmManager
import app.insets.runBlock
import app.main.CommunicationBus
import app.main.UiEvent
import app.studio2.BookingStatus2
import booking.channel.BookingType
import booking.channel.BookingType.BOOKING_CONFIRMATION
import booking.channel.BookingType.BOOKING_REMINDER_1_HOUR
import booking.channel.BookingType.BOOKING_REMINDER_24_HOUR
import booking.channel.BookingType.BOOKING_REMINDER_CHECKIN
import com.cyvator.api.entities.BookingStatus
import com.cyvator.core.BundleParcels
import com.cyvator.core.cache.UserBooking
import com.cyvator.core.notifications.NotificationEntity.BookingNotification
import com.cyvator.notifications.BookingNotificationReceiver
import calendar.CalendarHelper
import org.joda.time.DateTime
import java.util.Date
import java.util.concurrent.TimeUnit

class NotificationScheduler constructor(private val context: Context,
                                        private val bookingService: BookingRepository,
                                        private val userService: ProfileRepository,
                                        private val authService: AuthService,
                                        private val communicationBusProvider: CommunicationBus,
                                        private val schedulersProvider: SchedulersProvider) {
  /**
   * True only for a setting change whose type is one of the three reminder types;
   * BOOKING_CONFIRMATION toggles are ignored by the update subscription.
   */
  private fun isReminderType(event: UiEvent) =
      event is UiEvent.NotificationSettingChange
          && event.data.first.let {
        it == BOOKING_REMINDER_1_HOUR || it == BOOKING_REMINDER_CHECKIN || it == BOOKING_REMINDER_24_HOUR
      }

  /**
   * Waitlisted and completed bookings never get alarms; any other status needs a start time still
   * in the future and a false result from isWeekendOrOffset(24).
   */
  private fun needsAlarm(booking: UserBooking) = when (booking.bookingStatus) {
    BookingStatus2.WAITLISTED, BookingStatus2.COMPLETED -> false
    else -> booking.startsAt.isAfterNow && !booking.startsAt.isWeekendOrOffset(24)
  }

  @SuppressLint("CheckResult")
  private fun subscribeUpcoming() {
    fetchUpcomingBookings()
        .observeOnSingle(schedulersProvider)
        .subscribe(
            {
              // Only the first returned booking is handled: every entry sharing its bookingId
              // becomes a notification, and the eligibility check uses that first booking alone.
              it.firstOrNull()?.let { booking ->
                it.filter { it.bookingId == booking.bookingId }.map { CalendarHelper.toBookingNotification(it, context) }.let {
                  if (needsAlarm(booking)) {
                    scheduleAlarms(it)
                  }
                }
              }
            },
            {
              logErrorWithCause("NotificationScheduler", it,
                  "Error getting upcoming classes to set the notification alarms")
            }
        )
  }

  @SuppressLint("CheckResult")
  private fun subscribeCancellations() {
    // Any Refresh event clears every stored alarm, without the login check the other subscriptions
    // apply.
    communicationBusProvider.getResults()
        .filter { it is UiEvent.Refresh }
        .map { it as UiEvent.Refresh }
        .subscribe(
            { cancelAlarms(null) },
            { logErrorWithCause("NotificationScheduler", it, "Error cancelling alarms") }
        )
  }

  @SuppressLint("CheckResult")
  private fun subscribeToOtherUpdates() {
    // Events are filtered by kind first, then by the login state read at the time each event
    // arrives.
    communicationBusProvider.getResults()
        .filter { it is UiEvent.BookingUpdate || it is UiEvent.RemoveBooking || isReminderType(it) }
        .filter { authService.isLoggedIn() }
        .observeOnObservable(schedulersProvider)
        .subscribe(
            {
              when (it) {
                is UiEvent.BookingUpdate -> {
                  // A completed booking does not trigger a reschedule, and nothing is cancelled
                  // here either.
                  if (it.booking.status != BookingStatus.COMPLETED) {
                    subscribeUpcoming()
                  }
                }
                is UiEvent.NotificationSettingChange -> handleResult(it.data)
                is UiEvent.RemoveBooking -> cancelAlarms(null)
                else -> logWarning("NotificationScheduler", "unhandled ResultEvent ($it)")
              }
            },
            {
              logErrorWithCause("NotificationScheduler", it,
                  "Error subscribing to other updates")
            }
        )
  }

  private fun handleResult(pair: Pair<BookingType, Boolean?>) {
    // Only an explicit true re-enables; false or null cancels the alarms of that one type.
    if (pair.second == true) {
      subscribeUpcoming()
    } else {
      cancelAlarms(pair.first)
    }
  }

  /**
   * A null type cancels all stored notifications; a null list from the repository makes this a
   * no-op.
   */
  private fun cancelAlarms(type: BookingType?) {
    bookingService.getNotifications()
        ?.filter {
          type == null || it.type == type
        }
        ?.forEach {
          val alarmManager = context.getAlarmManager()
          val intent = Intent(context, BookingNotificationReceiver::class.java).apply {
            putExtra("id", it.id)
            putExtra("data", BundleParcels.toBytes(Bundle().apply {
              putParcelable(BookingNotification::class.java.name, it)
            }))
            putExtra("type", it.type.value)
          }
          // Cancellation only matches when the request code and intent equal those used in
          // scheduleAlarms; the extras are rebuilt the same way, but PendingIntent matching
          // ignores them.
          val pendingIntent = PendingIntent.getBroadcast(
              context,
              it.id.hashCode(),
              intent,
              (if (Build.VERSION.SDK_INT >= 31) 0 else PendingIntent.FLAG_UPDATE_CURRENT) or PendingIntent.FLAG_IMMUTABLE
          )

          alarmManager.cancel(pendingIntent)
        }
  }

  private fun scheduleAlarms(list: List<BookingNotification>) {
    list.forEach {
      val alarmManager = context.getAlarmManager()
      val intent = Intent(context, BookingNotificationReceiver::class.java).apply {
        putExtra("id", it.id)
        putExtra("data", BundleParcels.toBytes(Bundle().apply {
          putParcelable(BookingNotification::class.java.name, it)
        }))
        putExtra("type", it.type.value)
      }
      // The id hash is the request code, so rescheduling the same notification replaces its
      // earlier alarm through FLAG_UPDATE_CURRENT.
      val pendingIntent = PendingIntent.getBroadcast(
          context,
          it.id.hashCode(),
          intent,
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )

      val triggerAtMillis = it.computeTriggerTime()
      // -1 means the alarm time has passed; such entries are skipped here but still saved by
      // setNotifications below.
      if (triggerAtMillis != -1L) {
        logDebug("NotificationScheduler",
                         "Creating/Updating alarm for id=${it.id},bookingId=${it.bookingId},type=${it.type} at ${Date(
                             triggerAtMillis)}")

        when (it.type) {
          // Confirmation is broadcast at once rather than scheduled, as long as the class start is
          // still ahead.
          BOOKING_CONFIRMATION -> context.sendBroadcast(intent)
          BOOKING_REMINDER_CHECKIN -> {
            // Exact alarms are used on API 31+ when the app may schedule them; otherwise the alarm
            // may fire up to 15 minutes after the trigger time.
            if (Build.VERSION.SDK_INT >= 31 && alarmManager.canScheduleExactAlarms()) {
              alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
            } else {
              alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerAtMillis, 15 * 60 * 1000, pendingIntent)
            }
          }
          BOOKING_REMINDER_1_HOUR -> {
            if (Build.VERSION.SDK_INT >= 31 && alarmManager.canScheduleExactAlarms()) {
              alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
            } else {
              // Same pattern as check-in, with a 10-minute delivery window.
              alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerAtMillis, 10 * 60 * 1000, pendingIntent)
            }
          }
          // RTC does not wake the device, so this reminder may be delivered late, when the device
          // next wakes.
          BOOKING_REMINDER_24_HOUR -> alarmManager.set(AlarmManager.RTC, triggerAtMillis, pendingIntent)
        }
      } else {
        logDebug("NotificationScheduler",
                         "Creating/Updating alarm failed due to trigger time is in the past")
      }
    }

    // The whole list, past-due entries included, is stored so cancelAlarms can rebuild the
    // matching intents.
    bookingService.setNotifications(list)
  }

  /**
   * Example: a class at 18:00 with a 1-hour reminder yields 16:55; if now is 17:00, the result is
   * -1. The when must list every BookingType, so adding a type needs a new offset here.
   */
  private fun BookingNotification.computeTriggerTime(): Long {
    val now = DateTime.now()
    val classTime = now.withMillis(startsAt)
    val alarmTime = when (type) {
      BOOKING_REMINDER_CHECKIN -> classTime.minusMinutes(40)
      BOOKING_REMINDER_1_HOUR -> classTime.minusMinutes(65)
      BOOKING_REMINDER_24_HOUR -> classTime.minusMinutes(1440)
      BOOKING_CONFIRMATION -> classTime.minusMinutes(0)
    }
    val alarmTimeMillis = alarmTime.millis

    return if (alarmTimeMillis < now.millis) -1
    else alarmTimeMillis
  }

  private fun fetchUpcomingBookings() =
      BookingType.values().filter { userService.isNotificationEnabled(it) }.let {
        bookingService.getBookingsByNotificationTypes(it)
      }

  @SuppressLint("CheckResult")
  fun start() {
    communicationBusProvider.getResults()
        .filter { it is UiEvent.Retry || it is UiEvent.Dismissed }
        .debounce(4, TimeUnit.SECONDS)
        .filter { authService.isLoggedIn() }
        .flatMap { fetchUpcomingBookings().toObservable() }
        .observeOnObservable(schedulersProvider)
        .subscribe(
            { list ->
              list.filter { needsAlarm(it) }
                  .map { CalendarHelper.toBookingNotification(it, context) }
                  .runBlock {
                    scheduleAlarms(it)
                  }
            },
            {
              logErrorWithCause("NotificationScheduler", it,
                  "Error initializing NotificationsScheduler")
            }
        )

    // These two subscriptions react immediately, with no debounce, unlike the Retry/Dismissed
    // stream above.
    subscribeToOtherUpdates()

    subscribeCancellations()
  }

  companion object
}
