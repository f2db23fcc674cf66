/*
 * Implements the Room database behind six cached tables: user_booking, user_goal, favorites,
 * user_profiles, notification_settings and studio_filters. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, opens and validates those tables, then lets the configured SQLite
 * helper factory build the helper. createInvalidationTracker registers the same six names for
 * change tracking, and clearAllTables empties them in one transaction. Five DAO accessors each
 * build their implementation lazily, at most once per database instance, and cache it in a
 * volatile field. The table list is repeated in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so changing a table means editing every one of
 * them.
 */
package com.cyvator.logic.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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


public final class CacheDatabase_Impl extends CacheDatabase {
  /**
   * Cached UserBookingDaoImpl. It is volatile so that the unlocked null check in bookingsDao sees
   * a fully built object written by another thread.
   */
  private volatile BookingsDao bookingDao;

  /**
   * Holds the FavoriteDaoImpl that bookingDao() returns, typed as RecordDao.
   */
  private volatile RecordDao favoritesDao;

  /**
   * Holds the StudioFilterDaoImpl that notificationDao() returns, typed as ProfileDao.
   */
  private volatile ProfileDao notificationSettingDao;

  /**
   * Holds the UserProfileDaoImpl that profileDao() returns, typed as SummaryDao.
   */
  private volatile SummaryDao userProfileDao;

