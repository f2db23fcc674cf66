/*
 * Hands out the RecordDao by resolving the CacheDatabase from its provider and passing it to
 * AppModule's provideCacheDaoW.
 */
package modules;

import app.data.storage.RecordDao;
import app.di.AppModule;
import com.cyvator.logic.cache.CacheDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the RecordDao of the cache database.
 */
public final class RecordDaoFactory implements Factory<RecordDao> {
  private final AppModule module;
  private final Provider<CacheDatabase> cacheDatabase;

  public RecordDaoFactory(AppModule module, Provider<CacheDatabase> cacheDatabase) {
    this.module = module;
    this.cacheDatabase = cacheDatabase;
  }

  @Override
  public RecordDao get() {
    // The database is resolved first on every get(), so each DAO comes from the database the
    // provider returns at that call.
    return module.provideCacheDaoW(cacheDatabase.get());
  }

  public static RecordDaoFactory create(AppModule module, Provider<CacheDatabase> cacheDatabase) {
    return new RecordDaoFactory(module, cacheDatabase);
  }
}
