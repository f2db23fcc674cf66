/*
 * Yields StudioSwitchViewModel objects for dependency injection, holding four dependencies as Lazy
 * handles until get resolves them and forwards them positionally to newInstance.
 */
package app.viewmodel;

import dagger.internal.Factory;

import dagger.Lazy;

import app.booking3.StudioRepository;
import app.booking3.AuthService;

import analytics.events.AnalyticsTracker;

import app.core.utils.SchedulersProvider;

public final class FourDependencyFactory3 implements Factory<StudioSwitchViewModel> {
  private final Lazy<SchedulersProvider> sessionProvider;

  private final Lazy<AnalyticsTracker> loggerProvider;

  private final Lazy<AuthService> repositoryProvider;

  private final Lazy<StudioRepository> preferencesProvider;

  /**
   * Stores each handle as given; a null one is not rejected here and surfaces as a
   * NullPointerException when get calls it.
   */
  public FourDependencyFactory3(Lazy<SchedulersProvider> sessionProvider,
      Lazy<AnalyticsTracker> loggerProvider, Lazy<AuthService> repositoryProvider,
      Lazy<StudioRepository> preferencesProvider) {
    this.sessionProvider = sessionProvider;
    this.loggerProvider = loggerProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StudioSwitchViewModel get() {
    // A new view model comes back from every call. Yet by the Lazy contract each handle returns
    // the object it computed first, so all view models built by this factory share those
    // dependencies.
    return newInstance(sessionProvider.get(), loggerProvider.get(), repositoryProvider.get(), preferencesProvider.get());
  }

  public static FourDependencyFactory3 create(Lazy<SchedulersProvider> sessionProvider,
      Lazy<AnalyticsTracker> loggerProvider, Lazy<AuthService> repositoryProvider,
      Lazy<StudioRepository> preferencesProvider) {
    return new FourDependencyFactory3(sessionProvider, loggerProvider, repositoryProvider, preferencesProvider);
  }

  public static StudioSwitchViewModel newInstance(SchedulersProvider session,
      AnalyticsTracker logger, AuthService repository, StudioRepository preferences) {
    return new StudioSwitchViewModel(session, logger, repository, preferences);
  }
}
