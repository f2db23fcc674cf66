/*
 * Builds ProfileRepository instances through dagger's Factory interface. The twelve Provider
 * holders are stored at construction and left untouched until get() is called. get() resolves each
 * holder and passes the results to newInstance, the single place the ProfileRepository constructor
 * is called, and create offers the same construction as a static call. Two of its inputs,
 * AuthService and ClassCatalogRepository, come from other factories in this package, so both must
 * be resolvable before a ProfileRepository can be produced.
 */
package app.booking3;

import com.cyvator.api.BrandApi;
import com.cyvator.api.StudiosApi;
import com.cyvator.api.UserApi;

import fitness.model.AppConfig;

import analytics.events.AnalyticsTracker;

import app.data.PreferenceStore;

import app.data.storage.GoalDao;
import app.data.storage.RecordDao;
import app.data.storage.SummaryDao;

import app.main.CommunicationBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AggregateServiceFactory implements Factory<ProfileRepository> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<ClassCatalogRepository> classCatalogRepositoryProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<BrandApi> brandApiProvider;

  private final Provider<GoalDao> goalDaoProvider;

  private final Provider<RecordDao> recordDaoProvider;

  private final Provider<StudiosApi> studiosApiProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<SummaryDao> summaryDaoProvider;

  private final Provider<CommunicationBus> communicationBusProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Only stores the holders and calls none of them, so a missing or failing dependency shows up on
   * the first get() rather than when the factory is built. Nothing is null-checked, so a null
   * holder causes a NullPointerException inside get().
   */
  public AggregateServiceFactory(Provider<AuthService> authServiceProvider,
      Provider<ClassCatalogRepository> classCatalogRepositoryProvider, Provider<UserApi> userApiProvider,
      Provider<BrandApi> brandApiProvider, Provider<GoalDao> goalDaoProvider,
      Provider<RecordDao> recordDaoProvider, Provider<StudiosApi> studiosApiProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<SummaryDao> summaryDaoProvider,
      Provider<CommunicationBus> communicationBusProvider, Provider<AppConfig> appConfigProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.authServiceProvider = authServiceProvider;
    this.classCatalogRepositoryProvider = classCatalogRepositoryProvider;
    this.userApiProvider = userApiProvider;
    this.brandApiProvider = brandApiProvider;
    this.goalDaoProvider = goalDaoProvider;
    this.recordDaoProvider = recordDaoProvider;
    this.studiosApiProvider = studiosApiProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.summaryDaoProvider = summaryDaoProvider;
    this.communicationBusProvider = communicationBusProvider;
    this.appConfigProvider = appConfigProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ProfileRepository get() {
    // Java evaluates these arguments left to right, so the holders are resolved in field order; if
    // one throws, the later ones are never called and no repository is built. Each call produces a
    // new ProfileRepository, though its dependencies may be shared if their Providers return the
    // same object.
    return newInstance(authServiceProvider.get(), classCatalogRepositoryProvider.get(), userApiProvider.get(), brandApiProvider.get(), goalDaoProvider.get(), recordDaoProvider.get(), studiosApiProvider.get(), preferenceStoreProvider.get(), summaryDaoProvider.get(), communicationBusProvider.get(), appConfigProvider.get(), analyticsTrackerProvider.get());
  }

  public static AggregateServiceFactory create(Provider<AuthService> authServiceProvider,
      Provider<ClassCatalogRepository> classCatalogRepositoryProvider, Provider<UserApi> userApiProvider,
      Provider<BrandApi> brandApiProvider, Provider<GoalDao> goalDaoProvider,
      Provider<RecordDao> recordDaoProvider, Provider<StudiosApi> studiosApiProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<SummaryDao> summaryDaoProvider,
      Provider<CommunicationBus> communicationBusProvider, Provider<AppConfig> appConfigProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new AggregateServiceFactory(authServiceProvider, classCatalogRepositoryProvider, userApiProvider, brandApiProvider, goalDaoProvider, recordDaoProvider, studiosApiProvider, preferenceStoreProvider, summaryDaoProvider, communicationBusProvider, appConfigProvider, analyticsTrackerProvider);
  }

  /**
   * Takes ready instances instead of holders, so callers that already have all twelve dependencies
   * can build a repository without wrapping them in Providers.
   */
  public static ProfileRepository newInstance(AuthService authService,
      ClassCatalogRepository classCatalogRepository, UserApi userApi, BrandApi brandApi,
      GoalDao goalDao, RecordDao recordDao, StudiosApi studiosApi, PreferenceStore preferenceStore,
      SummaryDao summaryDao, CommunicationBus communicationBus, AppConfig appConfig,
      AnalyticsTracker analyticsTracker) {
    return new ProfileRepository(authService, classCatalogRepository, userApi, brandApi, goalDao, recordDao, studiosApi, preferenceStore, summaryDao, communicationBus, appConfig, analyticsTracker);
  }
}
