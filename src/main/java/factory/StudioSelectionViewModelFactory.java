/*
 * Supplies StudioSelectionViewModel instances, combining schedulers, StudioRepository,
 * AuthService, ClassCatalogRepository, an ErrorMessageProvider, an analytics tracker and
 * GeocoderService. The holders stay unresolved until get() asks for them. newInstance is the one
 * place the view model constructor runs, shared by get() and by direct callers. Several inputs
 * depend on each other through the factories in app.booking3: ClassCatalogRepository needs
 * StudioRepository, which needs AuthService, and GeocoderService wraps an Android Geocoder.
 */
package factory;

import com.cyvator.core.ErrorMessageProvider;

import analytics.events.AnalyticsTracker;

import app.booking3.AuthService;
import app.booking3.ClassCatalogRepository;
import app.booking3.GeocoderService;
import app.booking3.StudioRepository;

import app.core.utils.SchedulersProvider;

import app.factory.StudioSelectionViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a StudioSelectionViewModel from seven Provider holders, one per constructor argument of the
 * view model.
 */
public final class StudioSelectionViewModelFactory implements Factory<StudioSelectionViewModel> {
  private final Provider<SchedulersProvider> schedulersProviderProvider;

  private final Provider<StudioRepository> studioRepositoryProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<ClassCatalogRepository> classCatalogRepositoryProvider;

  private final Provider<ErrorMessageProvider> errorMessageProviderProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<GeocoderService> geocoderServiceProvider;

  /**
   * Stores the seven holders without calling any, so creating the factory builds none of the
   * repositories or the geocoder service. Null holders are not rejected here.
   */
  public StudioSelectionViewModelFactory(Provider<SchedulersProvider> schedulersProviderProvider,
      Provider<StudioRepository> studioRepositoryProvider, Provider<AuthService> authServiceProvider,
      Provider<ClassCatalogRepository> classCatalogRepositoryProvider,
      Provider<ErrorMessageProvider> errorMessageProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<GeocoderService> geocoderServiceProvider) {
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
   * the dependencies are shared depends on what each Provider returns.
   */
  @Override
  public StudioSelectionViewModel get() {
    // Java's left-to-right argument evaluation fixes the order shown. If the
    // ClassCatalogRepository holder throws, the error, analytics and geocoder holders are never
    // called.
    return newInstance(schedulersProviderProvider.get(), studioRepositoryProvider.get(), authServiceProvider.get(), classCatalogRepositoryProvider.get(), errorMessageProviderProvider.get(), analyticsTrackerProvider.get(), geocoderServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same holders in the same order.
   */
  public static StudioSelectionViewModelFactory create(
      Provider<SchedulersProvider> schedulersProviderProvider,
      Provider<StudioRepository> studioRepositoryProvider, Provider<AuthService> authServiceProvider,
      Provider<ClassCatalogRepository> classCatalogRepositoryProvider,
      Provider<ErrorMessageProvider> errorMessageProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<GeocoderService> geocoderServiceProvider) {
    return new StudioSelectionViewModelFactory(schedulersProviderProvider, studioRepositoryProvider, authServiceProvider, classCatalogRepositoryProvider, errorMessageProviderProvider, analyticsTrackerProvider, geocoderServiceProvider);
  }

  /**
   * Takes ready instances, so callers that already have all seven values need not wrap them in
   * Providers.
   */
  public static StudioSelectionViewModel newInstance(SchedulersProvider schedulers,
      StudioRepository studioRepository, AuthService authService,
      ClassCatalogRepository classCatalogRepository, ErrorMessageProvider errorMessageProvider,
      AnalyticsTracker analyticsTracker, GeocoderService geocoderService) {
    return new StudioSelectionViewModel(schedulers, studioRepository, authService, classCatalogRepository, errorMessageProvider, analyticsTracker, geocoderService);
  }
}
