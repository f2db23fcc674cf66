/*
 * Static setters that write each dependency straight into a field of the receiver. Each method
 * touches exactly one field, and none checks for null or an earlier value, so a second call simply
 * overwrites the first.
 */
package notify;

import app.booking3.BookingRepository;
import app.core.utils.SchedulersProvider;
import app.main.CommunicationBus;
import app.notify.NotificationsHandler;
import com.cyvator.notifications.BookingNotificationReceiver;

/**
 * Sets the injected fields of a BookingNotificationReceiver that the system created.
 */
public final class BookingNotificationReceiverInjector {

  public static void injectNotificationsHandler(BookingNotificationReceiver target, NotificationsHandler notificationsHandler) {
    target.notificationsHandler = notificationsHandler;
  }

  public static void injectBookingRepository(BookingNotificationReceiver target, BookingRepository bookingsService) {
    // The BookingRepository is stored in the field bookingsService, so the receiver reads it under
    // that name.
    target.bookingsService = bookingsService;
  }

  public static void injectCommunicationBus(BookingNotificationReceiver target, CommunicationBus communicationBus) {
    target.communicationBus = communicationBus;
  }

  public static void injectSchedulersProvider(BookingNotificationReceiver target, SchedulersProvider schedulersProvider) {
    target.schedulersProvider = schedulersProvider;
  }
}
