package app.booking3;

import com.cyvator.api.BookingApi;

import app.data.PreferenceStore;

import app.data.storage.BookingsDao;
import app.data.storage.BookingReminderScheduler;

import app.main.CommunicationBus;

import il.e_2;

import om.a_2;

/**
 * Despite its name, this produces a BookingRepository, including a BookingReminderScheduler.
 */
public final class BookingServiceFactory implements e_2<BookingRepository> {
  private final a_2<BookingApi> bookingApiProvider;

  private final a_2<BookingsDao> bookingsDaoProvider;

  private final a_2<BookingReminderScheduler> bookingReminderSchedulerProvider;

  private final a_2<CommunicationBus> communicationBusProvider;

  private final a_2<PreferenceStore> preferenceStoreProvider;

  /**
   * Holders are stored unresolved.
   */
  public BookingServiceFactory(a_2<BookingApi> bookingApiProvider,
      a_2<BookingsDao> bookingsDaoProvider,
      a_2<BookingReminderScheduler> bookingReminderSchedulerProvider,
      a_2<CommunicationBus> communicationBusProvider, a_2<PreferenceStore> preferenceStoreProvider) {
    this.bookingApiProvider = bookingApiProvider;
    this.bookingsDaoProvider = bookingsDaoProvider;
    this.bookingReminderSchedulerProvider = bookingReminderSchedulerProvider;
    this.communicationBusProvider = communicationBusProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  /**
   * Each call resolves all five holders and creates a new BookingRepository.
   */
  @Override
  public BookingRepository get() {
    return newInstance(bookingApiProvider.get(), bookingsDaoProvider.get(), bookingReminderSchedulerProvider.get(), communicationBusProvider.get(), preferenceStoreProvider.get());
  }

  public static BookingServiceFactory create(a_2<BookingApi> bookingApiProvider,
      a_2<BookingsDao> bookingsDaoProvider,
      a_2<BookingReminderScheduler> bookingReminderSchedulerProvider,
      a_2<CommunicationBus> communicationBusProvider, a_2<PreferenceStore> preferenceStoreProvider) {
    return new BookingServiceFactory(bookingApiProvider, bookingsDaoProvider, bookingReminderSchedulerProvider, communicationBusProvider, preferenceStoreProvider);
  }

  /**
   * Direct construction from resolved values.
   */
  public static BookingRepository newInstance(BookingApi bookingApi, BookingsDao bookingsDao,
      BookingReminderScheduler bookingReminderScheduler, CommunicationBus communicationBus,
      PreferenceStore preferenceStore) {
    return new BookingRepository(bookingApi, bookingsDao, bookingReminderScheduler, communicationBus, preferenceStore);
  }
}
