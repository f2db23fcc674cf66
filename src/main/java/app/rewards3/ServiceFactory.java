/*
 * Supplies RewardsTabFragment instances. get resolves an AnalyticsTracker2 and an
 * ActivityViewModel factory and hands both to newInstance, which constructs the fragment with them
 * in that order.
 */
package app.rewards3;

import analytics.events.AnalyticsTracker2;

import app.di2.ViewModelProviderFactory;

import app.rewards2.ActivityViewModel;

public final class ServiceFactory implements dagger.internal.Factory<RewardsTabFragment> {
  private final javax.inject.Provider<AnalyticsTracker2> serviceProvider;

  /**
   * sessionProvider yields the ActivityViewModel factory, the same type FendeTraFragment receives
   * in rewardsTabViewModelFactory.
   */
  private final javax.inject.Provider<ViewModelProviderFactory<ActivityViewModel>> sessionProvider;

  public ServiceFactory(javax.inject.Provider<AnalyticsTracker2> serviceProvider,
      javax.inject.Provider<ViewModelProviderFactory<ActivityViewModel>> sessionProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ServiceFactory create(javax.inject.Provider<AnalyticsTracker2> serviceProvider,
      javax.inject.Provider<ViewModelProviderFactory<ActivityViewModel>> sessionProvider) {
    return new ServiceFactory((serviceProvider), sessionProvider);
  }

  public static RewardsTabFragment newInstance(AnalyticsTracker2 service,
      ViewModelProviderFactory<ActivityViewModel> session) {
    return new RewardsTabFragment(service, session);
  }

  @Override
  public RewardsTabFragment get() {
    // Arguments resolve left to right, tracker first, and each get calls both providers again.
    return newInstance(serviceProvider.get(), sessionProvider.get());
  }
}
