/*
 * A Dagger factory that turns a BookingsDao provider into BookingReminderScheduler instances;
 * create() builds the factory, and get() runs each time a scheduler is needed.
 */
package storage;

import app.data.storage.BookingReminderScheduler;
import app.data.storage.BookingsDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the BookingReminderScheduler on the BookingsDao.
 */
public final class BookingsDaoFactory implements Factory<BookingReminderScheduler> {
  private final Provider<BookingsDao> bookingsDao;

  public BookingsDaoFactory(Provider<BookingsDao> bookingsDao) {
    this.bookingsDao = bookingsDao;
  }

  @Override
  public BookingReminderScheduler get() {
    // Nothing is cached here: every call asks the provider again and builds a new scheduler.
    return new BookingReminderScheduler(bookingsDao.get());
  }

  public static BookingsDaoFactory create(Provider<BookingsDao> bookingsDao) {
    return new BookingsDaoFactory(bookingsDao);
  }
}
