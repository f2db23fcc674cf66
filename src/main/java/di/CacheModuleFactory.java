/*
 * Supplies the OkHttp Cache by passing the Application from its provider to
 * AppModule.provideHttpCache and rejecting a null result.
 */
package di;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;

public final class CacheModuleFactory implements Factory<Cache> {
  private final AppModule module;

  private final Provider<Application> application;

  public CacheModuleFactory(AppModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  public static CacheModuleFactory create(AppModule module, Provider<Application> application) {
    return new CacheModuleFactory(module, application);
  }

  public static Cache provideCache(AppModule module, Application application) {
    return Preconditions.checkNotNull(module.provideHttpCache(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Cache get() {
    // The Application is looked up on each get, and each call runs the module method again;
    // nothing here keeps the Cache between calls.
    return provideCache(module, application.get());
  }
}
