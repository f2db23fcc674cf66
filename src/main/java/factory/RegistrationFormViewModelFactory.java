/*
 * Builds RegistrationFormViewModel instances from schedulers, an analytics tracker, the preference
 * store and ClassCatalogRepository. The four Provider holders are stored at construction and
 * resolved only inside get(), in argument order, with newInstance as the single call to the view
 * model constructor. Resolving the ClassCatalogRepository holder may pull in the StudioRepository
 * and AuthService chain built by the repository factories in app.booking3.
 */
package factory;

import analytics.events.AnalyticsTracker;

import app.booking3.ClassCatalogRepository;

import app.core.utils.SchedulersProvider;

import app.data.PreferenceStore;

import app.factory.RegistrationFormViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationFormViewModelFactory implements Factory<RegistrationFormViewModel> {
  private final Provider<SchedulersProvider> schedulersProviderProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<ClassCatalogRepository> classCatalogRepositoryProvider;

  /**
   * No holder is called here, so a null holder fails only once get() dereferences it.
   */
  public RegistrationFormViewModelFactory(Provider<SchedulersProvider> schedulersProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<PreferenceStore> preferenceStoreProvider,
      Provider<ClassCatalogRepository> classCatalogRepositoryProvider) {
    this.schedulersProviderProvider = schedulersProviderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.classCatalogRepositoryProvider = classCatalogRepositoryProvider;
  }

  @Override
  public RegistrationFormViewModel get() {
    // ClassCatalogRepository is resolved last, so an exception in an earlier holder means it is
    // never requested.
    return newInstance(schedulersProviderProvider.get(), analyticsTrackerProvider.get(), preferenceStoreProvider.get(), classCatalogRepositoryProvider.get());
  }

  public static RegistrationFormViewModelFactory create(
      Provider<SchedulersProvider> schedulersProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<PreferenceStore> preferenceStoreProvider,
      Provider<ClassCatalogRepository> classCatalogRepositoryProvider) {
    return new RegistrationFormViewModelFactory(schedulersProviderProvider, analyticsTrackerProvider, preferenceStoreProvider, classCatalogRepositoryProvider);
  }

  /**
   * Direct construction for callers that already have ready instances.
   */
  public static RegistrationFormViewModel newInstance(SchedulersProvider schedulers,
      AnalyticsTracker analyticsTracker, PreferenceStore preferenceStore,
      ClassCatalogRepository classCatalogRepository) {
    return new RegistrationFormViewModel(schedulers, analyticsTracker, preferenceStore, classCatalogRepository);
  }
}
