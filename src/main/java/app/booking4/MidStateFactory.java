/*
 * Supplies StudioFilterViewModel instances from six stored providers. create only forwards to the
 * constructor. get resolves every provider once per call and passes the values by position to
 * createState, which invokes the view model constructor. Nothing but the provider references is
 * kept between calls, so each get yields a new view model whose dependencies depend on how each
 * provider is scoped.
 */
package app.booking4;

import com.cyvator.core.ErrorMessageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.booking3.StudioRepository;
import app.booking3.AuthService;

import app.main.CommunicationBus;

import app.resources.StringLookup;

import app.core.utils.SchedulersProvider;

/**
 * Builds StudioFilterViewModel; its parameter order differs from the other booking factories.
 */
public final class MidStateFactory implements Factory<StudioFilterViewModel> {
  private final Provider<StudioRepository> cacheProvider;

  private final Provider<ErrorMessageProvider> coordinatorProvider;

  private final Provider<CommunicationBus> loggerProvider;

  /**
   * The StringLookup provider is stored under a network name; match by type, not name.
   */
  private final Provider<StringLookup> networkProvider;

  private final Provider<AuthService> preferencesProvider;

  private final Provider<SchedulersProvider> storageProvider;

  public MidStateFactory(Provider<StudioRepository> cacheProvider,
      Provider<ErrorMessageProvider> coordinatorProvider, Provider<CommunicationBus> loggerProvider,
      Provider<StringLookup> networkProvider, Provider<AuthService> preferencesProvider,
      Provider<SchedulersProvider> storageProvider) {
    this.cacheProvider = cacheProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.loggerProvider = loggerProvider;
    this.networkProvider = networkProvider;
    this.preferencesProvider = preferencesProvider;
    this.storageProvider = storageProvider;
  }

  public static MidStateFactory create(Provider<StudioRepository> cacheProvider,
      Provider<ErrorMessageProvider> coordinatorProvider, Provider<CommunicationBus> loggerProvider,
      Provider<StringLookup> networkProvider, Provider<AuthService> preferencesProvider,
      Provider<SchedulersProvider> storageProvider) {
    // All six provider types differ, so a swapped argument here is a compile error rather than a
    // silent mismatch.
    return new MidStateFactory(cacheProvider, coordinatorProvider, loggerProvider, networkProvider, preferencesProvider, storageProvider);
  }

  public static StudioFilterViewModel createState(StudioRepository cache, ErrorMessageProvider coordinator,
      CommunicationBus logger, StringLookup network, AuthService preferences, SchedulersProvider storage) {
    // The order is StudioRepository, ErrorMessageProvider, CommunicationBus, StringLookup,
    // AuthService, SchedulersProvider, and it must stay aligned with the StudioFilterViewModel
    // constructor.
    return new StudioFilterViewModel(cache, coordinator, logger, network, preferences, storage);
  }

  @Override
  public StudioFilterViewModel get() {
    // Providers are called left to right in createState's order; an exception from one stops the
    // remaining calls.
    return createState(cacheProvider.get(), coordinatorProvider.get(), loggerProvider.get(), networkProvider.get(), preferencesProvider.get(), storageProvider.get());
  }
}
