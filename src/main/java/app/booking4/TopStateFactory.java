/*
 * Supplies BookingConfirmationViewModel instances from nine stored providers. The constructor and
 * create store them. Each get calls every provider once, left to right, and passes the results to
 * createState, which forwards them by position to the view model constructor. createState can also
 * be used directly with resolved values. No state is shared between calls except the provider
 * references themselves.
 */
package app.booking4;

import com.cyvator.core.ErrorMessageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.booking3.AuthService;
import app.booking3.BookingRepository;
import app.booking3.ClassCatalogRepository;
import app.booking3.PackageRepository;
import app.booking3.ProfileRepository;

import app.main.CommunicationBus;

import analytics.events.AnalyticsTracker;

import app.core.utils.SchedulersProvider;

/**
 * Builds BookingConfirmationViewModel from nine providers queried on each get.
 */
public final class TopStateFactory implements Factory<BookingConfirmationViewModel> {
  private final Provider<SchedulersProvider> storageProvider;

  private final Provider<ClassCatalogRepository> dispatcherProvider;

  private final Provider<AuthService> preferencesProvider;

  private final Provider<BookingRepository> repositoryProvider;

  /**
   * keyProvider yields PackageRepository and tokenProvider below yields ProfileRepository; the
   * names mean nothing beyond their position in the argument lists.
   */
  private final Provider<PackageRepository> keyProvider;

  private final Provider<ProfileRepository> tokenProvider;

  private final Provider<CommunicationBus> loggerProvider;

  private final Provider<ErrorMessageProvider> coordinatorProvider;

  private final Provider<AnalyticsTracker> scheduleProvider;

  public TopStateFactory(Provider<SchedulersProvider> storageProvider,
      Provider<ClassCatalogRepository> dispatcherProvider, Provider<AuthService> preferencesProvider,
      Provider<BookingRepository> repositoryProvider, Provider<PackageRepository> keyProvider,
      Provider<ProfileRepository> tokenProvider, Provider<CommunicationBus> loggerProvider,
      Provider<ErrorMessageProvider> coordinatorProvider, Provider<AnalyticsTracker> scheduleProvider) {
    this.storageProvider = storageProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.preferencesProvider = preferencesProvider;
    this.repositoryProvider = repositoryProvider;
    this.keyProvider = keyProvider;
    this.tokenProvider = tokenProvider;
    this.loggerProvider = loggerProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.scheduleProvider = scheduleProvider;
  }

  public static TopStateFactory create(Provider<SchedulersProvider> storageProvider,
      Provider<ClassCatalogRepository> dispatcherProvider, Provider<AuthService> preferencesProvider,
      Provider<BookingRepository> repositoryProvider, Provider<PackageRepository> keyProvider,
      Provider<ProfileRepository> tokenProvider, Provider<CommunicationBus> loggerProvider,
      Provider<ErrorMessageProvider> coordinatorProvider, Provider<AnalyticsTracker> scheduleProvider) {
    // The argument order is the same in the constructor, create, createState and get, so adding a
    // dependency means inserting it at the same position in all four.
    return new TopStateFactory(storageProvider, dispatcherProvider, preferencesProvider, repositoryProvider, keyProvider, tokenProvider, loggerProvider, coordinatorProvider, scheduleProvider);
  }

  public static BookingConfirmationViewModel createState(SchedulersProvider storage,
      ClassCatalogRepository dispatcher, AuthService preferences, BookingRepository repository,
      PackageRepository key, ProfileRepository token, CommunicationBus logger, ErrorMessageProvider coordinator, AnalyticsTracker schedule) {
    // The nine types are all distinct, so the compiler rejects a reordering; the view model
    // receives SchedulersProvider first and AnalyticsTracker last.
    return new BookingConfirmationViewModel(storage, dispatcher, preferences, repository, key, token, logger, coordinator, schedule);
  }

  @Override
  public BookingConfirmationViewModel get() {
    // If any provider throws, the providers after it in this list are not called and no view model
    // is returned.
    return createState(storageProvider.get(), dispatcherProvider.get(), preferencesProvider.get(), repositoryProvider.get(), keyProvider.get(), tokenProvider.get(), loggerProvider.get(), coordinatorProvider.get(), scheduleProvider.get());
  }
}
