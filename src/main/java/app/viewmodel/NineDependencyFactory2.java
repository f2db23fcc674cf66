/*
 * Creates PerformanceActivityViewModel objects for dependency injection. Nine dependencies arrive
 * as dagger Lazy handles and stay unresolved until get, which resolves them in parameter order and
 * passes them through newInstance to the view model constructor. The static create and the public
 * constructor produce the same factory. newInstance builds a view model directly from resolved
 * values, bypassing the handles.
 */
package app.viewmodel;

import com.cyvator.core.ErrorMessageProvider;

import app.home.MilestoneProvider;
import app.home.StatsProvider;

import dagger.internal.Factory;

import dagger.Lazy;

import app.booking3.ClassCatalogRepository;
import app.booking3.ProfileRepository;
import app.booking3.AuthService;

import app.main.CommunicationBus;

import analytics.events.AnalyticsTracker;

import app.core.utils.SchedulersProvider;

public final class NineDependencyFactory2 implements Factory<PerformanceActivityViewModel> {
  private final Lazy<SchedulersProvider> sessionProvider;

  private final Lazy<ProfileRepository> dispatcherProvider;

  private final Lazy<AuthService> repositoryProvider;

  private final Lazy<ClassCatalogRepository> mapperProvider;

  private final Lazy<StatsProvider> cacheProvider;

  private final Lazy<ErrorMessageProvider> configProvider;

  private final Lazy<MilestoneProvider> resourceProvider;

  private final Lazy<CommunicationBus> loggerProvider;

  private final Lazy<AnalyticsTracker> networkProvider;

  /**
   * Assigns the handles without resolving or checking them, so building this factory cannot fail
   * on a missing dependency; a null handle throws only once get dereferences it.
   */
  public NineDependencyFactory2(Lazy<SchedulersProvider> sessionProvider,
      Lazy<ProfileRepository> dispatcherProvider, Lazy<AuthService> repositoryProvider,
      Lazy<ClassCatalogRepository> mapperProvider, Lazy<StatsProvider> cacheProvider,
      Lazy<ErrorMessageProvider> configProvider, Lazy<MilestoneProvider> resourceProvider,
      Lazy<CommunicationBus> loggerProvider, Lazy<AnalyticsTracker> networkProvider) {
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
    this.resourceProvider = resourceProvider;
    this.loggerProvider = loggerProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public PerformanceActivityViewModel get() {
    // Left-to-right evaluation means the first handle to throw stops resolution of the rest, and
    // nothing is returned. On success the new view model receives, per the Lazy contract, the same
    // objects any earlier call received.
    return newInstance(sessionProvider.get(), dispatcherProvider.get(), repositoryProvider.get(), mapperProvider.get(), cacheProvider.get(), configProvider.get(), resourceProvider.get(), loggerProvider.get(), networkProvider.get());
  }

  public static NineDependencyFactory2 create(Lazy<SchedulersProvider> sessionProvider,
      Lazy<ProfileRepository> dispatcherProvider, Lazy<AuthService> repositoryProvider,
      Lazy<ClassCatalogRepository> mapperProvider, Lazy<StatsProvider> cacheProvider,
      Lazy<ErrorMessageProvider> configProvider, Lazy<MilestoneProvider> resourceProvider,
      Lazy<CommunicationBus> loggerProvider, Lazy<AnalyticsTracker> networkProvider) {
    return new NineDependencyFactory2(sessionProvider, dispatcherProvider, repositoryProvider, mapperProvider, cacheProvider, configProvider, resourceProvider, loggerProvider, networkProvider);
  }

  /**
   * Uses the same parameter order as the constructor and create; a change to the view model
   * constructor needs matching edits to the fields, constructor, create, get and this method.
   */
  public static PerformanceActivityViewModel newInstance(SchedulersProvider session,
      ProfileRepository dispatcher, AuthService repository, ClassCatalogRepository mapper,
      StatsProvider cache, ErrorMessageProvider config, MilestoneProvider resource,
      CommunicationBus logger, AnalyticsTracker network) {
    return new PerformanceActivityViewModel(session, dispatcher, repository, mapper, cache, config, resource, logger, network);
  }
}