  /**
   * Holds the UserGoalDaoImpl that studioDao() returns, typed as GoalDao.
   */
  private volatile GoalDao userGoalDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 34 is the schema version handed to the SQLite callback. A new file goes through creation,
    // while a file with a lower stored version goes through migration instead.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(34) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The key is the pair (bookingId, notificationType), so one booking can hold one row per
        // notification type; bookingId "b1" with types 0 and 1 gives two rows, and inserting "b1"
        // with type 0 again collides.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_booking` (`bookingId` TEXT NOT NULL, `className` TEXT, `startsAt` INTEGER NOT NULL, `endsAt` INTEGER NOT NULL, `instructor` TEXT, `notificationType` INTEGER NOT NULL, `bookingStatus` TEXT NOT NULL, `isNotificationShown` INTEGER NOT NULL, `id` TEXT NOT NULL, `brandId` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `timezone` TEXT NOT NULL, PRIMARY KEY(`bookingId`, `notificationType`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_goal` (`goalId` TEXT NOT NULL, `target` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `unit` TEXT NOT NULL, `period` TEXT NOT NULL, `userConfigurable` INTEGER NOT NULL, `targetMin` INTEGER, `targetMax` INTEGER, `startDate` TEXT, PRIMARY KEY(`goalId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Rows are keyed by email. Most contact fields may be null, but hideMetrics,
        // isBookedOffWaitlistNotificationEnabled, lastUpdate and fendeTraOptedIn are NOT NULL, so
        // every insert must supply them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_profiles` (`email` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `address` TEXT, `address2` TEXT, `city` TEXT, `state` TEXT, `zip` TEXT, `phoneMain` TEXT, `phoneHome` TEXT, `phoneWork` TEXT, `countryCode` TEXT, `timezone` TEXT, `weight` INTEGER, `height` INTEGER, `birthDate` TEXT, `gender` TEXT, `emergencyName` TEXT, `emergencyPhone` TEXT, `needShoes` INTEGER, `shoeSize` TEXT, `screenName` TEXT, `hideMetrics` INTEGER NOT NULL, `isBookedOffWaitlistNotificationEnabled` INTEGER NOT NULL, `lastUpdate` INTEGER NOT NULL, `healthCheckWaiverAcceptDate` TEXT, `healthCheckWaiverError` INTEGER, `barcode` TEXT, `barcodeUrl` TEXT, `fendeTraOptedIn` INTEGER NOT NULL, PRIMARY KEY(`email`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification_settings` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `sms` INTEGER NOT NULL, `email` INTEGER NOT NULL, `push` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `studio_filters` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `address` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds a single row with the identity string that is checked when the
        // file is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites any earlier row with the same id instead of adding a second
        // one. The quoted string must stay identical to the first hash passed to RoomOpenHelper
        // below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd0032990d23c97e7d6995fc40d6f6329')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `user_booking`");
        db.execSQL("DROP TABLE IF EXISTS `user_goal`");
        db.execSQL("DROP TABLE IF EXISTS `favorites`");
        db.execSQL("DROP TABLE IF EXISTS `user_profiles`");
        db.execSQL("DROP TABLE IF EXISTS `notification_settings`");
        db.execSQL("DROP TABLE IF EXISTS `studio_filters`");
        if (mCallbacks != null) {
          // The size is read once before the loop, so callbacks appended while the loop runs are
          // not visited.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The open database must be stored before internalInitInvalidationTracker(db) runs and before callbacks see it, so later
        // queries use this handle.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The initial capacity of 15 equals the column count. Each Column gives the name, type
        // affinity, notNull flag, primary key position (0 when the column is outside the key) and
        // default value.
        final HashMap<String, TableInfo.Column> _columnsUserBooking = new HashMap<String, TableInfo.Column>(15);
        _columnsUserBooking.put("bookingId", new TableInfo.Column("bookingId", "TEXT", true, 1, null, 1));
        _columnsUserBooking.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, 1));
        _columnsUserBooking.put("startsAt", new TableInfo.Column("startsAt", "INTEGER", true, 0, null, 1));
        _columnsUserBooking.put("endsAt", new TableInfo.Column("endsAt", "INTEGER", true, 0, null, 1));
        _columnsUserBooking.put("instructor", new TableInfo.Column("instructor", "TEXT", false, 0, null, 1));
        // Key positions 1 for bookingId and 2 for notificationType mirror PRIMARY KEY(bookingId,
        // notificationType). A file with the two positions swapped fails validation even though it
        // has the same columns.
        _columnsUserBooking.put("notificationType", new TableInfo.Column("notificationType", "INTEGER", true, 2, null, 1));
        _columnsUserBooking.put("bookingStatus", new TableInfo.Column("bookingStatus", "TEXT", true, 0, null, 1));
        _columnsUserBooking.put("isNotificationShown", new TableInfo.Column("isNotificationShown", "INTEGER", true, 0, null, 1));
        _columnsUserBooking.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsUserBooking.put("brandId", new TableInfo.Column("brandId", "TEXT", true, 0, null, 1));
        _columnsUserBooking.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUserBooking.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsUserBooking.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsUserBooking.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsUserBooking.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, 1));
        // Both sets are empty because the table declares no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserBooking = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserBooking = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserBooking = new TableInfo("user_booking", _columnsUserBooking, _foreignKeysUserBooking, _indicesUserBooking);
        final TableInfo _existingUserBooking = TableInfo.read(db, "user_booking");
        // Any difference in a column's type, nullability or key position between the expected and
        // found descriptions is enough to fail here.
        if (! _infoUserBooking.equals(_existingUserBooking)) {
          // The message names the table and the entity class mapped to it, then prints both
          // descriptions so that the two can be compared line by line.
          return new RoomOpenHelper.ValidationResult(false, "user_booking(com.cyvator.core.cache.UserBooking).\n"
                  + " Expected:\n" + _infoUserBooking + "\n"
                  + " Found:\n" + _existingUserBooking);
        }
        // Nine columns. targetMin, targetMax and startDate are the only nullable ones, so a goal
        // without limits or a start date still validates.
        final HashMap<String, TableInfo.Column> _columnsUserGoal = new HashMap<String, TableInfo.Column>(9);
        _columnsUserGoal.put("goalId", new TableInfo.Column("goalId", "TEXT", true, 1, null, 1));
        _columnsUserGoal.put("target", new TableInfo.Column("target", "INTEGER", true, 0, null, 1));
        _columnsUserGoal.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsUserGoal.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, 1));
        _columnsUserGoal.put("period", new TableInfo.Column("period", "TEXT", true, 0, null, 1));
        _columnsUserGoal.put("userConfigurable", new TableInfo.Column("userConfigurable", "INTEGER", true, 0, null, 1));
        _columnsUserGoal.put("targetMin", new TableInfo.Column("targetMin", "INTEGER", false, 0, null, 1));
        _columnsUserGoal.put("targetMax", new TableInfo.Column("targetMax", "INTEGER", false, 0, null, 1));
        _columnsUserGoal.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserGoal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserGoal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserGoal = new TableInfo("user_goal", _columnsUserGoal, _foreignKeysUserGoal, _indicesUserGoal);
        final TableInfo _existingUserGoal = TableInfo.read(db, "user_goal");
        if (! _infoUserGoal.equals(_existingUserGoal)) {
          return new RoomOpenHelper.ValidationResult(false, "user_goal(com.cyvator.core.cache.UserGoal).\n"
                  + " Expected:\n" + _infoUserGoal + "\n"
                  + " Found:\n" + _existingUserGoal);
        }
        // Three required text columns, with id alone as the key.
        final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(3);
        _columnsFavorites.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFavorites.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFavorites.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final TableInfo _existingFavorites = TableInfo.read(db, "favorites");
        if (! _infoFavorites.equals(_existingFavorites)) {
          return new RoomOpenHelper.ValidationResult(false, "favorites(com.cyvator.core.cache.FavoriteEntity).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        // The capacity of 30 matches the thirty columns listed below, with email as the only key
        // column.
        final HashMap<String, TableInfo.Column> _columnsUserProfiles = new HashMap<String, TableInfo.Column>(30);
        _columnsUserProfiles.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, 1));
        _columnsUserProfiles.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
        _columnsUserProfiles.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
        _columnsUserProfiles.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("address2", new TableInfo.Column("address2", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("zip", new TableInfo.Column("zip", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("phoneMain", new TableInfo.Column("phoneMain", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("phoneHome", new TableInfo.Column("phoneHome", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("phoneWork", new TableInfo.Column("phoneWork", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("weight", new TableInfo.Column("weight", "INTEGER", false, 0, null, 1));
        _columnsUserProfiles.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, 1));
        _columnsUserProfiles.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("emergencyName", new TableInfo.Column("emergencyName", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("emergencyPhone", new TableInfo.Column("emergencyPhone", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("needShoes", new TableInfo.Column("needShoes", "INTEGER", false, 0, null, 1));
        _columnsUserProfiles.put("shoeSize", new TableInfo.Column("shoeSize", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("screenName", new TableInfo.Column("screenName", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("hideMetrics", new TableInfo.Column("hideMetrics", "INTEGER", true, 0, null, 1));
        _columnsUserProfiles.put("isBookedOffWaitlistNotificationEnabled", new TableInfo.Column("isBookedOffWaitlistNotificationEnabled", "INTEGER", true, 0, null, 1));
        _columnsUserProfiles.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", true, 0, null, 1));
        _columnsUserProfiles.put("healthCheckWaiverAcceptDate", new TableInfo.Column("healthCheckWaiverAcceptDate", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("healthCheckWaiverError", new TableInfo.Column("healthCheckWaiverError", "INTEGER", false, 0, null, 1));
        _columnsUserProfiles.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("barcodeUrl", new TableInfo.Column("barcodeUrl", "TEXT", false, 0, null, 1));
        _columnsUserProfiles.put("fendeTraOptedIn", new TableInfo.Column("fendeTraOptedIn", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfiles = new TableInfo("user_profiles", _columnsUserProfiles, _foreignKeysUserProfiles, _indicesUserProfiles);
        final TableInfo _existingUserProfiles = TableInfo.read(db, "user_profiles");
        if (! _infoUserProfiles.equals(_existingUserProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profiles(com.cyvator.core.cache.UserProfileEntity).\n"
                  + " Expected:\n" + _infoUserProfiles + "\n"
                  + " Found:\n" + _existingUserProfiles);
        }
        // sms, email and push are NOT NULL integers, so each setting row must state all three
        // flags; only description may be null.
        final HashMap<String, TableInfo.Column> _columnsNotificationSettings = new HashMap<String, TableInfo.Column>(6);
        _columnsNotificationSettings.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNotificationSettings.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsNotificationSettings.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsNotificationSettings.put("sms", new TableInfo.Column("sms", "INTEGER", true, 0, null, 1));
        _columnsNotificationSettings.put("email", new TableInfo.Column("email", "INTEGER", true, 0, null, 1));
        _columnsNotificationSettings.put("push", new TableInfo.Column("push", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationSettings = new TableInfo("notification_settings", _columnsNotificationSettings, _foreignKeysNotificationSettings, _indicesNotificationSettings);
        final TableInfo _existingNotificationSettings = TableInfo.read(db, "notification_settings");
        if (! _infoNotificationSettings.equals(_existingNotificationSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_settings(com.cyvator.logic.service.NotificationSettingEntity).\n"
                  + " Expected:\n" + _infoNotificationSettings + "\n"
                  + " Found:\n" + _existingNotificationSettings);
        }
        // lat and lng are NOT NULL REAL columns, so a filter row always carries coordinates.
        final HashMap<String, TableInfo.Column> _columnsStudioFilters = new HashMap<String, TableInfo.Column>(6);
        _columnsStudioFilters.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsStudioFilters.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsStudioFilters.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsStudioFilters.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        _columnsStudioFilters.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsStudioFilters.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudioFilters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudioFilters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudioFilters = new TableInfo("studio_filters", _columnsStudioFilters, _foreignKeysStudioFilters, _indicesStudioFilters);
        final TableInfo _existingStudioFilters = TableInfo.read(db, "studio_filters");
        if (! _infoStudioFilters.equals(_existingStudioFilters)) {
          return new RoomOpenHelper.ValidationResult(false, "studio_filters(com.cyvator.core.cache.StudioFilterEntity).\n"
                  + " Expected:\n" + _infoStudioFilters + "\n"
                  + " Found:\n" + _existingStudioFilters);
        }
        // Reached only after all six tables matched; a valid result carries a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d0032990d23c97e7d6995fc40d6f6329", "b4307cbb48e6a27f2e1fb48b482b9e89");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_booking","user_goal","favorites","user_profiles","notification_settings","studio_filters");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries, so
    // callers normally run this on a background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_booking`");
      _db.execSQL("DELETE FROM `user_goal`");
      _db.execSQL("DELETE FROM `favorites`");
      _db.execSQL("DELETE FROM `user_profiles`");
      _db.execSQL("DELETE FROM `notification_settings`");
      _db.execSQL("DELETE FROM `studio_filters`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if a DELETE threw; when setTransactionSuccessful was not reached,
      // the deletes are rolled back.
      super.endTransaction();
      // A full WAL checkpoint moves logged changes into the main file before VACUUM. The returned
      // cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so the step is skipped while an outer
      // transaction is still open, for example when clearAllTables is itself called inside another
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookingsDao.class, UserBookingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GoalDao.class, UserGoalDaoImpl.getDependencies());
    _typeConvertersMap.put(RecordDao.class, FavoriteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProfileDao.class, StudioFilterDaoImpl.getDependencies());
    _typeConvertersMap.put(SummaryDao.class, UserProfileDaoImpl.getDependencies());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public BookingsDao bookingsDao() {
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
