/*
 * Supplies an XpoBackendManager that AppModule.provideCatalogRepository builds from an
 * XpassBaseApi and an XpassCacheManager, both taken from providers on each get. The static
 * provideAuth performs the module call and the null check, so it works without a factory instance.
 */
package di;

import app.backend.XpoBackendManager;
import app.cache.XpassCacheManager;
import com.cyvator.xpass.base.XpassBaseApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthModuleFactory implements Factory<XpoBackendManager> {
  private final AppModule module;

  private final Provider<XpassBaseApi> api;

  private final Provider<XpassCacheManager> preferences;

  public AuthModuleFactory(AppModule module, Provider<XpassBaseApi> api,
      Provider<XpassCacheManager> preferences) {
    this.module = module;
    this.api = api;
    this.preferences = preferences;
  }

  public static AuthModuleFactory create(AppModule module, Provider<XpassBaseApi> api,
      Provider<XpassCacheManager> preferences) {
    return new AuthModuleFactory(module, api, preferences);
  }

  public static XpoBackendManager provideAuth(AppModule module, XpassBaseApi api,
      XpassCacheManager preferences) {
    // The module method's name differs from the type it returns. If it returns null, a
    // NullPointerException carrying this message is thrown.
    return Preconditions.checkNotNull(module.provideCatalogRepository(api, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public XpoBackendManager get() {
    return provideAuth(module, api.get(), preferences.get());
  }
}
