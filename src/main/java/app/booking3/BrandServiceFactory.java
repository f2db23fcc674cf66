/*
 * Builds ClassCatalogRepository instances, not a brand service, from the brand API, AppConfig, the
 * record DAO, the communication bus and a StudioRepository. StudioRepository comes from
 * StudiosServiceFactory, which itself needs AuthService, so resolving a catalog repository pulls
 * in that whole chain. get() resolves the five holders in order and hands them to newInstance.
 */
package app.booking3;

import com.cyvator.api.BrandApi;

import fitness.model.AppConfig;

import app.data.storage.RecordDao;

import app.main.CommunicationBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrandServiceFactory implements Factory<ClassCatalogRepository> {
  private final Provider<BrandApi> brandApiProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<RecordDao> recordDaoProvider;

  private final Provider<CommunicationBus> communicationBusProvider;

  private final Provider<StudioRepository> studioRepositoryProvider;

  public BrandServiceFactory(Provider<BrandApi> brandApiProvider, Provider<AppConfig> appConfigProvider,
      Provider<RecordDao> recordDaoProvider, Provider<CommunicationBus> communicationBusProvider,
      Provider<StudioRepository> studioRepositoryProvider) {
    this.brandApiProvider = brandApiProvider;
    this.appConfigProvider = appConfigProvider;
    this.recordDaoProvider = recordDaoProvider;
    this.communicationBusProvider = communicationBusProvider;
    this.studioRepositoryProvider = studioRepositoryProvider;
  }

  @Override
  public ClassCatalogRepository get() {
    // The StudioRepository holder is resolved last, after the other four. If it throws, the
    // earlier results are discarded and no repository is returned.
    return newInstance(brandApiProvider.get(), appConfigProvider.get(), recordDaoProvider.get(), communicationBusProvider.get(), studioRepositoryProvider.get());
  }

  public static BrandServiceFactory create(Provider<BrandApi> brandApiProvider,
      Provider<AppConfig> appConfigProvider, Provider<RecordDao> recordDaoProvider,
      Provider<CommunicationBus> communicationBusProvider, Provider<StudioRepository> studioRepositoryProvider) {
    return new BrandServiceFactory(brandApiProvider, appConfigProvider, recordDaoProvider, communicationBusProvider, studioRepositoryProvider);
  }

  /**
   * The single call site for the ClassCatalogRepository constructor, used both by get() and by
   * callers that pass instances directly.
   */
  public static ClassCatalogRepository newInstance(BrandApi brandApi, AppConfig appConfig,
      RecordDao recordDao, CommunicationBus communicationBus,
      StudioRepository studioRepository) {
    return new ClassCatalogRepository(brandApi, appConfig, recordDao, communicationBus, studioRepository);
  }
}
