/*
 * Builds the SQLite side of SeriesDataBase: an open helper that creates, validates and drops
 * series_table at schema version 1, an invalidation tracker on that table, a full wipe, and a
 * lazily made SeriesDao_Impl. On open, the delegate stores the database and starts the tracker
 * before notifying any registered callbacks. Each raw statement goes through
 * SQLiteInstrumentation.execSQL when the handle is a platform SQLiteDatabase and through the
 * handle's own execSQL otherwise. No type converters, auto-migrations or auto-migration specs are
 * declared.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.series;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"deprecation", "rawtypes"})
public final class SeriesDataBase_Impl extends SeriesDataBase {
  // Volatile so a DAO published by one thread in getCacheDao is seen fully built by threads that
  // read it without taking the lock.
  private volatile SeriesDao _seriesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 and the identity hash below must stay in step with the entity.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The data table is created first, then the master table and its row holding the identity
        // hash, which must equal the hash passed to RoomOpenHelper for a later open to accept the
        // file.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `series_table` (`series` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `series_table` (`series` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c2ba620ef6fe85a2e3b1b3ab531b88fb')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c2ba620ef6fe85a2e3b1b3ab531b88fb')");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `series_table`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `series_table`");
        }
        // The null check lets the loops run only when callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker initialised before the callbacks run, so a
        // callback's onOpen already sees both in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Any FTS sync triggers are dropped before a migration runs; this schema lists no FTS
        // shadow tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected schema: both columns NOT NULL, series outside the key (position 0) and id the
        // only primary key column (position 1), with no foreign keys and no indices.
        final HashMap<String, TableInfo.Column> _columnsSeriesTable = new HashMap<String, TableInfo.Column>(2);
        _columnsSeriesTable.put("series", new TableInfo.Column("series", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeriesTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeriesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeriesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeriesTable = new TableInfo("series_table", _columnsSeriesTable, _foreignKeysSeriesTable, _indicesSeriesTable);
        final TableInfo _existingSeriesTable = TableInfo.read(_db, "series_table");
        // Any difference from the table read from disk, e.g. id no longer in the key, fails
        // validation with the expected and found descriptions in the message.
        if (!_infoSeriesTable.equals(_existingSeriesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "series_table(com.talletia.iptvclient.android.idmnc.data.local.cache.series.SeriesEntity).\n"
                  + " Expected:\n" + _infoSeriesTable + "\n"
                  + " Found:\n" + _existingSeriesTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c2ba620ef6fe85a2e3b1b3ab531b88fb", "92e16dd3ee0163a39e0b021252fa04d3");
    // The database name from the configuration and the callback above go into the helper, which
    // comes from whatever factory the configuration carries.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only series_table is observed; the empty maps mean there are no shadow tables or views to
    // resolve to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "series_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `series_table`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `series_table`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when the delete throws: the full WAL checkpoint moves the change into the main
      // file, and VACUUM runs only outside a transaction because SQLite rejects it inside one, so
      // a call nested in a caller's open transaction skips it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        }
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's entry is an empty list, since SeriesDao_Impl.getRequiredConverters declares no
    // converters.
    _typeConvertersMap.put(SeriesDao.class, SeriesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public SeriesDao getCacheDao() {
    // Double-checked locking: the plain read serves later calls without locking, and the second
    // check under the lock stops two threads from each creating a DAO.
    if (_seriesDao != null) {
      return _seriesDao;
    } else {
      synchronized(this) {
        if(_seriesDao == null) {
          _seriesDao = new SeriesDao_Impl(this);
        }
        return _seriesDao;
      }
    }
  }
}
