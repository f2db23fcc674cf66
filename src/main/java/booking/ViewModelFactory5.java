package booking;

import com.cyvator.core.ErrorMessageProvider;

import analytics.events.AnalyticsTracker;
import app.booking3.AuthService;
import app.booking3.BookingRepository;
import app.booking3.ClassCatalogRepository;
import app.booking4.CheckInTracker;
import app.core.utils.SchedulersProvider;
import app.main.CommunicationBus;
import dagger.internal.Factory;
import dagger.Lazy;

/**
 * Dagger factory that builds a BookingModuleProvider from eight lazily resolved dependencies,
 * among them the booking and class catalog repositories, authentication, the communication bus,
 * check-in tracking and analytics. The constructor and create() only store the Lazy handles, so
 * nothing is built until get(). Each get() resolves all eight and constructs a new provider
 * through newInstance.
 */
public final class ViewModelFactory5 implements Factory<BookingModuleProvider> {
  private final Lazy<BookingRepository> bookingRepository;

  private final Lazy<ClassCatalogRepository> classCatalogRepository;

  private final Lazy<AuthService> authService;

  private final Lazy<SchedulersProvider> schedulers;

  private final Lazy<CommunicationBus> communicationBus;

  private final Lazy<ErrorMessageProvider> errorMessageProvider;

  private final Lazy<CheckInTracker> checkInTracker;

  private final Lazy<AnalyticsTracker> analyticsTracker;

  public ViewModelFactory5(Lazy<BookingRepository> bookingRepository,
      Lazy<ClassCatalogRepository> classCatalogRepository, Lazy<AuthService> authService,
      Lazy<SchedulersProvider> schedulers, Lazy<CommunicationBus> communicationBus,
      Lazy<ErrorMessageProvider> errorMessageProvider, Lazy<CheckInTracker> checkInTracker,
      Lazy<AnalyticsTracker> analyticsTracker) {
    this.bookingRepository = bookingRepository;
    this.classCatalogRepository = classCatalogRepository;
    this.authService = authService;
    this.schedulers = schedulers;
    this.communicationBus = communicationBus;
    this.errorMessageProvider = errorMessageProvider;
    this.checkInTracker = checkInTracker;
    this.analyticsTracker = analyticsTracker;
  }

  @Override
  public BookingModuleProvider get() {
    // All eight dependencies are resolved here in the constructor's parameter order; Dagger's Lazy
    // caches each value, so later get() calls build new providers over the same instances rather
    // than new dependencies.
    return newInstance(bookingRepository.get(), classCatalogRepository.get(), authService.get(),
        schedulers.get(), communicationBus.get(), errorMessageProvider.get(),
        checkInTracker.get(), analyticsTracker.get());
  }

  /**
   * Wraps the eight Lazy handles without resolving any of them, which keeps creation of this
   * factory cheap.
   */
  public static ViewModelFactory5 create(Lazy<BookingRepository> bookingRepository,
      Lazy<ClassCatalogRepository> classCatalogRepository, Lazy<AuthService> authService,
      Lazy<SchedulersProvider> schedulers, Lazy<CommunicationBus> communicationBus,
      Lazy<ErrorMessageProvider> errorMessageProvider, Lazy<CheckInTracker> checkInTracker,
      Lazy<AnalyticsTracker> analyticsTracker) {
    return new ViewModelFactory5(bookingRepository, classCatalogRepository, authService, schedulers, communicationBus, errorMessageProvider, checkInTracker, analyticsTracker);
  }

  /**
   * Lets callers that already hold resolved dependencies build the provider without Lazy wrappers;
   * the eight arguments must follow the provider constructor's order exactly.
   */
  public static BookingModuleProvider newInstance(BookingRepository bookingRepository,
      ClassCatalogRepository classCatalogRepository, AuthService authService,
      SchedulersProvider schedulers, CommunicationBus communicationBus,
      ErrorMessageProvider errorMessageProvider, CheckInTracker checkInTracker,
      AnalyticsTracker analyticsTracker) {
    return new BookingModuleProvider(bookingRepository, classCatalogRepository, authService,
        schedulers, communicationBus, errorMessageProvider, checkInTracker, analyticsTracker);
  }
}
