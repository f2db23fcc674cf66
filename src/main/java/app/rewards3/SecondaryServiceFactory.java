/*
 * Supplies PointsTabFragment instances. get resolves an AnalyticsTracker2 and a HomeViewModel
 * factory and passes both to newInstance, which calls the fragment constructor with them in that
 * order.
 */
package app.rewards3;

import analytics.events.AnalyticsTracker2;

import app.di2.ViewModelProviderFactory;

import app.rewards2.HomeViewModel;

public final class SecondaryServiceFactory implements dagger.internal.Factory<PointsTabFragment> {
  private final javax.inject.Provider<AnalyticsTracker2> serviceProvider;

  private final javax.inject.Provider<ViewModelProviderFactory<HomeViewModel>> usageProvider;

  public SecondaryServiceFactory(javax.inject.Provider<AnalyticsTracker2> serviceProvider,
      javax.inject.Provider<ViewModelProviderFactory<HomeViewModel>> usageProvider) {
    this.serviceProvider = serviceProvider;
    this.usageProvider = usageProvider;
  }

  public static SecondaryServiceFactory create(javax.inject.Provider<AnalyticsTracker2> serviceProvider,
      javax.inject.Provider<ViewModelProviderFactory<HomeViewModel>> usageProvider) {
    // The two provider types differ, so swapping the arguments does not compile.
    return new SecondaryServiceFactory((serviceProvider), usageProvider);
  }

  public static PointsTabFragment newInstance(AnalyticsTracker2 service,
      ViewModelProviderFactory<HomeViewModel> usage) {
    return new PointsTabFragment(service, usage);
  }

  @Override
  public PointsTabFragment get() {
    // The tracker provider is called before the view model factory provider; if the first throws,
    // the second is not called.
    return newInstance(serviceProvider.get(), usageProvider.get());
  }
}
