package app.booking3;

import com.cyvator.api.StudiosApi;

import fitness.model.AppConfig;

import app.data.PreferenceStore;

import app.data.storage.ProfileDao;
import app.data.storage.RecordDao;

import app.main.CommunicationBus;

import il.e_2;

import om.a_2;

/**
 * Despite its name, this produces a StudioRepository; it depends on AuthService, while
 * ClassCatalogRepository depends on StudioRepository.
 */
public final class StudiosServiceFactory implements e_2<StudioRepository> {
  private final a_2<StudiosApi> studiosApiProvider;

  private final a_2<PreferenceStore> preferenceStoreProvider;

  private final a_2<RecordDao> recordDaoProvider;

  private final a_2<ProfileDao> profileDaoProvider;

  private final a_2<AuthService> authServiceProvider;

  private final a_2<AppConfig> appConfigProvider;

  private final a_2<CommunicationBus> communicationBusProvider;

  /**
   * Holders are stored unresolved, so the AuthService chain is not built here.
   */
  public StudiosServiceFactory(a_2<StudiosApi> studiosApiProvider,
      a_2<PreferenceStore> preferenceStoreProvider, a_2<RecordDao> recordDaoProvider,
      a_2<ProfileDao> profileDaoProvider, a_2<AuthService> authServiceProvider,
      a_2<AppConfig> appConfigProvider, a_2<CommunicationBus> communicationBusProvider) {
    this.studiosApiProvider = studiosApiProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.recordDaoProvider = recordDaoProvider;
    this.profileDaoProvider = profileDaoProvider;
    this.authServiceProvider = authServiceProvider;
    this.appConfigProvider = appConfigProvider;
    this.communicationBusProvider = communicationBusProvider;
  }

  /**
   * Resolving the AuthService holder here can build an AuthService and its PushSessionManager.
   */
  @Override
  public StudioRepository get() {
    return newInstance(studiosApiProvider.get(), preferenceStoreProvider.get(), recordDaoProvider.get(), profileDaoProvider.get(), authServiceProvider.get(), appConfigProvider.get(), communicationBusProvider.get());
  }

  public static StudiosServiceFactory create(a_2<StudiosApi> studiosApiProvider,
      a_2<PreferenceStore> preferenceStoreProvider, a_2<RecordDao> recordDaoProvider,
      a_2<ProfileDao> profileDaoProvider, a_2<AuthService> authServiceProvider,
      a_2<AppConfig> appConfigProvider, a_2<CommunicationBus> communicationBusProvider) {
    return new StudiosServiceFactory(studiosApiProvider, preferenceStoreProvider, recordDaoProvider, profileDaoProvider, authServiceProvider, appConfigProvider, communicationBusProvider);
  }

  /**
   * Direct construction from resolved values.
   */
  public static StudioRepository newInstance(StudiosApi studiosApi,
      PreferenceStore preferenceStore, RecordDao recordDao, ProfileDao profileDao,
      AuthService authService, AppConfig appConfig, CommunicationBus communicationBus) {
    return new StudioRepository(studiosApi, preferenceStore, recordDao, profileDao, authService, appConfig, communicationBus);
  }
}
