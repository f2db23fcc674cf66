package app.booking3;

import com.cyvator.api.BrandApi;

import fitness.model.AppConfig;

import app.data.storage.RecordDao;

import app.main.CommunicationBus;

import il.e_2;

import om.a_2;

/**
 * Despite its name, this produces a ClassCatalogRepository.
 */
public final class BrandServiceFactory implements e_2<ClassCatalogRepository> {
  private final a_2<BrandApi> brandApiProvider;

  private final a_2<AppConfig> appConfigProvider;

  private final a_2<RecordDao> recordDaoProvider;

  private final a_2<CommunicationBus> communicationBusProvider;

  private final a_2<StudioRepository> studioRepositoryProvider;

  /**
   * Only stores holders; the StudioRepository holder is not resolved until get().
   */
  public BrandServiceFactory(a_2<BrandApi> brandApiProvider, a_2<AppConfig> appConfigProvider,
      a_2<RecordDao> recordDaoProvider, a_2<CommunicationBus> communicationBusProvider,
      a_2<StudioRepository> studioRepositoryProvider) {
    this.brandApiProvider = brandApiProvider;
    this.appConfigProvider = appConfigProvider;
    this.recordDaoProvider = recordDaoProvider;
    this.communicationBusProvider = communicationBusProvider;
    this.studioRepositoryProvider = studioRepositoryProvider;
  }

  /**
   * Resolving the StudioRepository holder here builds or fetches a StudioRepository, which itself
   * needs an AuthService.
   */
  @Override
  public ClassCatalogRepository get() {
    return newInstance(brandApiProvider.get(), appConfigProvider.get(), recordDaoProvider.get(), communicationBusProvider.get(), studioRepositoryProvider.get());
  }

  public static BrandServiceFactory create(a_2<BrandApi> brandApiProvider,
      a_2<AppConfig> appConfigProvider, a_2<RecordDao> recordDaoProvider,
      a_2<CommunicationBus> communicationBusProvider, a_2<StudioRepository> studioRepositoryProvider) {
    return new BrandServiceFactory(brandApiProvider, appConfigProvider, recordDaoProvider, communicationBusProvider, studioRepositoryProvider);
  }

  /**
   * Direct construction for resolved values.
   */
  public static ClassCatalogRepository newInstance(BrandApi brandApi, AppConfig appConfig,
      RecordDao recordDao, CommunicationBus communicationBus,
      StudioRepository studioRepository) {
    return new ClassCatalogRepository(brandApi, appConfig, recordDao, communicationBus, studioRepository);
  }
}
