/*
 * Builds WaiverViewModel instances from eight dependencies: schedulers, the preference store,
 * StudioRepository, AuthService, a ReferralService, ProfileRepository, an ErrorMessageProvider and
 * an analytics tracker. The Provider holders are stored at construction and resolved in argument
 * order only when get() runs; newInstance then calls the view model constructor. AuthService is
 * both a direct input here and a dependency of StudioRepository and ProfileRepository in their
 * factories. Whether the view model sees one shared AuthService therefore depends on how its
 * Provider is scoped.
 */
package factory;

import com.cyvator.core.ErrorMessageProvider;

import analytics.events.AnalyticsTracker;

import app.booking3.AuthService;
import app.booking3.ProfileRepository;
import app.booking3.ReferralService;
import app.booking3.StudioRepository;

import app.core.utils.SchedulersProvider;

import app.data.PreferenceStore;

import app.factory.WaiverViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaiverViewModelFactory implements Factory<WaiverViewModel> {
  private final Provider<SchedulersProvider> schedulersProviderProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<StudioRepository> studioRepositoryProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<ReferralService> referralServiceProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ErrorMessageProvider> errorMessageProviderProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Only stores the holders; none is called or null-checked, so problems with any dependency show
   * up on the first get().
   */
  public WaiverViewModelFactory(Provider<SchedulersProvider> schedulersProviderProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<StudioRepository> studioRepositoryProvider,
      Provider<AuthService> authServiceProvider, Provider<ReferralService> referralServiceProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ErrorMessageProvider> errorMessageProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.schedulersProviderProvider = schedulersProviderProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.studioRepositoryProvider = studioRepositoryProvider;
    this.authServiceProvider = authServiceProvider;
    this.referralServiceProvider = referralServiceProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.errorMessageProviderProvider = errorMessageProviderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public WaiverViewModel get() {
    // StudioRepository is resolved before AuthService, and ProfileRepository after it. A failure
    // partway leaves the remaining holders uncalled and returns no view model.
    return newInstance(schedulersProviderProvider.get(), preferenceStoreProvider.get(), studioRepositoryProvider.get(), authServiceProvider.get(), referralServiceProvider.get(), profileRepositoryProvider.get(), errorMessageProviderProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Static shorthand for the constructor, with the holders in the same order.
   */
  public static WaiverViewModelFactory create(Provider<SchedulersProvider> schedulersProviderProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<StudioRepository> studioRepositoryProvider,
      Provider<AuthService> authServiceProvider, Provider<ReferralService> referralServiceProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ErrorMessageProvider> errorMessageProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new WaiverViewModelFactory(schedulersProviderProvider, preferenceStoreProvider, studioRepositoryProvider, authServiceProvider, referralServiceProvider, profileRepositoryProvider, errorMessageProviderProvider, analyticsTrackerProvider);
  }

  /**
   * Shared construction path for get() and for callers that have concrete instances of all eight
   * dependencies.
   */
  public static WaiverViewModel newInstance(SchedulersProvider schedulers,
      PreferenceStore preferenceStore, StudioRepository studioRepository, AuthService authService,
      ReferralService referralService, ProfileRepository profileRepository,
      ErrorMessageProvider errorMessageProvider, AnalyticsTracker analyticsTracker) {
    return new WaiverViewModel(schedulers, preferenceStore, studioRepository, authService, referralService, profileRepository, errorMessageProvider, analyticsTracker);
  }
}
