/*
 * Creates NotificationSettingViewModel objects for a dependency injection graph. Four Lazy handles
 * are stored at construction and resolved in get, and newInstance passes the results to the view
 * model constructor.
 */
package app.viewmodel;

import dagger.internal.Factory;

import dagger.Lazy;

import app.booking3.ProfileRepository;

import app.main.CommunicationBus;

import analytics.events.AnalyticsTracker;

import app.core.utils.SchedulersProvider;

public final class FourDependencyFactory2 implements Factory<NotificationSettingViewModel> {
  private final Lazy<SchedulersProvider> sessionProvider;

  private final Lazy<ProfileRepository> repositoryProvider;

  private final Lazy<CommunicationBus> clockProvider;

  private final Lazy<AnalyticsTracker> loggerProvider;

  public FourDependencyFactory2(Lazy<SchedulersProvider> sessionProvider,
      Lazy<ProfileRepository> repositoryProvider, Lazy<CommunicationBus> clockProvider,
      Lazy<AnalyticsTracker> loggerProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.clockProvider = clockProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public NotificationSettingViewModel get() {
    // Resolution follows argument order, left to right; an exception from one handle stops the
    // remaining handles from being resolved and no view model is returned.
    return newInstance(sessionProvider.get(), repositoryProvider.get(), clockProvider.get(), loggerProvider.get());
  }

  /**
   * Static route to the same object the public constructor builds, taking the handles in identical
   * order.
   */
  public static FourDependencyFactory2 create(Lazy<SchedulersProvider> sessionProvider,
      Lazy<ProfileRepository> repositoryProvider, Lazy<CommunicationBus> clockProvider,
      Lazy<AnalyticsTracker> loggerProvider) {
    return new FourDependencyFactory2(sessionProvider, repositoryProvider, clockProvider, loggerProvider);
  }

  /**
   * Does no resolution of its own; each argument goes straight to the constructor.
   */
  public static NotificationSettingViewModel newInstance(SchedulersProvider session,
      ProfileRepository repository, CommunicationBus clock, AnalyticsTracker logger) {
    return new NotificationSettingViewModel(session, repository, clock, logger);
  }
}
