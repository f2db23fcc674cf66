/*
 * Builds the XpassBackendManager from four providers: a SessionManager, the XpassBaseApi, an
 * XpassCacheManager and an AppConfigProvider, passed in that order to
 * AppModule.provideBackendManager. Three of these inputs match the types that
 * RepositoryModuleFactory, ApiModuleFactory and PreferencesModuleFactory produce. The manager
 * built here is what ManagerModuleFactory wraps as a Syncable.
 */
package di;

import com.cyvator.core.AppConfigProvider;
import com.cyvator.xpass.base.XpassBaseApi;
import app.cache.SessionManager;
import app.cache.XpassBackendManager;
import app.cache.XpassCacheManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageModuleFactory implements Factory<XpassBackendManager> {
  private final AppModule module;

  /**
   * first, second and third are positional names: they hold the SessionManager, XpassCacheManager
   * and AppConfigProvider providers respectively.
   */
  private final Provider<SessionManager> first;

  private final Provider<XpassBaseApi> api;

  private final Provider<XpassCacheManager> second;

  private final Provider<AppConfigProvider> third;

  public StorageModuleFactory(AppModule module, Provider<SessionManager> first, Provider<XpassBaseApi> api, Provider<XpassCacheManager> second, Provider<AppConfigProvider> third) {
    this.module = module;
    this.first = first;
    this.api = api;
    this.second = second;
    this.third = third;
  }

  public static StorageModuleFactory create(AppModule module, Provider<SessionManager> first, Provider<XpassBaseApi> api, Provider<XpassCacheManager> second, Provider<AppConfigProvider> third) {
    return new StorageModuleFactory(module, first, api, second, third);
  }

  public static XpassBackendManager provideStorage(AppModule module, SessionManager first, XpassBaseApi api,
      XpassCacheManager second, AppConfigProvider third) {
    return Preconditions.checkNotNull(module.provideBackendManager(first, api, second, third), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public XpassBackendManager get() {
    // Providers are resolved left to right, so a SessionManager provider that throws stops the
    // build before the API is requested.
    return provideStorage(module, first.get(), api.get(), second.get(), third.get());
  }
}
