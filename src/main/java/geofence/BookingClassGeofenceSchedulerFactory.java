/*
 * Lets Dagger build a BookingClassGeofenceScheduler from providers of the booking repository, the
 * auth service, the communication bus and the schedulers. The constructor and create only store
 * the four providers, and none of them is asked for a value until get runs.
 */
package geofence;

import app.booking3.AuthService;
import app.booking3.BookingRepository;
import app.core.utils.SchedulersProvider;
import app.main.CommunicationBus;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the BookingClassGeofenceScheduler.
 */
public final class BookingClassGeofenceSchedulerFactory implements Factory<BookingClassGeofenceScheduler> {
  private final Provider<BookingRepository> bookingRepository;
  private final Provider<AuthService> authService;
  private final Provider<CommunicationBus> communicationBus;
  private final Provider<SchedulersProvider> schedulersProvider;

  /**
   * The parameter order here is the order create passes them in, so the two must stay in step.
   */
  public BookingClassGeofenceSchedulerFactory(Provider<BookingRepository> bookingRepository, Provider<AuthService> authService, Provider<CommunicationBus> communicationBus, Provider<SchedulersProvider> schedulersProvider) {
    this.bookingRepository = bookingRepository;
    this.authService = authService;
    this.communicationBus = communicationBus;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public BookingClassGeofenceScheduler get() {
    // Each call builds a new scheduler and reads each provider once, in the order the scheduler's
    // constructor takes them: repository, auth, bus, schedulers. Whether those values are shared
    // instances is up to the providers.
    return new BookingClassGeofenceScheduler(bookingRepository.get(), authService.get(), communicationBus.get(), schedulersProvider.get());
  }

  public static BookingClassGeofenceSchedulerFactory create(Provider<BookingRepository> bookingRepository, Provider<AuthService> authService, Provider<CommunicationBus> communicationBus, Provider<SchedulersProvider> schedulersProvider) {
    return new BookingClassGeofenceSchedulerFactory(bookingRepository, authService, communicationBus, schedulersProvider);
  }
}
