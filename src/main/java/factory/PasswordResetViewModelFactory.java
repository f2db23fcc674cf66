package factory;

import com.cyvator.core.ErrorMessageProvider;

import analytics.events.AnalyticsTracker;

import app.booking3.AuthService;

import app.core.utils.SchedulersProvider;

import il.e_2;

import om.a_2;

/**
 * Builds a PasswordResetViewModel from four holders; no repository is involved.
 */
public final class PasswordResetViewModelFactory implements e_2<PasswordResetViewModel> {
  private final a_2<SchedulersProvider> schedulersProviderProvider;

  private final a_2<AuthService> authServiceProvider;

  private final a_2<ErrorMessageProvider> errorMessageProviderProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Holders are stored unresolved.
   */
  public PasswordResetViewModelFactory(a_2<SchedulersProvider> schedulersProviderProvider,
      a_2<AuthService> authServiceProvider, a_2<ErrorMessageProvider> errorMessageProviderProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider) {
    this.schedulersProviderProvider = schedulersProviderProvider;
    this.authServiceProvider = authServiceProvider;
    this.errorMessageProviderProvider = errorMessageProviderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Resolves all four holders per call and returns a new view model.
   */
  @Override
  public PasswordResetViewModel get() {
    return newInstance(schedulersProviderProvider.get(), authServiceProvider.get(), errorMessageProviderProvider.get(), analyticsTrackerProvider.get());
  }

  public static PasswordResetViewModelFactory create(
      a_2<SchedulersProvider> schedulersProviderProvider, a_2<AuthService> authServiceProvider,
      a_2<ErrorMessageProvider> errorMessageProviderProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider) {
    return new PasswordResetViewModelFactory(schedulersProviderProvider, authServiceProvider, errorMessageProviderProvider, analyticsTrackerProvider);
  }

  /**
   * Passes values straight to the view model constructor in the same order.
   */
  public static PasswordResetViewModel newInstance(SchedulersProvider schedulers,
      AuthService authService, ErrorMessageProvider errorMessageProvider,
      AnalyticsTracker analyticsTracker) {
    return new PasswordResetViewModel(schedulers, authService, errorMessageProvider, analyticsTracker);
  }
}
