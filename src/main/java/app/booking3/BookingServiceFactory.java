/*
 * Produces BookingRepository objects by wiring together the booking API, the bookings DAO, a
 * reminder scheduler, the communication bus and the preference store. The five Provider holders
 * stay unresolved until get(), which fetches each in order and passes them to newInstance. create
 * is a static shorthand for the constructor.
 */
package app.booking3;

import com.cyvator.api.BookingApi;

import app.data.PreferenceStore;

import app.data.storage.BookingsDao;
import app.data.storage.BookingReminderScheduler;

import app.main.CommunicationBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingServiceFactory implements Factory<BookingRepository> {
  private final Provider<BookingApi> bookingApiProvider;

  private final Provider<BookingsDao> bookingsDaoProvider;

  private final Provider<BookingReminderScheduler> bookingReminderSchedulerProvider;

  private final Provider<CommunicationBus> communicationBusProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  /**
   * Stores the holders without calling them, so no API client or DAO is created along with the
   * factory.
   */
  public BookingServiceFactory(Provider<BookingApi> bookingApiProvider,
      Provider<BookingsDao> bookingsDaoProvider,
      Provider<BookingReminderScheduler> bookingReminderSchedulerProvider,
      Provider<CommunicationBus> communicationBusProvider, Provider<PreferenceStore> preferenceStoreProvider) {
    this.bookingApiProvider = bookingApiProvider;
    this.bookingsDaoProvider = bookingsDaoProvider;
    this.bookingReminderSchedulerProvider = bookingReminderSchedulerProvider;
    this.communicationBusProvider = communicationBusProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public BookingRepository get() {
    // Resolution follows the argument order. A failure in any holder aborts before the repository
    // constructor runs, and each successful call yields a new BookingRepository.
    return newInstance(bookingApiProvider.get(), bookingsDaoProvider.get(), bookingReminderSchedulerProvider.get(), communicationBusProvider.get(), preferenceStoreProvider.get());
  }

  public static BookingServiceFactory create(Provider<BookingApi> bookingApiProvider,
      Provider<BookingsDao> bookingsDaoProvider,
      Provider<BookingReminderScheduler> bookingReminderSchedulerProvider,
      Provider<CommunicationBus> communicationBusProvider, Provider<PreferenceStore> preferenceStoreProvider) {
    return new BookingServiceFactory(bookingApiProvider, bookingsDaoProvider, bookingReminderSchedulerProvider, communicationBusProvider, preferenceStoreProvider);
  }

  /**
   * Bypasses the holders for callers that already have all five dependencies.
   */
  public static BookingRepository newInstance(BookingApi bookingApi, BookingsDao bookingsDao,
      BookingReminderScheduler bookingReminderScheduler, CommunicationBus communicationBus,
      PreferenceStore preferenceStore) {
    return new BookingRepository(bookingApi, bookingsDao, bookingReminderScheduler, communicationBus, preferenceStore);
  }
}
