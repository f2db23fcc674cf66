package com.cyvator.logic.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import b2.g_2;

import app.data.storage.BookingsDao;
import app.data.storage.FavoriteDaoImpl;
import app.data.storage.GoalDao;
import app.data.storage.ProfileDao;
import app.data.storage.RecordDao;
import app.data.storage.StudioFilterDaoImpl;
import app.data.storage.SummaryDao;
import app.data.storage.UserBookingDaoImpl;
import app.data.storage.UserGoalDaoImpl;
import app.data.storage.UserProfileDaoImpl;

import x1.x_2;
import z1.f_2;

/**
 * Generated database implementation: table schema, validation, clearing and lazily created DAOs.
 */
public final class CacheDatabase_Impl extends CacheDatabase {
  /**
   * Volatile so the double-checked lazy creation in the getters publishes fully built DAOs to
   * other threads.
   */
  private volatile BookingsDao bookingDao;

  private volatile RecordDao favoritesDao;

  private volatile ProfileDao notificationSettingDao;

  private volatile SummaryDao userProfileDao;

  private volatile GoalDao userGoalDao;

  @Override
  protected b2.h_2 t(final x1.h_2 config) {
    // The 34 is the schema version; the two hash strings after the callback must match the schema
    // or opening reports a mismatch.
    final x_2 _openCallback = new x_2(config, new x_2.b_2(34) {
      @Override
      public void a(final g_2 db) {
        // Primary key is the pair bookingId plus notificationType, so one booking may hold several
        // rows, one per notification type.
        db.K("CREATE TABLE IF NOT EXISTS `user_booking` (`bookingId` TEXT NOT NULL, `className` TEXT, `startsAt` INTEGER NOT NULL, `endsAt` INTEGER NOT NULL, `instructor` TEXT, `notificationType` INTEGER NOT NULL, `bookingStatus` TEXT NOT NULL, `isNotificationShown` INTEGER NOT NULL, `id` TEXT NOT NULL, `brandId` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `timezone` TEXT NOT NULL, PRIMARY KEY(`bookingId`, `notificationType`))");
        db.K("CREATE TABLE IF NOT EXISTS `user_goal` (`goalId` TEXT NOT NULL, `target` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `unit` TEXT NOT NULL, `period` TEXT NOT NULL, `userConfigurable` INTEGER NOT NULL, `targetMin` INTEGER, `targetMax` INTEGER, `startDate` TEXT, PRIMARY KEY(`goalId`))");
        db.K("CREATE TABLE IF NOT EXISTS `favorites` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.K("CREATE TABLE IF NOT EXISTS `user_profiles` (`email` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `address` TEXT, `address2` TEXT, `city` TEXT, `state` TEXT, `zip` TEXT, `phoneMain` TEXT, `phoneHome` TEXT, `phoneWork` TEXT, `countryCode` TEXT, `timezone` TEXT, `weight` INTEGER, `height` INTEGER, `birthDate` TEXT, `gender` TEXT, `emergencyName` TEXT, `emergencyPhone` TEXT, `needShoes` INTEGER, `shoeSize` TEXT, `screenName` TEXT, `hideMetrics` INTEGER NOT NULL, `isBookedOffWaitlistNotificationEnabled` INTEGER NOT NULL, `lastUpdate` INTEGER NOT NULL, `healthCheckWaiverAcceptDate` TEXT, `healthCheckWaiverError` INTEGER, `barcode` TEXT, `barcodeUrl` TEXT, `fendeTraOptedIn` INTEGER NOT NULL, PRIMARY KEY(`email`))");
        db.K("CREATE TABLE IF NOT EXISTS `notification_settings` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `sms` INTEGER NOT NULL, `email` INTEGER NOT NULL, `push` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.K("CREATE TABLE IF NOT EXISTS `studio_filters` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `address` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The master table stores the identity hash; it must equal the first hash passed to the
        // open callback.
        db.K("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed row id 42 with INSERT OR REPLACE, so re-running creation keeps one hash row
        // instead of duplicating it.
        db.K("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd0032990d23c97e7d6995fc40d6f6329')");
      }

      @Override
      public void b(final g_2 db) {
        // Drops every table; after this the registered callbacks run so they can react to
        // destructive recreation.
        db.K("DROP TABLE IF EXISTS `user_booking`");
        db.K("DROP TABLE IF EXISTS `user_goal`");
        db.K("DROP TABLE IF EXISTS `favorites`");
        db.K("DROP TABLE IF EXISTS `user_profiles`");
        db.K("DROP TABLE IF EXISTS `notification_settings`");
        db.K("DROP TABLE IF EXISTS `studio_filters`");
        // Callback list h may be null when none were registered; the loop is skipped then.
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(final g_2 db) {
        // Notifies each registered callback after tables are created.
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(final g_2 db) {
        // The open database must be stored before J(db) runs and before callbacks see it, so later
        // queries use this handle.
        CacheDatabase_Impl.this.a = db;
        CacheDatabase_Impl.this.J(db);
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(final g_2 db) {
      }

      @Override
      public void f(final g_2 db) {
        // Runs before validation on pre-migrate; delegates to a library helper taking the database
        // handle.
        z1.b_2.b(db);
      }

      @Override
      public x_2.c_2 g(final g_2 db) {
        // Expected columns for validation; the fourth value is primary-key position, 0 meaning not
        // part of the key. Here bookingId is 1 and notificationType is 2.
        final HashMap<String, f_2.a_2> _columnsUserBooking = new HashMap<String, f_2.a_2>(15);
        _columnsUserBooking.put("bookingId", new f_2.a_2("bookingId", "TEXT", true, 1, null, 1));
        _columnsUserBooking.put("className", new f_2.a_2("className", "TEXT", false, 0, null, 1));
        _columnsUserBooking.put("startsAt", new f_2.a_2("startsAt", "INTEGER", true, 0, null, 1));
        _columnsUserBooking.put("endsAt", new f_2.a_2("endsAt", "INTEGER", true, 0, null, 1));
        _columnsUserBooking.put("instructor", new f_2.a_2("instructor", "TEXT", false, 0, null, 1));
        _columnsUserBooking.put("notificationType", new f_2.a_2("notificationType", "INTEGER", true, 2, null, 1));
        _columnsUserBooking.put("bookingStatus", new f_2.a_2("bookingStatus", "TEXT", true, 0, null, 1));
        _columnsUserBooking.put("isNotificationShown", new f_2.a_2("isNotificationShown", "INTEGER", true, 0, null, 1));
        _columnsUserBooking.put("id", new f_2.a_2("id", "TEXT", true, 0, null, 1));
        _columnsUserBooking.put("brandId", new f_2.a_2("brandId", "TEXT", true, 0, null, 1));
        _columnsUserBooking.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsUserBooking.put("address", new f_2.a_2("address", "TEXT", true, 0, null, 1));
        _columnsUserBooking.put("latitude", new f_2.a_2("latitude", "REAL", true, 0, null, 1));
        _columnsUserBooking.put("longitude", new f_2.a_2("longitude", "REAL", true, 0, null, 1));
        _columnsUserBooking.put("timezone", new f_2.a_2("timezone", "TEXT", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysUserBooking = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesUserBooking = new HashSet<f_2.e_2>(0);
        final f_2 _infoUserBooking = new f_2("user_booking", _columnsUserBooking, _foreignKeysUserBooking, _indicesUserBooking);
        final f_2 _existingUserBooking = f_2.a(db, "user_booking");
        // Any difference in columns, types, nullability or key order makes the open fail with both
        // expected and found layouts in the message.
        if (! _infoUserBooking.equals(_existingUserBooking)) {
          // Returns on the first mismatching table, so later tables are not checked once one
          // fails.
          return new x_2.c_2(false, "user_booking(com.cyvator.core.cache.UserBooking).\n"
                  + " Expected:\n" + _infoUserBooking + "\n"
                  + " Found:\n" + _existingUserBooking);
        }
        final HashMap<String, f_2.a_2> _columnsUserGoal = new HashMap<String, f_2.a_2>(9);
        _columnsUserGoal.put("goalId", new f_2.a_2("goalId", "TEXT", true, 1, null, 1));
        _columnsUserGoal.put("target", new f_2.a_2("target", "INTEGER", true, 0, null, 1));
        _columnsUserGoal.put("progress", new f_2.a_2("progress", "INTEGER", true, 0, null, 1));
        _columnsUserGoal.put("unit", new f_2.a_2("unit", "TEXT", true, 0, null, 1));
        _columnsUserGoal.put("period", new f_2.a_2("period", "TEXT", true, 0, null, 1));
        _columnsUserGoal.put("userConfigurable", new f_2.a_2("userConfigurable", "INTEGER", true, 0, null, 1));
        _columnsUserGoal.put("targetMin", new f_2.a_2("targetMin", "INTEGER", false, 0, null, 1));
        _columnsUserGoal.put("targetMax", new f_2.a_2("targetMax", "INTEGER", false, 0, null, 1));
        _columnsUserGoal.put("startDate", new f_2.a_2("startDate", "TEXT", false, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysUserGoal = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesUserGoal = new HashSet<f_2.e_2>(0);
        final f_2 _infoUserGoal = new f_2("user_goal", _columnsUserGoal, _foreignKeysUserGoal, _indicesUserGoal);
        final f_2 _existingUserGoal = f_2.a(db, "user_goal");
        if (! _infoUserGoal.equals(_existingUserGoal)) {
          return new x_2.c_2(false, "user_goal(com.cyvator.core.cache.UserGoal).\n"
                  + " Expected:\n" + _infoUserGoal + "\n"
                  + " Found:\n" + _existingUserGoal);
        }
        final HashMap<String, f_2.a_2> _columnsFavorites = new HashMap<String, f_2.a_2>(3);
        _columnsFavorites.put("id", new f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsFavorites.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsFavorites.put("type", new f_2.a_2("type", "TEXT", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysFavorites = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesFavorites = new HashSet<f_2.e_2>(0);
        final f_2 _infoFavorites = new f_2("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final f_2 _existingFavorites = f_2.a(db, "favorites");
        if (! _infoFavorites.equals(_existingFavorites)) {
          return new x_2.c_2(false, "favorites(com.cyvator.core.cache.FavoriteEntity).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        final HashMap<String, f_2.a_2> _columnsUserProfiles = new HashMap<String, f_2.a_2>(30);
        _columnsUserProfiles.put("email", new f_2.a_2("email", "TEXT", true, 1, null, 1));
        _columnsUserProfiles.put("firstName", new f_2.a_2("firstName", "TEXT", true, 0, null, 1));
        _columnsUserProfiles.put("lastName", new f_2.a_2("lastName", "TEXT", true, 0, null, 1));
        _columnsUserProfiles.put("address", new f_2.a_2("address", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("address2", new f_2.a_2("address2", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("city", new f_2.a_2("city", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("state", new f_2.a_2("state", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("zip", new f_2.a_2("zip", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("phoneMain", new f_2.a_2("phoneMain", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("phoneHome", new f_2.a_2("phoneHome", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("phoneWork", new f_2.a_2("phoneWork", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("countryCode", new f_2.a_2("countryCode", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("timezone", new f_2.a_2("timezone", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("weight", new f_2.a_2("weight", "INTEGER", false, 0, null, 1));
        _columnsUserProfiles.put("height", new f_2.a_2("height", "INTEGER", false, 0, null, 1));
        _columnsUserProfiles.put("birthDate", new f_2.a_2("birthDate", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("gender", new f_2.a_2("gender", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("emergencyName", new f_2.a_2("emergencyName", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("emergencyPhone", new f_2.a_2("emergencyPhone", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("needShoes", new f_2.a_2("needShoes", "INTEGER", false, 0, null, 1));
        _columnsUserProfiles.put("shoeSize", new f_2.a_2("shoeSize", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("screenName", new f_2.a_2("screenName", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("hideMetrics", new f_2.a_2("hideMetrics", "INTEGER", true, 0, null, 1));
        _columnsUserProfiles.put("isBookedOffWaitlistNotificationEnabled", new f_2.a_2("isBookedOffWaitlistNotificationEnabled", "INTEGER", true, 0, null, 1));
        _columnsUserProfiles.put("lastUpdate", new f_2.a_2("lastUpdate", "INTEGER", true, 0, null, 1));
        _columnsUserProfiles.put("healthCheckWaiverAcceptDate", new f_2.a_2("healthCheckWaiverAcceptDate", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("healthCheckWaiverError", new f_2.a_2("healthCheckWaiverError", "INTEGER", false, 0, null, 1));
        _columnsUserProfiles.put("barcode", new f_2.a_2("barcode", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("barcodeUrl", new f_2.a_2("barcodeUrl", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("fendeTraOptedIn", new f_2.a_2("fendeTraOptedIn", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysUserProfiles = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesUserProfiles = new HashSet<f_2.e_2>(0);
        final f_2 _infoUserProfiles = new f_2("user_profiles", _columnsUserProfiles, _foreignKeysUserProfiles, _indicesUserProfiles);
        final f_2 _existingUserProfiles = f_2.a(db, "user_profiles");
        if (! _infoUserProfiles.equals(_existingUserProfiles)) {
          return new x_2.c_2(false, "user_profiles(com.cyvator.core.cache.UserProfileEntity).\n"
                  + " Expected:\n" + _infoUserProfiles + "\n"
                  + " Found:\n" + _existingUserProfiles);
        }
        final HashMap<String, f_2.a_2> _columnsNotificationSettings = new HashMap<String, f_2.a_2>(6);
        _columnsNotificationSettings.put("id", new f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsNotificationSettings.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsNotificationSettings.put("description", new f_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsNotificationSettings.put("sms", new f_2.a_2("sms", "INTEGER", true, 0, null, 1));
        _columnsNotificationSettings.put("email", new f_2.a_2("email", "INTEGER", true, 0, null, 1));
        _columnsNotificationSettings.put("push", new f_2.a_2("push", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysNotificationSettings = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesNotificationSettings = new HashSet<f_2.e_2>(0);
        final f_2 _infoNotificationSettings = new f_2("notification_settings", _columnsNotificationSettings, _foreignKeysNotificationSettings, _indicesNotificationSettings);
        final f_2 _existingNotificationSettings = f_2.a(db, "notification_settings");
        if (! _infoNotificationSettings.equals(_existingNotificationSettings)) {
          return new x_2.c_2(false, "notification_settings(com.cyvator.logic.service.NotificationSettingEntity).\n"
                  + " Expected:\n" + _infoNotificationSettings + "\n"
                  + " Found:\n" + _existingNotificationSettings);
        }
        final HashMap<String, f_2.a_2> _columnsStudioFilters = new HashMap<String, f_2.a_2>(6);
        _columnsStudioFilters.put("id", new f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsStudioFilters.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsStudioFilters.put("lat", new f_2.a_2("lat", "REAL", true, 0, null, 1));
        _columnsStudioFilters.put("lng", new f_2.a_2("lng", "REAL", true, 0, null, 1));
        _columnsStudioFilters.put("address", new f_2.a_2("address", "TEXT", true, 0, null, 1));
        _columnsStudioFilters.put("isFavorite", new f_2.a_2("isFavorite", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysStudioFilters = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesStudioFilters = new HashSet<f_2.e_2>(0);
        final f_2 _infoStudioFilters = new f_2("studio_filters", _columnsStudioFilters, _foreignKeysStudioFilters, _indicesStudioFilters);
        final f_2 _existingStudioFilters = f_2.a(db, "studio_filters");
        if (! _infoStudioFilters.equals(_existingStudioFilters)) {
          return new x_2.c_2(false, "studio_filters(com.cyvator.core.cache.StudioFilterEntity).\n"
                  + " Expected:\n" + _infoStudioFilters + "\n"
                  + " Found:\n" + _existingStudioFilters);
        }
        // Reached only when all six tables match their expected layout.
        return new x_2.c_2(true, null);
      }
    }, "d0032990d23c97e7d6995fc40d6f6329", "b4307cbb48e6a27f2e1fb48b482b9e89");
    // Builds the open helper config from the context and name in config, wiring in the callback
    // above.
    final b2.h_2.b_2 _sqliteConfig = b2.h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final b2.h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.InvalidationTracker s() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists all six tables so observers are told when any of them changes; there are no shadow
    // tables or views.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_booking","user_goal","favorites","user_profiles","notification_settings","studio_filters");
  }

  @Override
  public void q() {
    // Called first so clearing fails fast when the main thread is not allowed to touch the
    // database.
    super.n();
    final g_2 _db = super.z().F0();
    try {
      // All deletes run inside one transaction, so either all six tables are emptied or none are.
      super.p();
      _db.K("DELETE FROM `user_booking`");
      _db.K("DELETE FROM `user_goal`");
      _db.K("DELETE FROM `favorites`");
      _db.K("DELETE FROM `user_profiles`");
      _db.K("DELETE FROM `notification_settings`");
      _db.K("DELETE FROM `studio_filters`");
      // Marks success; without it the finally block's end-transaction rolls back the deletes.
      super.P();
    } finally {
      // Ends the transaction even when a delete throws, so the connection is not left inside one.
      super.u();
      // A full checkpoint flushes the write-ahead log so deleted data leaves the log file as well.
      _db.H0("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while one is still active.
      if (!_db.j1()) {
        _db.K("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> C() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the type converters its implementation needs.
    _typeConvertersMap.put(BookingsDao.class, UserBookingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GoalDao.class, UserGoalDaoImpl.getDependencies());
    _typeConvertersMap.put(RecordDao.class, FavoriteDaoImpl.getRequiredConverters());
    // ProfileDao maps to StudioFilterDaoImpl here, matching the implementation created in
    // notificationDao().
    _typeConvertersMap.put(ProfileDao.class, StudioFilterDaoImpl.getDependencies());
    _typeConvertersMap.put(SummaryDao.class, UserProfileDaoImpl.getDependencies());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends y1.a_2>> B() {
    // No auto-migration specs are registered, so the set is always empty.
    final HashSet<Class<? extends y1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends y1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<y1.b_2> v(
      final Map<Class<? extends y1.a_2>, y1.a_2> autoMigrationSpecsMap) {
    // Always empty: no auto migrations are supplied by this class.
    final List<y1.b_2> _autoMigrations = new ArrayList<y1.b_2>();
    return _autoMigrations;
  }

  @Override
  public BookingsDao getBookingsDao() {
    // Fast path without locking once the DAO exists; the second null check under the lock makes
    // sure only one instance is created.
    if (bookingDao != null) {
      return bookingDao;
    } else {
      synchronized(this) {
        if(bookingDao == null) {
          bookingDao = new UserBookingDaoImpl(this);
        }
        return bookingDao;
      }
    }
  }

  @Override
  public RecordDao bookingDao() {
    if (favoritesDao != null) {
      return favoritesDao;
    } else {
      synchronized(this) {
        if(favoritesDao == null) {
          favoritesDao = new FavoriteDaoImpl(this);
        }
        return favoritesDao;
      }
    }
  }

  @Override
  public ProfileDao notificationDao() {
    if (notificationSettingDao != null) {
      return notificationSettingDao;
    } else {
      synchronized(this) {
        if(notificationSettingDao == null) {
          notificationSettingDao = new StudioFilterDaoImpl(this);
        }
        return notificationSettingDao;
      }
    }
  }

  @Override
  public SummaryDao profileDao() {
    if (userProfileDao != null) {
      return userProfileDao;
    } else {
      synchronized(this) {
        if(userProfileDao == null) {
          userProfileDao = new UserProfileDaoImpl(this);
        }
        return userProfileDao;
      }
    }
  }

  @Override
  public GoalDao studioDao() {
    if (userGoalDao != null) {
      return userGoalDao;
    } else {
      synchronized(this) {
        if(userGoalDao == null) {
          userGoalDao = new UserGoalDaoImpl(this);
        }
        return userGoalDao;
      }
    }
  }
}
