/*
 * Produces PasswordResetViewModel instances from schedulers, AuthService, an ErrorMessageProvider
 * and an analytics tracker. Construction leaves the four Provider holders untouched. get()
 * resolves them in argument order and passes the values to newInstance, which calls the view model
 * constructor and returns a new instance each time.
 */
package factory;

import com.cyvator.core.ErrorMessageProvider;

import analytics.events.AnalyticsTracker;

import app.booking3.AuthService;

import app.core.utils.SchedulersProvider;

import app.factory.PasswordResetViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordResetViewModelFactory implements Factory<PasswordResetViewModel> {
  private final Provider<SchedulersProvider> schedulersProviderProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<ErrorMessageProvider> errorMessageProviderProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Stores the holders only, so building this factory does not create AuthService or its
   * dependencies.
   */
  public PasswordResetViewModelFactory(Provider<SchedulersProvider> schedulersProviderProvider,
      Provider<AuthService> authServiceProvider, Provider<ErrorMessageProvider> errorMessageProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.schedulersProviderProvider = schedulersProviderProvider;
    this.authServiceProvider = authServiceProvider;
    this.errorMessageProviderProvider = errorMessageProviderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public PasswordResetViewModel get() {
    // If the AuthService holder throws, the error and analytics holders are never called and no
    // view model is built.
    return newInstance(schedulersProviderProvider.get(), authServiceProvider.get(), errorMessageProviderProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Static form of the constructor, taking the same four holders.
   */
  public static PasswordResetViewModelFactory create(
      Provider<SchedulersProvider> schedulersProviderProvider, Provider<AuthService> authServiceProvider,
      Provider<ErrorMessageProvider> errorMessageProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new PasswordResetViewModelFactory(schedulersProviderProvider, authServiceProvider, errorMessageProviderProvider, analyticsTrackerProvider);
  }

  /**
   * Lets callers with concrete instances skip the Provider layer.
   */
  public static PasswordResetViewModel newInstance(SchedulersProvider schedulers,
      AuthService authService, ErrorMessageProvider errorMessageProvider,
      AnalyticsTracker analyticsTracker) {
    return new PasswordResetViewModel(schedulers, authService, errorMessageProvider, analyticsTracker);
  }
}
