/*
 * Room database definition that opens at schema version 3 and builds the Profile and ProfileConfig
 * tables from DDL strings held by IrisDatabase_Impl. createOpenHelper wires a RoomOpenHelper whose
 * delegate handles create, open and destructive migration. onOpen stores the connection and starts
 * invalidation tracking before user callbacks run. clearAllTables empties both tables in one
 * transaction, and profileDao lazily builds one ProfileDao_FakeIrisDatabase_Impl shared by every
 * caller.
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
import tv.mirada.iris.database.profiles.dao.ProfileDao_FakeIrisDatabase_Impl;

/**
 * Database implementation whose open helper uses schema version 3 with no auto-migrations, so
 * it keeps the same tables as IrisDatabase_Impl without the migration steps.
 */
public final class FakeIrisDatabase_Impl extends FakeIrisDatabase {
  /**
   * Volatile so the unsynchronized null check in profileDao sees a fully built DAO once another
   * thread has published it.
   */
  public volatile ProfileDao _profileDaoImpl;

  @NonNull
  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty: with no shadow tables or views, observers are told only of writes to
    // Profile and ProfileConfig.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Profile","ProfileConfig");
  }

  @NonNull
  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // The two hash strings must match the ones IrisDatabase_Impl passes, so both open the same
    // schema shape; this one is version 3.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Uses the package-private constants of IrisDatabase_Impl, so editing those strings
        // changes the tables created here as well.
        db.execSQL(IrisDatabase_Impl.PROFILE_TABLE);
        db.execSQL(IrisDatabase_Impl.PROFILE_CONFIG_TABLE);
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // On a later open, Room reads this row back and compares its hash with those given to
        // RoomOpenHelper below; a different value makes opening fail.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dd449f96d3790bb7269916ffce69bc04')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on a destructive migration: the tables are dropped first, then each registered
        // callback gets onDestructiveMigration.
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
        // mDatabase is set before the tracker is initialised on this connection, and user onOpen
        // callbacks run last, with the tracker already attached.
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
        // Returns success without reading db, so no table layout comparison takes place.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dd449f96d3790bb7269916ffce69bc04", "63fbdceaf15f1655bd073946a521c49b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // setTransactionSuccessful is reached only if both deletes succeed; otherwise endTransaction
      // rolls back and neither table is emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Profile`");
      _db.execSQL("DELETE FROM `ProfileConfig`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @NonNull
  @Override
  public final List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @NonNull
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProfileDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final ProfileDao profileDao() {
    if (_profileDaoImpl != null) {
      return _profileDaoImpl;
    } else {
      synchronized(this) {
        // Checking again under the lock keeps two racing callers from each building a DAO; the
        // second returns the first one's instance.
        if(_profileDaoImpl == null) {
          // The fake database has its own DAO, where IrisDatabase_Impl builds
          // ProfileDao_IrisDatabase_Impl.
          _profileDaoImpl = new ProfileDao_FakeIrisDatabase_Impl(this);
        }
        return _profileDaoImpl;
      }
    }
  }
}
