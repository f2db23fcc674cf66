/*
 * Hands out the SummaryDao by resolving the CacheDatabase from its provider and passing it to
 * AppModule's provideCacheDaoZ.
 */
package modules;

import app.data.storage.SummaryDao;
import app.di.AppModule;
import com.cyvator.logic.cache.CacheDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the SummaryDao of the cache database.
 */
public final class SummaryDaoFactory implements Factory<SummaryDao> {
  private final AppModule module;
  private final Provider<CacheDatabase> cacheDatabase;

  public SummaryDaoFactory(AppModule module, Provider<CacheDatabase> cacheDatabase) {
    this.module = module;
    this.cacheDatabase = cacheDatabase;
  }

  @Override
  public SummaryDao get() {
    // Nothing is held between calls, so every get() resolves the database first and then asks the
    // module for the DAO.
    return module.provideCacheDaoZ(cacheDatabase.get());
  }

  public static SummaryDaoFactory create(AppModule module, Provider<CacheDatabase> cacheDatabase) {
    return new SummaryDaoFactory(module, cacheDatabase);
  }
}
