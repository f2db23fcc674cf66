/*
 * Creates LoginViewModel instances from schedulers, AuthService, ProfileRepository, an
 * ErrorMessageProvider, an analytics tracker and ClassCatalogRepository. The six Provider holders
 * are kept as given and resolved in argument order only when get() runs, then handed to
 * newInstance for construction. ProfileRepository itself needs AuthService and
 * ClassCatalogRepository, so one get() may resolve those types both directly here and again inside
 * the ProfileRepository holder. Whether that yields one object or several depends on how those
 * Providers are scoped.
 */
package factory;

import com.cyvator.core.ErrorMessageProvider;

import analytics.events.AnalyticsTracker;

import app.booking3.AuthService;
import app.booking3.ClassCatalogRepository;
import app.booking3.ProfileRepository;

import app.core.utils.SchedulersProvider;

import app.factory.LoginViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModelFactory implements Factory<LoginViewModel> {
  private final Provider<SchedulersProvider> schedulersProviderProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ErrorMessageProvider> errorMessageProviderProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ClassCatalogRepository> classCatalogRepositoryProvider;

  /**
   * Keeps the six holders without calling them, so a null holder is not detected until get().
   */
  public LoginViewModelFactory(Provider<SchedulersProvider> schedulersProviderProvider,
      Provider<AuthService> authServiceProvider, Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ErrorMessageProvider> errorMessageProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ClassCatalogRepository> classCatalogRepositoryProvider) {
    this.schedulersProviderProvider = schedulersProviderProvider;
    this.authServiceProvider = authServiceProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.errorMessageProviderProvider = errorMessageProviderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.classCatalogRepositoryProvider = classCatalogRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Resolved left to right: schedulers, auth service, profile repository, error messages,
    // analytics, then class catalog. The first exception stops the rest.
    return newInstance(schedulersProviderProvider.get(), authServiceProvider.get(), profileRepositoryProvider.get(), errorMessageProviderProvider.get(), analyticsTrackerProvider.get(), classCatalogRepositoryProvider.get());
  }

  public static LoginViewModelFactory create(Provider<SchedulersProvider> schedulersProviderProvider,
      Provider<AuthService> authServiceProvider, Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ErrorMessageProvider> errorMessageProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ClassCatalogRepository> classCatalogRepositoryProvider) {
    return new LoginViewModelFactory(schedulersProviderProvider, authServiceProvider, profileRepositoryProvider, errorMessageProviderProvider, analyticsTrackerProvider, classCatalogRepositoryProvider);
  }

  /**
   * Used by get() and by callers that construct the view model from ready instances.
   */
  public static LoginViewModel newInstance(SchedulersProvider schedulers, AuthService authService,
      ProfileRepository profileRepository, ErrorMessageProvider errorMessageProvider,
      AnalyticsTracker analyticsTracker, ClassCatalogRepository classCatalogRepository) {
    return new LoginViewModel(schedulers, authService, profileRepository, errorMessageProvider, analyticsTracker, classCatalogRepository);
  }
}
