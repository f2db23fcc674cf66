package factory;

import com.cyvator.core.ErrorMessageProvider;

import analytics.events.AnalyticsTracker;

import app.booking3.AuthService;
import app.booking3.ClassCatalogRepository;
import app.booking3.ProfileRepository;

import app.core.utils.SchedulersProvider;

import il.e_2;

import om.a_2;

/**
 * Builds a LoginViewModel from six holders, including both ProfileRepository and
 * ClassCatalogRepository.
 */
public final class LoginViewModelFactory implements e_2<LoginViewModel> {
  private final a_2<SchedulersProvider> schedulersProviderProvider;

  private final a_2<AuthService> authServiceProvider;

  private final a_2<ProfileRepository> profileRepositoryProvider;

  private final a_2<ErrorMessageProvider> errorMessageProviderProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<ClassCatalogRepository> classCatalogRepositoryProvider;

  /**
   * Stores the holders only; no dependency is resolved here.
   */
  public LoginViewModelFactory(a_2<SchedulersProvider> schedulersProviderProvider,
      a_2<AuthService> authServiceProvider, a_2<ProfileRepository> profileRepositoryProvider,
      a_2<ErrorMessageProvider> errorMessageProviderProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<ClassCatalogRepository> classCatalogRepositoryProvider) {
    this.schedulersProviderProvider = schedulersProviderProvider;
    this.authServiceProvider = authServiceProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.errorMessageProviderProvider = errorMessageProviderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.classCatalogRepositoryProvider = classCatalogRepositoryProvider;
  }

  /**
   * Each call resolves every holder and returns a new LoginViewModel.
   */
  @Override
  public LoginViewModel get() {
    // ClassCatalogRepository comes last here, unlike StudioSelectionViewModelFactory; keep the
    // order in step with newInstance.
    return newInstance(schedulersProviderProvider.get(), authServiceProvider.get(), profileRepositoryProvider.get(), errorMessageProviderProvider.get(), analyticsTrackerProvider.get(), classCatalogRepositoryProvider.get());
  }

  public static LoginViewModelFactory create(a_2<SchedulersProvider> schedulersProviderProvider,
      a_2<AuthService> authServiceProvider, a_2<ProfileRepository> profileRepositoryProvider,
      a_2<ErrorMessageProvider> errorMessageProviderProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<ClassCatalogRepository> classCatalogRepositoryProvider) {
    return new LoginViewModelFactory(schedulersProviderProvider, authServiceProvider, profileRepositoryProvider, errorMessageProviderProvider, analyticsTrackerProvider, classCatalogRepositoryProvider);
  }

  /**
   * Passes values straight through to the LoginViewModel constructor in the same order.
   */
  public static LoginViewModel newInstance(SchedulersProvider schedulers, AuthService authService,
      ProfileRepository profileRepository, ErrorMessageProvider errorMessageProvider,
      AnalyticsTracker analyticsTracker, ClassCatalogRepository classCatalogRepository) {
    return new LoginViewModel(schedulers, authService, profileRepository, errorMessageProvider, analyticsTracker, classCatalogRepository);
  }
}
