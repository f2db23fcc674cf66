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

import il.e_2;

import om.a_2;

/**
 * Despite its name, this produces a ProfileRepository, the widest dependency set here with twelve
 * holders.
 */
public final class AggregateServiceFactory implements e_2<ProfileRepository> {
  private final a_2<AuthService> authServiceProvider;

  private final a_2<ClassCatalogRepository> classCatalogRepositoryProvider;

  private final a_2<UserApi> userApiProvider;

  private final a_2<BrandApi> brandApiProvider;

  private final a_2<GoalDao> goalDaoProvider;

  private final a_2<RecordDao> recordDaoProvider;

  private final a_2<StudiosApi> studiosApiProvider;

  private final a_2<PreferenceStore> preferenceStoreProvider;

  private final a_2<SummaryDao> summaryDaoProvider;

  private final a_2<CommunicationBus> communicationBusProvider;

  private final a_2<AppConfig> appConfigProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Stores the holders without resolving them, so the AuthService and ClassCatalogRepository
   * chains are not touched here.
   */
  public AggregateServiceFactory(a_2<AuthService> authServiceProvider,
      a_2<ClassCatalogRepository> classCatalogRepositoryProvider, a_2<UserApi> userApiProvider,
      a_2<BrandApi> brandApiProvider, a_2<GoalDao> goalDaoProvider,
      a_2<RecordDao> recordDaoProvider, a_2<StudiosApi> studiosApiProvider,
      a_2<PreferenceStore> preferenceStoreProvider, a_2<SummaryDao> summaryDaoProvider,
      a_2<CommunicationBus> communicationBusProvider, a_2<AppConfig> appConfigProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider) {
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

  /**
   * Each call resolves all twelve holders; this pulls in AuthService and ClassCatalogRepository,
   * and through the latter a StudioRepository.
   */
  @Override
  public ProfileRepository get() {
    // Twelve positional arguments; UserApi, BrandApi and StudiosApi are different types, but keep
    // the order matched to newInstance when editing.
    return newInstance(authServiceProvider.get(), classCatalogRepositoryProvider.get(), userApiProvider.get(), brandApiProvider.get(), goalDaoProvider.get(), recordDaoProvider.get(), studiosApiProvider.get(), preferenceStoreProvider.get(), summaryDaoProvider.get(), communicationBusProvider.get(), appConfigProvider.get(), analyticsTrackerProvider.get());
  }

  public static AggregateServiceFactory create(a_2<AuthService> authServiceProvider,
      a_2<ClassCatalogRepository> classCatalogRepositoryProvider, a_2<UserApi> userApiProvider,
      a_2<BrandApi> brandApiProvider, a_2<GoalDao> goalDaoProvider,
      a_2<RecordDao> recordDaoProvider, a_2<StudiosApi> studiosApiProvider,
      a_2<PreferenceStore> preferenceStoreProvider, a_2<SummaryDao> summaryDaoProvider,
      a_2<CommunicationBus> communicationBusProvider, a_2<AppConfig> appConfigProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider) {
    return new AggregateServiceFactory(authServiceProvider, classCatalogRepositoryProvider, userApiProvider, brandApiProvider, goalDaoProvider, recordDaoProvider, studiosApiProvider, preferenceStoreProvider, summaryDaoProvider, communicationBusProvider, appConfigProvider, analyticsTrackerProvider);
  }

  /**
   * Direct construction from resolved values in the same order as get().
   */
  public static ProfileRepository newInstance(AuthService authService,
      ClassCatalogRepository classCatalogRepository, UserApi userApi, BrandApi brandApi,
      GoalDao goalDao, RecordDao recordDao, StudiosApi studiosApi, PreferenceStore preferenceStore,
      SummaryDao summaryDao, CommunicationBus communicationBus, AppConfig appConfig,
      AnalyticsTracker analyticsTracker) {
    return new ProfileRepository(authService, classCatalogRepository, userApi, brandApi, goalDao, recordDao, studiosApi, preferenceStore, summaryDao, communicationBus, appConfig, analyticsTracker);
  }
}
