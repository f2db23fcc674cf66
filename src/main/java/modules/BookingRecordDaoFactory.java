/*
 * Lets Dagger obtain the BookingsDao by passing the provided CacheDatabase to the app module's
 * provideCacheDaoS. The database provider is read only in get, so building this factory does not
 * ask for the database.
 */
package modules;

import app.data.storage.BookingsDao;
import app.di.AppModule;
import com.cyvator.logic.cache.CacheDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the BookingsDao of the cache database.
 */
public final class BookingRecordDaoFactory implements Factory<BookingsDao> {
  private final AppModule module;
  private final Provider<CacheDatabase> cacheDatabase;

  public BookingRecordDaoFactory(AppModule module, Provider<CacheDatabase> cacheDatabase) {
    this.module = module;
    this.cacheDatabase = cacheDatabase;
  }

  @Override
  public BookingsDao get() {
    // Every get asks for the database again and returns whichever DAO the module gives for it.
    return module.provideCacheDaoS(cacheDatabase.get());
  }

  public static BookingRecordDaoFactory create(AppModule module, Provider<CacheDatabase> cacheDatabase) {
    return new BookingRecordDaoFactory(module, cacheDatabase);
  }
}
