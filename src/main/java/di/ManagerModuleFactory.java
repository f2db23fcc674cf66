/*
 * Exposes an XpassBackendManager as a Syncable. get resolves the manager from its provider, passes
 * it to AppModule.provideBackendRepository and returns the non-null result.
 */
package di;

import app.cache.XpassBackendManager;
import app.main.Syncable;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ManagerModuleFactory implements Factory<Syncable> {
  private final AppModule module;

  /**
   * Supplies the XpassBackendManager, the type that StorageModuleFactory produces. It is resolved
   * again on every get.
   */
  private final Provider<XpassBackendManager> storage;

  public ManagerModuleFactory(AppModule module, Provider<XpassBackendManager> storage) {
    this.module = module;
    this.storage = storage;
  }

  public static ManagerModuleFactory create(AppModule module, Provider<XpassBackendManager> storage) {
    return new ManagerModuleFactory(module, storage);
  }

  public static Syncable provideManager(AppModule module, XpassBackendManager storage) {
    return Preconditions.checkNotNull(module.provideBackendRepository(storage), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Syncable get() {
    return provideManager(module, storage.get());
  }
}
