package factory;

import com.cyvator.core.ErrorMessageProvider;

import analytics.events.AnalyticsTracker;

import app.booking3.StudioRepository;

import app.core.utils.SchedulersProvider;

import il.e_2;

import om.a_2;

import studios.Brand;

/**
 * Builds an EmailCheckViewModel; it is the only factory here that takes a Brand holder.
 */
public final class EmailCheckViewModelFactory implements e_2<EmailCheckViewModel> {
  private final a_2<SchedulersProvider> schedulersProviderProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<StudioRepository> studioRepositoryProvider;

  private final a_2<Brand> brandProvider;

  private final a_2<ErrorMessageProvider> errorMessageProviderProvider;

  /**
   * Holders are kept unresolved until get().
   */
  public EmailCheckViewModelFactory(a_2<SchedulersProvider> schedulersProviderProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider, a_2<StudioRepository> studioRepositoryProvider,
      a_2<Brand> brandProvider, a_2<ErrorMessageProvider> errorMessageProviderProvider) {
    this.schedulersProviderProvider = schedulersProviderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.studioRepositoryProvider = studioRepositoryProvider;
    this.brandProvider = brandProvider;
    this.errorMessageProviderProvider = errorMessageProviderProvider;
  }

  /**
   * Resolves all five holders on every call and returns a new view model each time.
   */
  @Override
  public EmailCheckViewModel get() {
    // Order here follows the view model constructor (schedulers, tracker, repository, brand,
    // errors), not the field layout of other factories.
    return newInstance(schedulersProviderProvider.get(), analyticsTrackerProvider.get(), studioRepositoryProvider.get(), brandProvider.get(), errorMessageProviderProvider.get());
  }

  public static EmailCheckViewModelFactory create(a_2<SchedulersProvider> schedulersProviderProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider, a_2<StudioRepository> studioRepositoryProvider,
      a_2<Brand> brandProvider, a_2<ErrorMessageProvider> errorMessageProviderProvider) {
    return new EmailCheckViewModelFactory(schedulersProviderProvider, analyticsTrackerProvider, studioRepositoryProvider, brandProvider, errorMessageProviderProvider);
  }

  /**
   * Direct construction from already resolved values.
   */
  public static EmailCheckViewModel newInstance(SchedulersProvider schedulers,
      AnalyticsTracker analyticsTracker, StudioRepository studioRepository, Brand brand,
      ErrorMessageProvider errorMessageProvider) {
    return new EmailCheckViewModel(schedulers, analyticsTracker, studioRepository, brand, errorMessageProvider);
  }
}
