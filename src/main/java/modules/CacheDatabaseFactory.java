/*
 * Lets Dagger obtain the CacheDatabase by passing the provided Application to the app module's
 * provideCacheDatabase. The module is held directly and the Application through a provider that is
 * read only when get runs.
 */
package modules;

import android.app.Application;
import app.di.AppModule;
import com.cyvator.logic.cache.CacheDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the Room cache database.
 */
public final class CacheDatabaseFactory implements Factory<CacheDatabase> {
  private final AppModule module;
  private final Provider<Application> application;

  public CacheDatabaseFactory(AppModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public CacheDatabase get() {
    // Nothing is cached here; each get calls the module again with the Application.
    return module.provideCacheDatabase(application.get());
  }

  public static CacheDatabaseFactory create(AppModule module, Provider<Application> application) {
    return new CacheDatabaseFactory(module, application);
  }
}
