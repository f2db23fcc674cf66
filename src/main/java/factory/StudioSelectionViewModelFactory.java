package factory;

import com.cyvator.core.ErrorMessageProvider;

import analytics.events.AnalyticsTracker;

import app.booking3.AuthService;
import app.booking3.ClassCatalogRepository;
import app.booking3.GeocoderService;
import app.booking3.StudioRepository;

import app.core.utils.SchedulersProvider;

import il.e_2;

import om.a_2;

/**
 * Builds a StudioSelectionViewModel from seven a_2 holders, one per constructor argument of the
 * view model.
 */
public final class StudioSelectionViewModelFactory implements e_2<StudioSelectionViewModel> {
  private final a_2<SchedulersProvider> schedulersProviderProvider;

  private final a_2<StudioRepository> studioRepositoryProvider;

  private final a_2<AuthService> authServiceProvider;

  private final a_2<ClassCatalogRepository> classCatalogRepositoryProvider;

  private final a_2<ErrorMessageProvider> errorMessageProviderProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<GeocoderService> geocoderServiceProvider;

  /**
   * Holders are stored, not resolved; nothing is fetched until get() runs, so building the factory
   * costs nothing and cannot fail on a dependency.
   */
  public StudioSelectionViewModelFactory(a_2<SchedulersProvider> schedulersProviderProvider,
      a_2<StudioRepository> studioRepositoryProvider, a_2<AuthService> authServiceProvider,
      a_2<ClassCatalogRepository> classCatalogRepositoryProvider,
      a_2<ErrorMessageProvider> errorMessageProviderProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<GeocoderService> geocoderServiceProvider) {
    this.schedulersProviderProvider = schedulersProviderProvider;
    this.studioRepositoryProvider = studioRepositoryProvider;
    this.authServiceProvider = authServiceProvider;
    this.classCatalogRepositoryProvider = classCatalogRepositoryProvider;
    this.errorMessageProviderProvider = errorMessageProviderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.geocoderServiceProvider = geocoderServiceProvider;
  }

  /**
   * Each call resolves every holder again, in field order, and returns a new view model; whether
   * the dependencies are shared depends on what each a_2 returns.
   */
  @Override
  public StudioSelectionViewModel get() {
    // Argument order must match newInstance exactly; StudioRepository and ClassCatalogRepository
    // are distinct types, so a swap fails to compile, but reordering the parameters of newInstance
    // needs this line changed too.
    return newInstance(schedulersProviderProvider.get(), studioRepositoryProvider.get(), authServiceProvider.get(), classCatalogRepositoryProvider.get(), errorMessageProviderProvider.get(), analyticsTrackerProvider.get(), geocoderServiceProvider.get());
  }

  /**
   * Same as the constructor; kept as a static entry point so callers need not use new.
   */
  public static StudioSelectionViewModelFactory create(
      a_2<SchedulersProvider> schedulersProviderProvider,
      a_2<StudioRepository> studioRepositoryProvider, a_2<AuthService> authServiceProvider,
      a_2<ClassCatalogRepository> classCatalogRepositoryProvider,
      a_2<ErrorMessageProvider> errorMessageProviderProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<GeocoderService> geocoderServiceProvider) {
    return new StudioSelectionViewModelFactory(schedulersProviderProvider, studioRepositoryProvider, authServiceProvider, classCatalogRepositoryProvider, errorMessageProviderProvider, analyticsTrackerProvider, geocoderServiceProvider);
  }

  /**
   * Builds directly from resolved values, bypassing the holders, for callers that already have the
   * dependencies.
   */
  public static StudioSelectionViewModel newInstance(SchedulersProvider schedulers,
      StudioRepository studioRepository, AuthService authService,
      ClassCatalogRepository classCatalogRepository, ErrorMessageProvider errorMessageProvider,
      AnalyticsTracker analyticsTracker, GeocoderService geocoderService) {
    return new StudioSelectionViewModel(schedulers, studioRepository, authService, classCatalogRepository, errorMessageProvider, analyticsTracker, geocoderService);
  }
}
