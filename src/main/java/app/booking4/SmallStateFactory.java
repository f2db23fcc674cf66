/*
 * Supplies SpotSelectionViewModel instances from six stored providers. get resolves each provider
 * once, in field order, and hands the values to createState, which calls the view model
 * constructor in the same order. create and the constructor only store the providers. createState
 * can be called directly with resolved values when no providers are at hand.
 */
package app.booking4;

import com.cyvator.core.ErrorMessageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.booking3.StudioRepository;
import app.booking3.BookingRepository;
import app.booking3.AuthService;

import analytics.events.AnalyticsTracker;

import app.core.utils.SchedulersProvider;

/**
 * Builds SpotSelectionViewModel from six providers queried on each get.
 */
public final class SmallStateFactory implements Factory<SpotSelectionViewModel> {
  /**
   * The field that yields SchedulersProvider is named storageProvider, and the other fields
   * likewise have names unrelated to their types, so match them by type.
   */
  private final Provider<SchedulersProvider> storageProvider;

  private final Provider<BookingRepository> repositoryProvider;

  private final Provider<AuthService> preferencesProvider;

  private final Provider<StudioRepository> cacheProvider;

  private final Provider<ErrorMessageProvider> coordinatorProvider;

  private final Provider<AnalyticsTracker> scheduleProvider;

  public SmallStateFactory(Provider<SchedulersProvider> storageProvider,
      Provider<BookingRepository> repositoryProvider, Provider<AuthService> preferencesProvider,
      Provider<StudioRepository> cacheProvider, Provider<ErrorMessageProvider> coordinatorProvider,
      Provider<AnalyticsTracker> scheduleProvider) {
    this.storageProvider = storageProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.scheduleProvider = scheduleProvider;
  }

  public static SmallStateFactory create(Provider<SchedulersProvider> storageProvider,
      Provider<BookingRepository> repositoryProvider, Provider<AuthService> preferencesProvider,
      Provider<StudioRepository> cacheProvider, Provider<ErrorMessageProvider> coordinatorProvider,
      Provider<AnalyticsTracker> scheduleProvider) {
    return new SmallStateFactory(storageProvider, repositoryProvider, preferencesProvider, cacheProvider, coordinatorProvider, scheduleProvider);
  }

  public static SpotSelectionViewModel createState(SchedulersProvider storage, BookingRepository repository,
      AuthService preferences, StudioRepository cache, ErrorMessageProvider coordinator,
      AnalyticsTracker schedule) {
    // SchedulersProvider goes first and AnalyticsTracker last; since every type differs,
    // reordering any pair fails to compile.
    return new SpotSelectionViewModel(storage, repository, preferences, cache, coordinator, schedule);
  }

  @Override
  public SpotSelectionViewModel get() {
    // Each get makes one call per provider, evaluated left to right; a provider that throws leaves
    // the rest uncalled.
    return createState(storageProvider.get(), repositoryProvider.get(), preferencesProvider.get(), cacheProvider.get(), coordinatorProvider.get(), scheduleProvider.get());
  }
}
