/*
 * Builds the cache database on the Room library: an open helper whose callback creates, drops and
 * checks the cache_homepage, cache_sport and ebook_cache tables, an invalidation tracker that
 * watches those three tables, and one lazily built DAO per table. Room calls createOpenHelper and
 * createInvalidationTracker. When the database opens, onOpen stores the connection in mDatabase
 * and starts the tracker before the registered callbacks run. Each SQL statement has two branches:
 * SQLiteInstrumentation.execSQL when the connection is a framework SQLiteDatabase, and plain
 * execSQL otherwise. Both branches of every pair must carry the same SQL text.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache;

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
public final class CacheDatabase_Impl extends CacheDatabase {
  // Set on the first call to getCacheDao. It is volatile so that the unlocked null check in that
  // getter sees a fully built instance published by another thread.
  private volatile HomepageDao _homepageDao;

  // Lazily set by getCacheSportDao under the same volatile, double-checked scheme as _homepageDao.
  private volatile SportDao _sportDao;

  // Lazily set by getCacheEbookDao under the same volatile, double-checked scheme as _homepageDao.
  private volatile EbookDao _ebookDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 and the identity hash below must stay in step with the three cache entities.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The (Object) cast is needed because SQLiteDatabase is a final class that does not
        // implement SupportSQLiteDatabase, so a direct instanceof test would not compile. Only a
        // framework SQLiteDatabase takes the SQLiteInstrumentation branch; any other wrapper runs
        // execSQL itself.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // id is AUTOINCREMENT, so SQLite does not hand out an id again after its row is deleted.
          // The DAOs bind an id of 0 as NULL through nullif, which makes SQLite assign the next
          // id.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `cache_homepage` (`wrapperHomepage` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `cache_homepage` (`wrapperHomepage` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `cache_sport` (`banners` TEXT NOT NULL, `clusters` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `cache_sport` (`banners` TEXT NOT NULL, `clusters` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `ebook_cache` (`wrapperHomepage` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `ebook_cache` (`wrapperHomepage` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
        // room_master_table holds the identity hash that Room reads back on each open to see
        // whether the stored schema matches this code.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Row 42 is the single row Room reads. The hash written here must equal the first hash
          // given to RoomOpenHelper below, or the identity check fails when the database is
          // opened.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d41c2e9b3a85f60c1d2e3f4a5b6c7d8')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d41c2e9b3a85f60c1d2e3f4a5b6c7d8')");
        }
      }

      // Used for destructive migration. It drops the three data tables but keeps
      // room_master_table, then calls onDestructiveMigration on every registered callback; Room
      // follows this with createAllTables to rebuild the tables empty.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `cache_homepage`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `cache_homepage`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `cache_sport`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `cache_sport`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `ebook_cache`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `ebook_cache`");
        }
        // mCallbacks is null when the database was built without any callbacks, so each
        // notification loop checks it first.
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
        // mDatabase is assigned before internalInitInvalidationTracker so that the tracker, and
        // the callbacks after it, work on this open connection.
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
        // None of the three tables is a full-text (FTS) table, so there are normally no sync
        // triggers here to drop before a migration.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCacheHomepage = new HashMap<String, TableInfo.Column>(2);
        _columnsCacheHomepage.put("wrapperHomepage", new TableInfo.Column("wrapperHomepage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // In TableInfo.Column the fourth argument is the column's position in the primary key. A
        // value of 1 makes id the only key column, and 0 marks a column that is not in the key.
        _columnsCacheHomepage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheHomepage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheHomepage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheHomepage = new TableInfo("cache_homepage", _columnsCacheHomepage, _foreignKeysCacheHomepage, _indicesCacheHomepage);
        final TableInfo _existingCacheHomepage = TableInfo.read(_db, "cache_homepage");
        if (!_infoCacheHomepage.equals(_existingCacheHomepage)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_homepage(com.talletia.iptvclient.android.idmnc.data.local.cache.HomepageEntity).\n"
                  + " Expected:\n" + _infoCacheHomepage + "\n"
                  + " Found:\n" + _existingCacheHomepage);
        }
        final HashMap<String, TableInfo.Column> _columnsCacheSport = new HashMap<String, TableInfo.Column>(3);
        _columnsCacheSport.put("banners", new TableInfo.Column("banners", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheSport.put("clusters", new TableInfo.Column("clusters", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheSport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheSport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheSport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheSport = new TableInfo("cache_sport", _columnsCacheSport, _foreignKeysCacheSport, _indicesCacheSport);
        final TableInfo _existingCacheSport = TableInfo.read(_db, "cache_sport");
        if (!_infoCacheSport.equals(_existingCacheSport)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_sport(com.talletia.iptvclient.android.idmnc.data.local.cache.SportEntity).\n"
                  + " Expected:\n" + _infoCacheSport + "\n"
                  + " Found:\n" + _existingCacheSport);
        }
        final HashMap<String, TableInfo.Column> _columnsEbookCache = new HashMap<String, TableInfo.Column>(2);
        _columnsEbookCache.put("wrapperHomepage", new TableInfo.Column("wrapperHomepage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEbookCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEbookCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEbookCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEbookCache = new TableInfo("ebook_cache", _columnsEbookCache, _foreignKeysEbookCache, _indicesEbookCache);
        final TableInfo _existingEbookCache = TableInfo.read(_db, "ebook_cache");
        if (!_infoEbookCache.equals(_existingEbookCache)) {
          return new RoomOpenHelper.ValidationResult(false, "ebook_cache(com.talletia.iptvclient.android.idmnc.data.local.cache.EbookEntity).\n"
                  + " Expected:\n" + _infoEbookCache + "\n"
                  + " Found:\n" + _existingEbookCache);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7d41c2e9b3a85f60c1d2e3f4a5b6c7d8", "2b8e6d0f4a1c9e7d5b3a1f8e6c4d2b0a");
    // Only the context, database name and this callback go into the helper configuration. The
    // factory taken from the Room configuration decides which SQLite implementation backs the
    // helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The shadow-table and view maps are empty because the schema has no FTS tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table that a DAO observes must be listed here; SportDao_Impl's Flow, for instance,
    // watches cache_sport through this tracker.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cache_homepage","cache_sport","ebook_cache");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was configured to allow
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three DELETEs run in one transaction, so either every cache table is emptied or none
      // is.
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `cache_homepage`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `cache_homepage`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `cache_sport`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `cache_sport`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `ebook_cache`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `ebook_cache`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection. Otherwise it shrinks the database file after the deletes.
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
    _typeConvertersMap.put(HomepageDao.class, HomepageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportDao.class, SportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EbookDao.class, EbookDao_Impl.getRequiredConverters());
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
    // No auto-migrations exist, so an empty list is returned.
    return Arrays.asList();
  }

  @Override
  public HomepageDao getCacheDao() {
    if (_homepageDao != null) {
      return _homepageDao;
    } else {
      synchronized(this) {
        if(_homepageDao == null) {
          _homepageDao = new HomepageDao_Impl(this);
        }
        return _homepageDao;
      }
    }
  }

  @Override
  public SportDao getCacheSportDao() {
    if (_sportDao != null) {
      return _sportDao;
    } else {
      synchronized(this) {
        if(_sportDao == null) {
          _sportDao = new SportDao_Impl(this);
        }
        return _sportDao;
      }
    }
  }

  @Override
  public EbookDao getCacheEbookDao() {
    if (_ebookDao != null) {
      return _ebookDao;
    } else {
      synchronized(this) {
        if(_ebookDao == null) {
          _ebookDao = new EbookDao_Impl(this);
        }
        return _ebookDao;
      }
    }
  }
}
