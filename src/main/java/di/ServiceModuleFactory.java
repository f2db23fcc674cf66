/*
 * Supplies a PermissionSource that AppModule.provideCacheRepository makes from the
 * XpassCacheManager, which is resolved from its provider on each get.
 */
package di;

import app.cache.XpassCacheManager;
import app.main.PermissionSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceModuleFactory implements Factory<PermissionSource> {
  private final AppModule module;

  /**
   * Holds the same XpassCacheManager type that PreferencesModuleFactory supplies.
   */
  private final Provider<XpassCacheManager> preferences;

  public ServiceModuleFactory(AppModule module, Provider<XpassCacheManager> preferences) {
    this.module = module;
    this.preferences = preferences;
  }

  public static ServiceModuleFactory create(AppModule module, Provider<XpassCacheManager> preferences) {
    return new ServiceModuleFactory(module, preferences);
  }

  public static PermissionSource provideService(AppModule module, XpassCacheManager preferences) {
    // The returned PermissionSource must not be null; otherwise checkNotNull throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideCacheRepository(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PermissionSource get() {
    return provideService(module, preferences.get());
  }
}
