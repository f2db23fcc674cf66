/*
 * Supplies PerformanceHistoryViewModel objects to a dependency injection graph. Its five
 * dependencies are kept as dagger Lazy handles and resolved only when get runs. They are then
 * passed in order to newInstance, which calls the view model constructor.
 */
package app.viewmodel;

import com.cyvator.core.ErrorMessageProvider;

import app.home.StatsProvider;

import dagger.internal.Factory;

import dagger.Lazy;

import app.booking3.ClassCatalogRepository;
import app.booking3.ProfileRepository;

import app.core.utils.SchedulersProvider;

public final class FiveDependencyFactory implements Factory<PerformanceHistoryViewModel> {
  private final Lazy<SchedulersProvider> sessionProvider;

  private final Lazy<StatsProvider> mapperProvider;

  private final Lazy<ProfileRepository> repositoryProvider;

  private final Lazy<ClassCatalogRepository> cacheProvider;

  private final Lazy<ErrorMessageProvider> configProvider;

  /**
   * Only stores the handles; nothing is resolved or null-checked here, so a null handle fails
   * later when get dereferences it.
   */
  public FiveDependencyFactory(Lazy<SchedulersProvider> sessionProvider,
      Lazy<StatsProvider> mapperProvider, Lazy<ProfileRepository> repositoryProvider,
      Lazy<ClassCatalogRepository> cacheProvider, Lazy<ErrorMessageProvider> configProvider) {
    this.sessionProvider = sessionProvider;
    this.mapperProvider = mapperProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
  }

  @Override
  public PerformanceHistoryViewModel get() {
    // Java evaluates these arguments left to right, so if one handle throws, the later ones stay
    // unresolved and no view model is built. By the Lazy contract each handle yields the same
    // object on every later call, so repeated gets return new view models that share dependencies.
    return newInstance(sessionProvider.get(), mapperProvider.get(), repositoryProvider.get(), cacheProvider.get(), configProvider.get());
  }

  public static FiveDependencyFactory create(Lazy<SchedulersProvider> sessionProvider,
      Lazy<StatsProvider> mapperProvider, Lazy<ProfileRepository> repositoryProvider,
      Lazy<ClassCatalogRepository> cacheProvider, Lazy<ErrorMessageProvider> configProvider) {
    return new FiveDependencyFactory(sessionProvider, mapperProvider, repositoryProvider, cacheProvider, configProvider);
  }

  public static PerformanceHistoryViewModel newInstance(SchedulersProvider session,
      StatsProvider mapper, ProfileRepository repository, ClassCatalogRepository cache,
      ErrorMessageProvider config) {
    return new PerformanceHistoryViewModel(session, mapper, repository, cache, config);
  }
}
