/*
 * Hands out the ProfileDao by resolving the CacheDatabase from its provider and passing it to
 * AppModule's provideCacheDaoY.
 */
package modules;

import app.data.storage.ProfileDao;
import app.di.AppModule;
import com.cyvator.logic.cache.CacheDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the ProfileDao (studio filters) of the cache database.
 */
public final class StudioDaoFactory implements Factory<ProfileDao> {
  private final AppModule module;
  private final Provider<CacheDatabase> cacheDatabase;

  public StudioDaoFactory(AppModule module, Provider<CacheDatabase> cacheDatabase) {
    this.module = module;
    this.cacheDatabase = cacheDatabase;
  }

  @Override
  public ProfileDao get() {
    // Each get() resolves the database and asks the module anew; this class keeps neither the
    // database nor the DAO.
    return module.provideCacheDaoY(cacheDatabase.get());
  }

  public static StudioDaoFactory create(AppModule module, Provider<CacheDatabase> cacheDatabase) {
    return new StudioDaoFactory(module, cacheDatabase);
  }
}
