/*
 * Hands out the GoalDao by resolving the CacheDatabase from its provider and passing it to
 * AppModule's provideCacheDaoA.
 */
package modules;

import app.data.storage.GoalDao;
import app.di.AppModule;
import com.cyvator.logic.cache.CacheDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the GoalDao of the cache database.
 */
public final class GoalDaoFactory implements Factory<GoalDao> {
  private final AppModule module;
  private final Provider<CacheDatabase> cacheDatabase;

  public GoalDaoFactory(AppModule module, Provider<CacheDatabase> cacheDatabase) {
    this.module = module;
    this.cacheDatabase = cacheDatabase;
  }

  @Override
  public GoalDao get() {
    // Nothing is cached here. Each get() resolves the database provider again and asks the module
    // anew.
    return module.provideCacheDaoA(cacheDatabase.get());
  }

  public static GoalDaoFactory create(AppModule module, Provider<CacheDatabase> cacheDatabase) {
    return new GoalDaoFactory(module, cacheDatabase);
  }
}
