package app.booking3;

import com.cyvator.api.AuthApi;
import com.cyvator.logic.cache.CacheDatabase;

import analytics.events.AnalyticsTracker;

import app.data.PreferenceStore;

import app.data.storage.RecordDao;

import app.main.CommunicationBus;

import app.text.TextMerger;

import app.core.utils.SchedulersProvider;

import il.e_2;

import om.a_2;

/**
 * Builds an AuthService from nine holders; StudioRepository, ProfileRepository and the view models
 * above depend on it.
 */
public final class AuthServiceFactory implements e_2<AuthService> {
  private final a_2<AuthApi> authApiProvider;

  private final a_2<CacheDatabase> cacheDatabaseProvider;

  private final a_2<RecordDao> recordDaoProvider;

  private final a_2<PreferenceStore> preferenceStoreProvider;

  private final a_2<CommunicationBus> communicationBusProvider;

  private final a_2<TextMerger> textMergerProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<PushSessionManager> pushSessionManagerProvider;

  private final a_2<SchedulersProvider> schedulersProviderProvider;

  /**
   * Stores holders only; PushSessionManager is not built until get().
   */
  public AuthServiceFactory(a_2<AuthApi> authApiProvider,
      a_2<CacheDatabase> cacheDatabaseProvider, a_2<RecordDao> recordDaoProvider,
      a_2<PreferenceStore> preferenceStoreProvider, a_2<CommunicationBus> communicationBusProvider,
      a_2<TextMerger> textMergerProvider, a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<PushSessionManager> pushSessionManagerProvider,
      a_2<SchedulersProvider> schedulersProviderProvider) {
    this.authApiProvider = authApiProvider;
    this.cacheDatabaseProvider = cacheDatabaseProvider;
    this.recordDaoProvider = recordDaoProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.communicationBusProvider = communicationBusProvider;
    this.textMergerProvider = textMergerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.pushSessionManagerProvider = pushSessionManagerProvider;
    this.schedulersProviderProvider = schedulersProviderProvider;
  }

  /**
   * Each call resolves all nine holders, including the PushSessionManager from
   * ApplicationCacheFactory, and creates a new AuthService.
   */
  @Override
  public AuthService get() {
    return newInstance(authApiProvider.get(), cacheDatabaseProvider.get(), recordDaoProvider.get(), preferenceStoreProvider.get(), communicationBusProvider.get(), textMergerProvider.get(), analyticsTrackerProvider.get(), pushSessionManagerProvider.get(), schedulersProviderProvider.get());
  }

  public static AuthServiceFactory create(a_2<AuthApi> authApiProvider,
      a_2<CacheDatabase> cacheDatabaseProvider, a_2<RecordDao> recordDaoProvider,
      a_2<PreferenceStore> preferenceStoreProvider, a_2<CommunicationBus> communicationBusProvider,
      a_2<TextMerger> textMergerProvider, a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<PushSessionManager> pushSessionManagerProvider,
      a_2<SchedulersProvider> schedulersProviderProvider) {
    return new AuthServiceFactory(authApiProvider, cacheDatabaseProvider, recordDaoProvider, preferenceStoreProvider, communicationBusProvider, textMergerProvider, analyticsTrackerProvider, pushSessionManagerProvider, schedulersProviderProvider);
  }

  /**
   * Direct construction; the PushSessionManager passed here must be supplied by the caller.
   */
  public static AuthService newInstance(AuthApi authApi, CacheDatabase cacheDatabase,
      RecordDao recordDao, PreferenceStore preferenceStore, CommunicationBus communicationBus,
      TextMerger textMerger, AnalyticsTracker analyticsTracker,
      PushSessionManager pushSessionManager, SchedulersProvider schedulersProvider) {
    return new AuthService(authApi, cacheDatabase, recordDao, preferenceStore, communicationBus, textMerger, analyticsTracker, pushSessionManager, schedulersProvider);
  }
}
