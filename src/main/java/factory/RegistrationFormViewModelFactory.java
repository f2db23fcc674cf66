package factory;

import analytics.events.AnalyticsTracker;

import app.booking3.ClassCatalogRepository;

import app.core.utils.SchedulersProvider;

import app.data.PreferenceStore;

import il.e_2;

import om.a_2;

/**
 * Builds a RegistrationFormViewModel; it takes no ErrorMessageProvider, unlike the other view
 * model factories.
 */
public final class RegistrationFormViewModelFactory implements e_2<RegistrationFormViewModel> {
  private final a_2<SchedulersProvider> schedulersProviderProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<PreferenceStore> preferenceStoreProvider;

  private final a_2<ClassCatalogRepository> classCatalogRepositoryProvider;

  /**
   * Holders are stored unresolved.
   */
  public RegistrationFormViewModelFactory(a_2<SchedulersProvider> schedulersProviderProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider, a_2<PreferenceStore> preferenceStoreProvider,
      a_2<ClassCatalogRepository> classCatalogRepositoryProvider) {
    this.schedulersProviderProvider = schedulersProviderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.classCatalogRepositoryProvider = classCatalogRepositoryProvider;
  }

  /**
   * Resolves the four holders on each call and returns a new view model.
   */
  @Override
  public RegistrationFormViewModel get() {
    return newInstance(schedulersProviderProvider.get(), analyticsTrackerProvider.get(), preferenceStoreProvider.get(), classCatalogRepositoryProvider.get());
  }

  public static RegistrationFormViewModelFactory create(
      a_2<SchedulersProvider> schedulersProviderProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider, a_2<PreferenceStore> preferenceStoreProvider,
      a_2<ClassCatalogRepository> classCatalogRepositoryProvider) {
    return new RegistrationFormViewModelFactory(schedulersProviderProvider, analyticsTrackerProvider, preferenceStoreProvider, classCatalogRepositoryProvider);
  }

  /**
   * Direct construction from resolved values, same order as get().
   */
  public static RegistrationFormViewModel newInstance(SchedulersProvider schedulers,
      AnalyticsTracker analyticsTracker, PreferenceStore preferenceStore,
      ClassCatalogRepository classCatalogRepository) {
    return new RegistrationFormViewModel(schedulers, analyticsTracker, preferenceStore, classCatalogRepository);
  }
}
