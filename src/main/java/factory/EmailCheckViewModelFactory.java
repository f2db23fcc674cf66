/*
 * Builds EmailCheckViewModel instances from schedulers, an analytics tracker, a StudioRepository,
 * a Brand and an ErrorMessageProvider. The Provider holders are stored at construction and
 * resolved only in get(), and the results go to newInstance, the only place the view model
 * constructor is called. Each get() yields a new view model. Whether the StudioRepository or the
 * Brand is shared between view models depends on what their Providers return.
 */
package factory;

import com.cyvator.core.ErrorMessageProvider;

import analytics.events.AnalyticsTracker;

import app.booking3.StudioRepository;

import app.core.utils.SchedulersProvider;

import app.factory.EmailCheckViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import studios.Brand;

public final class EmailCheckViewModelFactory implements Factory<EmailCheckViewModel> {
  private final Provider<SchedulersProvider> schedulersProviderProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<StudioRepository> studioRepositoryProvider;

  private final Provider<Brand> brandProvider;

  private final Provider<ErrorMessageProvider> errorMessageProviderProvider;

  /**
   * Nothing is resolved here, so creating this factory builds neither a StudioRepository nor the
   * AuthService it depends on.
   */
  public EmailCheckViewModelFactory(Provider<SchedulersProvider> schedulersProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<StudioRepository> studioRepositoryProvider,
      Provider<Brand> brandProvider, Provider<ErrorMessageProvider> errorMessageProviderProvider) {
    this.schedulersProviderProvider = schedulersProviderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.studioRepositoryProvider = studioRepositoryProvider;
    this.brandProvider = brandProvider;
    this.errorMessageProviderProvider = errorMessageProviderProvider;
  }

  @Override
  public EmailCheckViewModel get() {
    // The StudioRepository holder is resolved third, and resolving it may in turn build that
    // repository's own dependencies.
    return newInstance(schedulersProviderProvider.get(), analyticsTrackerProvider.get(), studioRepositoryProvider.get(), brandProvider.get(), errorMessageProviderProvider.get());
  }

  public static EmailCheckViewModelFactory create(Provider<SchedulersProvider> schedulersProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<StudioRepository> studioRepositoryProvider,
      Provider<Brand> brandProvider, Provider<ErrorMessageProvider> errorMessageProviderProvider) {
    return new EmailCheckViewModelFactory(schedulersProviderProvider, analyticsTrackerProvider, studioRepositoryProvider, brandProvider, errorMessageProviderProvider);
  }

  /**
   * Direct path for callers that already have all five values.
   */
  public static EmailCheckViewModel newInstance(SchedulersProvider schedulers,
      AnalyticsTracker analyticsTracker, StudioRepository studioRepository, Brand brand,
      ErrorMessageProvider errorMessageProvider) {
    return new EmailCheckViewModel(schedulers, analyticsTracker, studioRepository, brand, errorMessageProvider);
  }
}
