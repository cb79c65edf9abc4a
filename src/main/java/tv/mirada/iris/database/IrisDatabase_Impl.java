/*
 * Room database definition at schema version 4, with the same two tables, identity hashes and
 * create, drop, open and validation callbacks as FakeIrisDatabase_Impl. It owns the CREATE TABLE
 * strings that both definitions execute. It declares no auto-migrations, no required specs and no
 * type converters for ProfileDao, and hands out one lazily built ProfileDao_IrisDatabase_Impl per
 * instance.
 */
package tv.mirada.iris.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tv.mirada.iris.database.profiles.dao.ProfileDao;
import tv.mirada.iris.database.profiles.dao.ProfileDao_IrisDatabase_Impl;

/**
 * Database implementation for schema version 4 (the profile tables).
 */
public final class IrisDatabase_Impl extends IrisDatabase {
  /**
   * Written once under the lock in profileDao and read without it, hence volatile.
   */
  public volatile ProfileDao _profileDaoImpl;

  @NonNull
  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Invalidation is tracked only for Profile and ProfileConfig; the two empty maps mean no
    // shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Profile","ProfileConfig");
  }

  @NonNull
  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // The helper delegate builds schema version 4; the identity hashes match
    // FakeIrisDatabase_Impl, so both expect one schema shape.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL(PROFILE_TABLE);
        db.execSQL(PROFILE_CONFIG_TABLE);
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash that later opens compare against the hashes passed to
        // RoomOpenHelper; writing it here lets a freshly created file pass that check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dd449f96d3790bb7269916ffce69bc04')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Profile`");
        db.execSQL("DROP TABLE IF EXISTS `ProfileConfig`");
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Assigned before the tracker is initialised and before user callbacks run, since both act
        // on this open connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The tables in db are never compared with PROFILE_TABLE or PROFILE_CONFIG_TABLE, so
        // differing columns are not detected at open time.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dd449f96d3790bb7269916ffce69bc04", "63fbdceaf15f1655bd073946a521c49b");
    // The database name comes from the Room configuration; under the SupportSQLiteOpenHelper
    // contract a null name means an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /** Profile rows; the column order is the one the DAO statements bind. */
  static final String PROFILE_TABLE = "CREATE TABLE IF NOT EXISTS `Profile` (`id` TEXT NOT NULL, `avatar_id` TEXT, `image_link` TEXT, `audio_lang` TEXT, `name` TEXT, `last_modified` TEXT NOT NULL, `type` TEXT NOT NULL, `parental_rating` INTEGER, `is_parental_control_enabled` INTEGER NOT NULL, `subtitles_lang` TEXT, `is_purchase_pin_required` INTEGER NOT NULL, `is_pin_required` INTEGER NOT NULL, `pin_code` TEXT, `is_adult_content_enabled` INTEGER NOT NULL, `is_new_app_blocking_enabled` INTEGER NOT NULL, `blocked_apps` TEXT, `channel_preferences` TEXT, `automatic` INTEGER NOT NULL, PRIMARY KEY(`id`))";

  /** Key/value settings of the profiles (MAX_PROFILES, ACTIVE_PROFILE). */
  static final String PROFILE_CONFIG_TABLE = "CREATE TABLE IF NOT EXISTS `ProfileConfig` (`id` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`id`))";

  @Override
  public final void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, before any write happens.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Profile`");
      _db.execSQL("DELETE FROM `ProfileConfig`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint folds the write-ahead log into the main file; VACUUM runs only outside
      // a transaction because SQLite rejects it inside one, so it is skipped while an outer
      // caller's transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @NonNull
  @Override
  public final List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The 3 to 4 auto-migrations (profile table, then profile config) are not in the sources, so
    // none is offered here.
    return new ArrayList<Migration>();
  }

  @NonNull
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, so no AutoMigrationSpec class has to be supplied when this database is built.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ProfileDao maps to an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(ProfileDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final ProfileDao profileDao() {
    if (_profileDaoImpl != null) {
      return _profileDaoImpl;
    } else {
      synchronized(this) {
        // With the second check under the lock, at most one ProfileDao_IrisDatabase_Impl exists
        // per database instance, even when several threads call profileDao at once.
        if(_profileDaoImpl == null) {
          _profileDaoImpl = new ProfileDao_IrisDatabase_Impl(this);
        }
        return _profileDaoImpl;
      }
    }
  }
}
