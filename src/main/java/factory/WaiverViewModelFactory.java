package factory;

import com.cyvator.core.ErrorMessageProvider;

import analytics.events.AnalyticsTracker;

import app.booking3.AuthService;
import app.booking3.ProfileRepository;
import app.booking3.ReferralService;
import app.booking3.StudioRepository;

import app.core.utils.SchedulersProvider;

import app.data.PreferenceStore;

import il.e_2;

import om.a_2;

/**
 * Builds a WaiverViewModel from eight holders; it needs both PreferenceStore and ReferralService.
 */
public final class WaiverViewModelFactory implements e_2<WaiverViewModel> {
  private final a_2<SchedulersProvider> schedulersProviderProvider;

  private final a_2<PreferenceStore> preferenceStoreProvider;

  private final a_2<StudioRepository> studioRepositoryProvider;

  private final a_2<AuthService> authServiceProvider;

  private final a_2<ReferralService> referralServiceProvider;

  private final a_2<ProfileRepository> profileRepositoryProvider;

  private final a_2<ErrorMessageProvider> errorMessageProviderProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Only stores the holders; resolution is deferred to get().
   */
  public WaiverViewModelFactory(a_2<SchedulersProvider> schedulersProviderProvider,
      a_2<PreferenceStore> preferenceStoreProvider, a_2<StudioRepository> studioRepositoryProvider,
      a_2<AuthService> authServiceProvider, a_2<ReferralService> referralServiceProvider,
      a_2<ProfileRepository> profileRepositoryProvider,
      a_2<ErrorMessageProvider> errorMessageProviderProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider) {
    this.schedulersProviderProvider = schedulersProviderProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.studioRepositoryProvider = studioRepositoryProvider;
    this.authServiceProvider = authServiceProvider;
    this.referralServiceProvider = referralServiceProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.errorMessageProviderProvider = errorMessageProviderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Every call resolves all eight holders and creates a new WaiverViewModel.
   */
  @Override
  public WaiverViewModel get() {
    // StudioRepository, AuthService, ReferralService and ProfileRepository are passed between
    // PreferenceStore and ErrorMessageProvider; keep this order matched to newInstance.
    return newInstance(schedulersProviderProvider.get(), preferenceStoreProvider.get(), studioRepositoryProvider.get(), authServiceProvider.get(), referralServiceProvider.get(), profileRepositoryProvider.get(), errorMessageProviderProvider.get(), analyticsTrackerProvider.get());
  }

  public static WaiverViewModelFactory create(a_2<SchedulersProvider> schedulersProviderProvider,
      a_2<PreferenceStore> preferenceStoreProvider, a_2<StudioRepository> studioRepositoryProvider,
      a_2<AuthService> authServiceProvider, a_2<ReferralService> referralServiceProvider,
      a_2<ProfileRepository> profileRepositoryProvider,
      a_2<ErrorMessageProvider> errorMessageProviderProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider) {
    return new WaiverViewModelFactory(schedulersProviderProvider, preferenceStoreProvider, studioRepositoryProvider, authServiceProvider, referralServiceProvider, profileRepositoryProvider, errorMessageProviderProvider, analyticsTrackerProvider);
  }

  /**
   * Direct construction for callers holding resolved values.
   */
  public static WaiverViewModel newInstance(SchedulersProvider schedulers,
      PreferenceStore preferenceStore, StudioRepository studioRepository, AuthService authService,
      ReferralService referralService, ProfileRepository profileRepository,
      ErrorMessageProvider errorMessageProvider, AnalyticsTracker analyticsTracker) {
    return new WaiverViewModel(schedulers, preferenceStore, studioRepository, authService, referralService, profileRepository, errorMessageProvider, analyticsTracker);
  }
}
