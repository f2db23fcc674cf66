/*
 * Produces StudioRepository instances from the studios API, the preference store, the record and
 * profile DAOs, AuthService, AppConfig and the communication bus. The seven Provider holders are
 * stored at construction and resolved only inside get(), in argument order, before newInstance
 * calls the constructor. StudioRepository depends on AuthService from AuthServiceFactory and is an
 * input to BrandServiceFactory and to several view model factories. Dependencies therefore run
 * from AuthService to StudioRepository to ClassCatalogRepository.
 */
package app.booking3;

import com.cyvator.api.StudiosApi;

import fitness.model.AppConfig;

import app.data.PreferenceStore;

import app.data.storage.ProfileDao;
import app.data.storage.RecordDao;

import app.main.CommunicationBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudiosServiceFactory implements Factory<StudioRepository> {
  private final Provider<StudiosApi> studiosApiProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<RecordDao> recordDaoProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<CommunicationBus> communicationBusProvider;

  /**
   * Stores the holders only. The AuthService holder is not called until get(), so nothing that
   * depends on authentication is built along with the factory.
   */
  public StudiosServiceFactory(Provider<StudiosApi> studiosApiProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<RecordDao> recordDaoProvider,
      Provider<ProfileDao> profileDaoProvider, Provider<AuthService> authServiceProvider,
      Provider<AppConfig> appConfigProvider, Provider<CommunicationBus> communicationBusProvider) {
    this.studiosApiProvider = studiosApiProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.recordDaoProvider = recordDaoProvider;
    this.profileDaoProvider = profileDaoProvider;
    this.authServiceProvider = authServiceProvider;
    this.appConfigProvider = appConfigProvider;
    this.communicationBusProvider = communicationBusProvider;
  }

  @Override
  public StudioRepository get() {
    // AuthService is resolved fifth, after the API, the preference store and both DAOs. An
    // exception there stops the remaining holders, and no repository is made.
    return newInstance(studiosApiProvider.get(), preferenceStoreProvider.get(), recordDaoProvider.get(), profileDaoProvider.get(), authServiceProvider.get(), appConfigProvider.get(), communicationBusProvider.get());
  }

  public static StudiosServiceFactory create(Provider<StudiosApi> studiosApiProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<RecordDao> recordDaoProvider,
      Provider<ProfileDao> profileDaoProvider, Provider<AuthService> authServiceProvider,
      Provider<AppConfig> appConfigProvider, Provider<CommunicationBus> communicationBusProvider) {
    return new StudiosServiceFactory(studiosApiProvider, preferenceStoreProvider, recordDaoProvider, profileDaoProvider, authServiceProvider, appConfigProvider, communicationBusProvider);
  }

  public static StudioRepository newInstance(StudiosApi studiosApi,
      PreferenceStore preferenceStore, RecordDao recordDao, ProfileDao profileDao,
      AuthService authService, AppConfig appConfig, CommunicationBus communicationBus) {
    return new StudioRepository(studiosApi, preferenceStore, recordDao, profileDao, authService, appConfig, communicationBus);
  }
}
