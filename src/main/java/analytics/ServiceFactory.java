/*
 * Supplies FendeTraRewardViewModel instances through Dagger's Factory interface. get pulls a value
 * from each stored provider and hands them to the static provideService, which calls the view
 * model constructor with the arguments in the same order. The static create mirrors the
 * constructor. provideService can be used on its own when the dependencies are already resolved.
 */
package analytics;

import analytics.events.AnalyticsTracker;
import app.booking3.AuthService;
import app.booking3.ClassCatalogRepository;
import app.booking3.FendeTraRepository;
import app.core.utils.SchedulersProvider;
import app.data.PreferenceStore;
import app.main.CommunicationBus;
import com.cyvator.core.ErrorMessageProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new FendeTraRewardViewModel on every get from eight providers, without caching the
 * result.
 */
public final class ServiceFactory implements Factory<FendeTraRewardViewModel> {
  /**
   * Fields are named independently of their types: settings supplies SchedulersProvider, config
   * PreferenceStore, store ClassCatalogRepository, client ErrorMessageProvider and repository
   * AuthService.
   */
  private final Provider<SchedulersProvider> settings;

  private final Provider<PreferenceStore> config;

  private final Provider<ClassCatalogRepository> store;

  private final Provider<FendeTraRepository> session;

  private final Provider<CommunicationBus> analytics;

  private final Provider<AnalyticsTracker> tracker;

  private final Provider<ErrorMessageProvider> client;

  private final Provider<AuthService> repository;

  public ServiceFactory(Provider<SchedulersProvider> settings, Provider<PreferenceStore> config, Provider<ClassCatalogRepository> store, Provider<FendeTraRepository> session, Provider<CommunicationBus> analytics, Provider<AnalyticsTracker> tracker, Provider<ErrorMessageProvider> client, Provider<AuthService> repository) {
    this.settings = settings;
    this.config = config;
    this.store = store;
    this.session = session;
    this.analytics = analytics;
    this.tracker = tracker;
    this.client = client;
    this.repository = repository;
  }

  public static ServiceFactory create(Provider<SchedulersProvider> settings, Provider<PreferenceStore> config, Provider<ClassCatalogRepository> store, Provider<FendeTraRepository> session, Provider<CommunicationBus> analytics, Provider<AnalyticsTracker> tracker, Provider<ErrorMessageProvider> client, Provider<AuthService> repository) {
    return new ServiceFactory(settings, config, store, session, analytics, tracker, client, repository);
  }

  public static FendeTraRewardViewModel provideService(SchedulersProvider settings, PreferenceStore config, ClassCatalogRepository store, FendeTraRepository session, CommunicationBus analytics, AnalyticsTracker tracker, ErrorMessageProvider client, AuthService repository) {
    return new FendeTraRewardViewModel(settings, config, store, session, analytics, tracker, client, repository);
  }

  @Override
  public FendeTraRewardViewModel get() {
    // Each provider is asked once per call, in the constructor's parameter order. A provider that
    // throws stops the build before any view model is created.
    return provideService(settings.get(), config.get(), store.get(), session.get(), analytics.get(), tracker.get(), client.get(), repository.get());
  }
}
