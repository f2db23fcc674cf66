/*
 * Supplies InstructorDetailViewModel instances to a Dagger graph. The constructor, or create,
 * stores the providers; each get pulls one value from every provider and passes them by position
 * to createState, which calls the view model constructor. createState can also be called directly
 * with already resolved values, without going through the providers. Only the provider references
 * are kept, so whether two view models share a dependency is decided by how each provider is
 * scoped, not by this class.
 */
package app.booking4;

import com.cyvator.core.ErrorMessageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.booking3.ClassCatalogRepository;
import app.booking3.StudioRepository;
import app.booking3.BookingRepository;
import app.booking3.AuthService;

import analytics.events.AnalyticsTracker;

import app.core.utils.SchedulersProvider;

import app.main.CommunicationBus;

import app.data.PreferenceStore;

/**
 * Builds InstructorDetailViewModel from ten providers queried on each get.
 */
public final class LargeStateFactory implements Factory<InstructorDetailViewModel> {
  /**
   * Field names do not follow the provided types; this one, for example, yields
   * SchedulersProvider. Wire and read the fields by type.
   */
  private final Provider<SchedulersProvider> storageProvider;

  private final Provider<PreferenceStore> analyticsProvider;

  private final Provider<CheckInTracker> networkProvider;

  private final Provider<AuthService> preferencesProvider;

  private final Provider<StudioRepository> cacheProvider;

  private final Provider<BookingRepository> repositoryProvider;

  private final Provider<ClassCatalogRepository> dispatcherProvider;

  private final Provider<ErrorMessageProvider> coordinatorProvider;

  private final Provider<CommunicationBus> loggerProvider;

  private final Provider<AnalyticsTracker> scheduleProvider;

  public LargeStateFactory(Provider<SchedulersProvider> storageProvider,
      Provider<PreferenceStore> analyticsProvider, Provider<CheckInTracker> networkProvider,
      Provider<AuthService> preferencesProvider, Provider<StudioRepository> cacheProvider,
      Provider<BookingRepository> repositoryProvider, Provider<ClassCatalogRepository> dispatcherProvider,
      Provider<ErrorMessageProvider> coordinatorProvider, Provider<CommunicationBus> loggerProvider,
      Provider<AnalyticsTracker> scheduleProvider) {
    this.storageProvider = storageProvider;
    this.analyticsProvider = analyticsProvider;
    this.networkProvider = networkProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.loggerProvider = loggerProvider;
    this.scheduleProvider = scheduleProvider;
  }

  public static LargeStateFactory create(Provider<SchedulersProvider> storageProvider,
      Provider<PreferenceStore> analyticsProvider, Provider<CheckInTracker> networkProvider,
      Provider<AuthService> preferencesProvider, Provider<StudioRepository> cacheProvider,
      Provider<BookingRepository> repositoryProvider, Provider<ClassCatalogRepository> dispatcherProvider,
      Provider<ErrorMessageProvider> coordinatorProvider, Provider<CommunicationBus> loggerProvider,
      Provider<AnalyticsTracker> scheduleProvider) {
    // Every parameter has a distinct type, so passing the providers in a different order fails to
    // compile instead of mixing up dependencies.
    return new LargeStateFactory(storageProvider, analyticsProvider, networkProvider, preferencesProvider, cacheProvider, repositoryProvider, dispatcherProvider, coordinatorProvider, loggerProvider, scheduleProvider);
  }

  public static InstructorDetailViewModel createState(SchedulersProvider storage, PreferenceStore analytics,
      CheckInTracker network, AuthService preferences, StudioRepository cache,
      BookingRepository repository, ClassCatalogRepository dispatcher, ErrorMessageProvider coordinator, CommunicationBus logger,
      AnalyticsTracker schedule) {
    // The view model receives its dependencies in this exact order, SchedulersProvider first and
    // AnalyticsTracker last, matching the parameter list above.
    return new InstructorDetailViewModel(storage, analytics, network, preferences, cache, repository, dispatcher, coordinator, logger, schedule);
  }

  @Override
  public InstructorDetailViewModel get() {
    // Java evaluates these arguments left to right, so each get calls the ten providers once in
    // declaration order. If one throws, the providers after it are never called and no view model
    // is built.
    return createState(storageProvider.get(), analyticsProvider.get(), networkProvider.get(), preferencesProvider.get(), cacheProvider.get(), repositoryProvider.get(), dispatcherProvider.get(), coordinatorProvider.get(), loggerProvider.get(), scheduleProvider.get());
  }
}
