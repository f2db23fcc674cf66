/*
 * Builds AuthService instances for dagger from nine dependencies, including the auth API, a cache
 * database, the record DAO, the preference store, the communication bus and a PushSessionManager
 * made by ApplicationCacheFactory. The constructor only keeps the Provider holders. get() resolves
 * them in argument order and routes the results through newInstance, the one place that calls the
 * AuthService constructor. AuthService is itself an input to the profile and studio repository
 * factories and to several view model factories, so this factory sits near the base of that
 * dependency graph.
 */
package app.booking3;

import com.cyvator.api.AuthApi;
import com.cyvator.logic.cache.CacheDatabase;

import analytics.events.AnalyticsTracker;

import app.data.PreferenceStore;

import app.data.storage.RecordDao;

import app.main.CommunicationBus;

import app.text.TextMerger;

import app.core.utils.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthServiceFactory implements Factory<AuthService> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<CacheDatabase> cacheDatabaseProvider;

  private final Provider<RecordDao> recordDaoProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<CommunicationBus> communicationBusProvider;

  private final Provider<TextMerger> textMergerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<PushSessionManager> pushSessionManagerProvider;

  private final Provider<SchedulersProvider> schedulersProviderProvider;

  /**
   * Because resolution waits until get(), building this factory never touches the auth API or the
   * database. A null holder is not rejected here and only fails when get() dereferences it.
   */
  public AuthServiceFactory(Provider<AuthApi> authApiProvider,
      Provider<CacheDatabase> cacheDatabaseProvider, Provider<RecordDao> recordDaoProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<CommunicationBus> communicationBusProvider,
      Provider<TextMerger> textMergerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<PushSessionManager> pushSessionManagerProvider,
      Provider<SchedulersProvider> schedulersProviderProvider) {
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

  @Override
  public AuthService get() {
    // Holders are resolved left to right. An exception from any one of them, such as the cache
    // database, stops the rest, and no AuthService is created.
    return newInstance(authApiProvider.get(), cacheDatabaseProvider.get(), recordDaoProvider.get(), preferenceStoreProvider.get(), communicationBusProvider.get(), textMergerProvider.get(), analyticsTrackerProvider.get(), pushSessionManagerProvider.get(), schedulersProviderProvider.get());
  }

  public static AuthServiceFactory create(Provider<AuthApi> authApiProvider,
      Provider<CacheDatabase> cacheDatabaseProvider, Provider<RecordDao> recordDaoProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<CommunicationBus> communicationBusProvider,
      Provider<TextMerger> textMergerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<PushSessionManager> pushSessionManagerProvider,
      Provider<SchedulersProvider> schedulersProviderProvider) {
    return new AuthServiceFactory(authApiProvider, cacheDatabaseProvider, recordDaoProvider, preferenceStoreProvider, communicationBusProvider, textMergerProvider, analyticsTrackerProvider, pushSessionManagerProvider, schedulersProviderProvider);
  }

  /**
   * Direct construction path for callers that already have concrete instances; it bypasses the
   * Provider holders entirely.
   */
  public static AuthService newInstance(AuthApi authApi, CacheDatabase cacheDatabase,
      RecordDao recordDao, PreferenceStore preferenceStore, CommunicationBus communicationBus,
      TextMerger textMerger, AnalyticsTracker analyticsTracker,
      PushSessionManager pushSessionManager, SchedulersProvider schedulersProvider) {
    return new AuthService(authApi, cacheDatabase, recordDao, preferenceStore, communicationBus, textMerger, analyticsTracker, pushSessionManager, schedulersProvider);
  }
}
