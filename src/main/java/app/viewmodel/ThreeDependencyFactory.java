/*
 * Builds LogoutViewModel objects for dependency injection from three Lazy handles, which get
 * resolves and newInstance passes to the view model constructor in order.
 */
package app.viewmodel;

import dagger.internal.Factory;

import app.main.Syncable;

import dagger.Lazy;

import app.booking3.AuthService;

import app.core.utils.SchedulersProvider;

public final class ThreeDependencyFactory implements Factory<LogoutViewModel> {
  private final Lazy<SchedulersProvider> sessionProvider;

  private final Lazy<AuthService> repositoryProvider;

  private final Lazy<Syncable> analyticsProvider;

  public ThreeDependencyFactory(Lazy<SchedulersProvider> sessionProvider,
      Lazy<AuthService> repositoryProvider, Lazy<Syncable> analyticsProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LogoutViewModel get() {
    // Returns a fresh view model per call. By the Lazy contract the three resolved objects are
    // computed once and reused, and resolution stops at the first handle that throws.
    return newInstance(sessionProvider.get(), repositoryProvider.get(), analyticsProvider.get());
  }

  public static ThreeDependencyFactory create(Lazy<SchedulersProvider> sessionProvider,
      Lazy<AuthService> repositoryProvider, Lazy<Syncable> analyticsProvider) {
    return new ThreeDependencyFactory(sessionProvider, repositoryProvider, analyticsProvider);
  }

  /**
   * Accepts resolved values directly, with no Lazy involved.
   */
  public static LogoutViewModel newInstance(SchedulersProvider session, AuthService repository,
      Syncable analytics) {
    return new LogoutViewModel(session, repository, analytics);
  }
}
