/*
 * Defines the on-disk schema for seven cache tables and the hooks that create, drop, check,
 * observe and empty them. createOpenHelper plugs a RoomOpenHelper delegate into the SQLite helper
 * factory from the configuration. When the file is first opened, that delegate's create, migrate,
 * validate and open hooks run. Every SQL statement branches on whether the database object is a
 * platform SQLiteDatabase, so it can be routed through SQLiteInstrumentation. Two accessors lazily
 * build one DAO each per database instance and share it across threads.
 */
package id.cyvobex.network.datasource.local.database;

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

import id.cyvobex.network.datasource.local.dao.ChannelDao;
import id.cyvobex.network.datasource.local.dao.ChannelDao_Impl;
import id.cyvobex.network.datasource.local.dao.HomeContentDao;
import id.cyvobex.network.datasource.local.dao.HomeContentDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The table list appears in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, and all five must name the same seven tables when
 * one is added, renamed or removed.
 */
@SuppressWarnings({"deprecation", "rawtypes"})
public final class HomepageDatabase_Impl extends HomepageDatabase {
  // Null until homeContentDao() first runs; volatile so a thread on the unlocked fast path sees a
  // fully constructed instance rather than a partly published one.
  private volatile HomeContentDao _homeContentDao;

  // Backing field for homeChannelDao(), with the same lazy, volatile publication rule as
  // _homeContentDao.
  private volatile ChannelDao _channelDao;

  // Builds the helper but does not open the database; the RoomOpenHelper callback inside it only
  // runs its create, migrate, validate and open hooks once the underlying database is first
  // opened.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 is compared with the version stored in the file to choose between creation and
    // migration. The first string after the delegate is the identity hash, and it is the same
    // literal written into room_master_table below. On open, the stored hash is checked against
    // it, and the second string is also accepted as a match. A schema change therefore has to
    // update the CREATE statements, the expected TableInfo and this hash together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs on a brand-new file. Each cache table gets an AUTOINCREMENT tableID primary key, so
      // rows are numbered independently of their own id column. IF NOT EXISTS lets this run again
      // after dropAllTables without failing on room_master_table, which is never dropped.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Statements on a platform SQLiteDatabase go through the New Relic instrumentation
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Casting through Object lets the type test compile against the platform class, whose
          // static type is unrelated to the SupportSQLiteDatabase interface; every statement in
          // this file repeats the same two-branch pattern.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `home_cluster_cache` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `type` TEXT NOT NULL, `is_connected` INTEGER NOT NULL, `api_url` TEXT NOT NULL, `image_url` TEXT NOT NULL, `title` TEXT NOT NULL, `tableID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `home_cluster_cache` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `type` TEXT NOT NULL, `is_connected` INTEGER NOT NULL, `api_url` TEXT NOT NULL, `image_url` TEXT NOT NULL, `title` TEXT NOT NULL, `tableID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Holds only cluster and contents as TEXT besides the key, so whatever a row carries is
          // stored as strings.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `home_content_cache` (`cluster` TEXT NOT NULL, `contents` TEXT NOT NULL, `tableID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `home_content_cache` (`cluster` TEXT NOT NULL, `contents` TEXT NOT NULL, `tableID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // content and deeplink_category are the only columns in the whole schema declared
          // without NOT NULL; onValidateSchema mirrors this with notNull false, and the two
          // definitions must stay in step.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `home_banner_cache` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `next_url` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT, `image_popup` TEXT NOT NULL, `deeplink_category` TEXT, `tableID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `home_banner_cache` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `next_url` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT, `image_popup` TEXT NOT NULL, `deeplink_category` TEXT, `tableID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // channel_id and content_core_id are plain integers with no foreign key, so the schema
          // itself links this table to no other.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `home_channel_cache` (`title_id` TEXT NOT NULL, `title_en` TEXT NOT NULL, `id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `img_url` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `content_core_id` INTEGER NOT NULL, `tableID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `home_channel_cache` (`title_id` TEXT NOT NULL, `title_en` TEXT NOT NULL, `id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `img_url` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `content_core_id` INTEGER NOT NULL, `tableID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Shares several column names with home_upcoming_vod_cache but is a separate table with
          // its own tableID sequence; neither table references the other.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `home_upcoming_channel_cache` (`id` INTEGER NOT NULL, `cluster_title_id` TEXT NOT NULL, `cluster_title_en` TEXT NOT NULL, `title` TEXT NOT NULL, `parent_id` INTEGER NOT NULL, `channel_title` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `url_wide_poster` TEXT NOT NULL, `big_poster_url` TEXT NOT NULL, `type` TEXT NOT NULL, `content_type` TEXT NOT NULL, `content_core` INTEGER NOT NULL, `is_upcoming` INTEGER NOT NULL, `tableID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `home_upcoming_channel_cache` (`id` INTEGER NOT NULL, `cluster_title_id` TEXT NOT NULL, `cluster_title_en` TEXT NOT NULL, `title` TEXT NOT NULL, `parent_id` INTEGER NOT NULL, `channel_title` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `url_wide_poster` TEXT NOT NULL, `big_poster_url` TEXT NOT NULL, `type` TEXT NOT NULL, `content_type` TEXT NOT NULL, `content_core` INTEGER NOT NULL, `is_upcoming` INTEGER NOT NULL, `tableID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `home_upcoming_vod_cache` (`id` INTEGER NOT NULL, `cluster_title_id` TEXT NOT NULL, `cluster_title_en` TEXT NOT NULL, `title` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `image_url` TEXT NOT NULL, `type` TEXT NOT NULL, `content_type` TEXT NOT NULL, `content_core` INTEGER NOT NULL, `is_upcoming` INTEGER NOT NULL, `tableID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `home_upcoming_vod_cache` (`id` INTEGER NOT NULL, `cluster_title_id` TEXT NOT NULL, `cluster_title_en` TEXT NOT NULL, `title` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `image_url` TEXT NOT NULL, `type` TEXT NOT NULL, `content_type` TEXT NOT NULL, `content_core` INTEGER NOT NULL, `is_upcoming` INTEGER NOT NULL, `tableID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `home_presentation_cache` (`banner_url` TEXT NOT NULL, `big_poster` TEXT NOT NULL, `id` INTEGER NOT NULL, `is_catchup` INTEGER NOT NULL, `label` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `thumb_poster` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `url_wide_poster` TEXT NOT NULL, `tableID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `home_presentation_cache` (`banner_url` TEXT NOT NULL, `big_poster` TEXT NOT NULL, `id` INTEGER NOT NULL, `is_catchup` INTEGER NOT NULL, `label` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `thumb_poster` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `url_wide_poster` TEXT NOT NULL, `tableID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Created after the cache tables so the identity hash is recorded only once the tables
          // it describes have been created.
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // The fixed row id makes INSERT OR REPLACE overwrite the single row instead of adding
          // one, so repeated runs still leave exactly one stored hash.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '593abb3f3316b2ee19eb116bfdc3f625')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '593abb3f3316b2ee19eb116bfdc3f625')");
        }
      }

      // Drops only the seven cache tables, leaving room_master_table for createAllTables to
      // overwrite. Room calls this when it falls back to a destructive rebuild. Afterwards, each
      // registered callback receives onDestructiveMigration with the same database, in list order.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `home_cluster_cache`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `home_cluster_cache`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `home_content_cache`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `home_content_cache`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `home_banner_cache`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `home_banner_cache`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `home_channel_cache`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `home_channel_cache`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `home_upcoming_channel_cache`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `home_upcoming_channel_cache`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `home_upcoming_vod_cache`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `home_upcoming_vod_cache`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `home_presentation_cache`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `home_presentation_cache`");
        }
        // Guarded because mCallbacks can be null; the loop caches the size and indexes directly
        // rather than allocating an iterator.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards to registered callbacks; it runs after createAllTables, so callbacks already
      // see every table in place.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called on every open, including after creation or migration, once validation has passed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned first because the invalidation tracker setup and the callbacks
        // that follow both work on the opened database.
        mDatabase = _db;
        // Prepares invalidation tracking on this connection so later writes to the tracked tables
        // can notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes full-text-search sync triggers before any migration SQL runs, so migrations do not
      // fire or collide with them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Deliberately empty: no steps are redone after migrations in this database.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each table in the same order as createAllTables and returns a failure for the first
      // one that differs, so later tables are not examined. For each table it fills a column map
      // sized to the exact column count, adds empty foreign-key and index sets, and builds the
      // expected TableInfo. It then reads the live definition and compares the two. Success is
      // returned only after all seven tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsHomeClusterCache = new HashMap<String, TableInfo.Column>(8);
        // Column arguments are name, declared type, not-null flag, primary key position (0 means
        // not in the key), default value (none) and origin.
        _columnsHomeClusterCache.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeClusterCache.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeClusterCache.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeClusterCache.put("is_connected", new TableInfo.Column("is_connected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeClusterCache.put("api_url", new TableInfo.Column("api_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeClusterCache.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeClusterCache.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 1 marks tableID as the sole primary key column, matching INTEGER PRIMARY KEY
        // AUTOINCREMENT in the CREATE statement.
        _columnsHomeClusterCache.put("tableID", new TableInfo.Column("tableID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeClusterCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeClusterCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeClusterCache = new TableInfo("home_cluster_cache", _columnsHomeClusterCache, _foreignKeysHomeClusterCache, _indicesHomeClusterCache);
        // Reads the table's current columns, foreign keys and indices from the open database for
        // comparison.
        final TableInfo _existingHomeClusterCache = TableInfo.read(_db, "home_cluster_cache");
        // A change in declared type, nullability or key position in either the CREATE statement or
        // the map above makes these unequal and stops the open.
        if (!_infoHomeClusterCache.equals(_existingHomeClusterCache)) {
          // The message names the table and its entity class and prints both descriptions, which
          // is what a maintainer sees in the error on a mismatch.
          return new RoomOpenHelper.ValidationResult(false, "home_cluster_cache(id.cyvobex.network.datasource.local.entity.home.ClusterEntity).\n"
                  + " Expected:\n" + _infoHomeClusterCache + "\n"
                  + " Found:\n" + _existingHomeClusterCache);
        }
        // Capacity 3 equals this table's column count; the same rule gives 8, 3, 9, 9, 15, 12 and
        // 11 for the seven maps in order.
        final HashMap<String, TableInfo.Column> _columnsHomeContentCache = new HashMap<String, TableInfo.Column>(3);
        _columnsHomeContentCache.put("cluster", new TableInfo.Column("cluster", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeContentCache.put("contents", new TableInfo.Column("contents", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeContentCache.put("tableID", new TableInfo.Column("tableID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeContentCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeContentCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeContentCache = new TableInfo("home_content_cache", _columnsHomeContentCache, _foreignKeysHomeContentCache, _indicesHomeContentCache);
        final TableInfo _existingHomeContentCache = TableInfo.read(_db, "home_content_cache");
        if (!_infoHomeContentCache.equals(_existingHomeContentCache)) {
          return new RoomOpenHelper.ValidationResult(false, "home_content_cache(id.cyvobex.network.datasource.local.entity.home.ContentEntity).\n"
                  + " Expected:\n" + _infoHomeContentCache + "\n"
                  + " Found:\n" + _existingHomeContentCache);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeBannerCache = new HashMap<String, TableInfo.Column>(9);
        _columnsHomeBannerCache.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeBannerCache.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeBannerCache.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeBannerCache.put("next_url", new TableInfo.Column("next_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeBannerCache.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false matches the missing NOT NULL on content in the CREATE statement;
        // deeplink_category two lines below is the other nullable column.
        _columnsHomeBannerCache.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeBannerCache.put("image_popup", new TableInfo.Column("image_popup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeBannerCache.put("deeplink_category", new TableInfo.Column("deeplink_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeBannerCache.put("tableID", new TableInfo.Column("tableID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeBannerCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeBannerCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeBannerCache = new TableInfo("home_banner_cache", _columnsHomeBannerCache, _foreignKeysHomeBannerCache, _indicesHomeBannerCache);
        final TableInfo _existingHomeBannerCache = TableInfo.read(_db, "home_banner_cache");
        if (!_infoHomeBannerCache.equals(_existingHomeBannerCache)) {
          return new RoomOpenHelper.ValidationResult(false, "home_banner_cache(id.cyvobex.network.datasource.local.entity.home.BannerEntity).\n"
                  + " Expected:\n" + _infoHomeBannerCache + "\n"
                  + " Found:\n" + _existingHomeBannerCache);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeChannelCache = new HashMap<String, TableInfo.Column>(9);
        _columnsHomeChannelCache.put("title_id", new TableInfo.Column("title_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeChannelCache.put("title_en", new TableInfo.Column("title_en", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeChannelCache.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeChannelCache.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeChannelCache.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeChannelCache.put("img_url", new TableInfo.Column("img_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeChannelCache.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeChannelCache.put("content_core_id", new TableInfo.Column("content_core_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeChannelCache.put("tableID", new TableInfo.Column("tableID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeChannelCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeChannelCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeChannelCache = new TableInfo("home_channel_cache", _columnsHomeChannelCache, _foreignKeysHomeChannelCache, _indicesHomeChannelCache);
        final TableInfo _existingHomeChannelCache = TableInfo.read(_db, "home_channel_cache");
        if (!_infoHomeChannelCache.equals(_existingHomeChannelCache)) {
          return new RoomOpenHelper.ValidationResult(false, "home_channel_cache(id.cyvobex.network.datasource.local.entity.channel.ChannelEntity).\n"
                  + " Expected:\n" + _infoHomeChannelCache + "\n"
                  + " Found:\n" + _existingHomeChannelCache);
        }
        // With fifteen columns this is the widest table; a column added to its CREATE statement
        // without a matching entry here fails validation on the next open.
        final HashMap<String, TableInfo.Column> _columnsHomeUpcomingChannelCache = new HashMap<String, TableInfo.Column>(15);
        _columnsHomeUpcomingChannelCache.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingChannelCache.put("cluster_title_id", new TableInfo.Column("cluster_title_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingChannelCache.put("cluster_title_en", new TableInfo.Column("cluster_title_en", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingChannelCache.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingChannelCache.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingChannelCache.put("channel_title", new TableInfo.Column("channel_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingChannelCache.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingChannelCache.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingChannelCache.put("url_wide_poster", new TableInfo.Column("url_wide_poster", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingChannelCache.put("big_poster_url", new TableInfo.Column("big_poster_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingChannelCache.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingChannelCache.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingChannelCache.put("content_core", new TableInfo.Column("content_core", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingChannelCache.put("is_upcoming", new TableInfo.Column("is_upcoming", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingChannelCache.put("tableID", new TableInfo.Column("tableID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeUpcomingChannelCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeUpcomingChannelCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeUpcomingChannelCache = new TableInfo("home_upcoming_channel_cache", _columnsHomeUpcomingChannelCache, _foreignKeysHomeUpcomingChannelCache, _indicesHomeUpcomingChannelCache);
        final TableInfo _existingHomeUpcomingChannelCache = TableInfo.read(_db, "home_upcoming_channel_cache");
        if (!_infoHomeUpcomingChannelCache.equals(_existingHomeUpcomingChannelCache)) {
          return new RoomOpenHelper.ValidationResult(false, "home_upcoming_channel_cache(id.cyvobex.network.datasource.local.entity.channel.UpcomingChannelEntity).\n"
                  + " Expected:\n" + _infoHomeUpcomingChannelCache + "\n"
                  + " Found:\n" + _existingHomeUpcomingChannelCache);
        }
        // Twelve columns, several sharing names with the upcoming channel table, but each map is
        // checked only against its own table.
        final HashMap<String, TableInfo.Column> _columnsHomeUpcomingVodCache = new HashMap<String, TableInfo.Column>(12);
        _columnsHomeUpcomingVodCache.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingVodCache.put("cluster_title_id", new TableInfo.Column("cluster_title_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingVodCache.put("cluster_title_en", new TableInfo.Column("cluster_title_en", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingVodCache.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingVodCache.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingVodCache.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingVodCache.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingVodCache.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingVodCache.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingVodCache.put("content_core", new TableInfo.Column("content_core", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingVodCache.put("is_upcoming", new TableInfo.Column("is_upcoming", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeUpcomingVodCache.put("tableID", new TableInfo.Column("tableID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeUpcomingVodCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeUpcomingVodCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeUpcomingVodCache = new TableInfo("home_upcoming_vod_cache", _columnsHomeUpcomingVodCache, _foreignKeysHomeUpcomingVodCache, _indicesHomeUpcomingVodCache);
        final TableInfo _existingHomeUpcomingVodCache = TableInfo.read(_db, "home_upcoming_vod_cache");
        if (!_infoHomeUpcomingVodCache.equals(_existingHomeUpcomingVodCache)) {
          return new RoomOpenHelper.ValidationResult(false, "home_upcoming_vod_cache(id.cyvobex.network.datasource.local.entity.home.UpcomingVodEntity).\n"
                  + " Expected:\n" + _infoHomeUpcomingVodCache + "\n"
                  + " Found:\n" + _existingHomeUpcomingVodCache);
        }
        // Every column in this table is NOT NULL, so every entry uses notNull true.
        final HashMap<String, TableInfo.Column> _columnsHomePresentationCache = new HashMap<String, TableInfo.Column>(11);
        _columnsHomePresentationCache.put("banner_url", new TableInfo.Column("banner_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePresentationCache.put("big_poster", new TableInfo.Column("big_poster", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePresentationCache.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePresentationCache.put("is_catchup", new TableInfo.Column("is_catchup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePresentationCache.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePresentationCache.put("sorting", new TableInfo.Column("sorting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePresentationCache.put("thumb_poster", new TableInfo.Column("thumb_poster", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePresentationCache.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePresentationCache.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePresentationCache.put("url_wide_poster", new TableInfo.Column("url_wide_poster", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePresentationCache.put("tableID", new TableInfo.Column("tableID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomePresentationCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomePresentationCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomePresentationCache = new TableInfo("home_presentation_cache", _columnsHomePresentationCache, _foreignKeysHomePresentationCache, _indicesHomePresentationCache);
        final TableInfo _existingHomePresentationCache = TableInfo.read(_db, "home_presentation_cache");
        if (!_infoHomePresentationCache.equals(_existingHomePresentationCache)) {
          return new RoomOpenHelper.ValidationResult(false, "home_presentation_cache(id.cyvobex.network.datasource.local.entity.home.PresentationEntity).\n"
                  + " Expected:\n" + _infoHomePresentationCache + "\n"
                  + " Found:\n" + _existingHomePresentationCache);
        }
        // Reached only when all seven tables matched, letting the open continue into onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "593abb3f3316b2ee19eb116bfdc3f625", "f8d4ef748ec2cb6c58f46f456654b8d0");
    // Carries only context, file name and callback; a null configuration name is how Room requests
    // an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory supplied in the configuration decides which SQLite implementation backs the
    // returned helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Both maps are empty because the schema declares no FTS shadow tables and no views, so only the
  // seven real tables are tracked.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names must match the CREATE statements exactly; observers registered for a table name not
    // listed here are rejected by the tracker.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "home_cluster_cache","home_content_cache","home_banner_cache","home_channel_cache","home_upcoming_channel_cache","home_upcoming_vod_cache","home_presentation_cache");
  }

  // Empties all seven tables in one transaction, then checkpoints the write-ahead log and vacuums
  // so freed pages return to the file system. assertNotMainThread throws on the main thread unless
  // main-thread queries were allowed. The table definitions and room_master_table are left intact.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // A single transaction makes the seven deletes all-or-nothing: if any DELETE throws,
      // setTransactionSuccessful is skipped and endTransaction rolls every one of them back.
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        // DELETE leaves SQLite's AUTOINCREMENT counters in sqlite_sequence untouched. For example,
        // if the highest tableID ever used was 57, the next insert after clearing gets 58, not 1.
        _db.execSQL("DELETE FROM `home_cluster_cache`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `home_cluster_cache`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `home_content_cache`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `home_content_cache`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `home_banner_cache`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `home_banner_cache`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `home_channel_cache`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `home_channel_cache`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `home_upcoming_channel_cache`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `home_upcoming_channel_cache`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `home_upcoming_vod_cache`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `home_upcoming_vod_cache`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `home_presentation_cache`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `home_presentation_cache`");
      }
      // Must be the last statement in the try block, so the commit is marked only after all seven
      // deletes succeeded.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete failed, so the checkpoint and vacuum are attempted whether or not
      // the transaction committed.
      super.endTransaction();
      // A full checkpoint copies logged changes into the main database file before vacuuming; the
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open, such as when this method runs nested inside another caller's transaction.
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        }
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing, so Room
  // can check them against the converters supplied to the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Adding a new DAO accessor requires a matching entry here, or its converter requirements go
    // unchecked.
    _typeConvertersMap.put(HomeContentDao.class, HomeContentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChannelDao.class, ChannelDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // The set is empty because no auto-migration specs are needed.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Contributes no automatic migrations, so moving past version 2 depends on migrations passed in
  // through the configuration. Arrays.asList() with no arguments yields an empty fixed-size list
  // that cannot be added to.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Lazily creates one HomeContentDao_Impl bound to this database and returns that same instance
  // on every later call.
  @Override
  public HomeContentDao homeContentDao() {
    // The unlocked fast path: once the field is set, callers never take the lock.
    if (_homeContentDao != null) {
      return _homeContentDao;
    } else {
      synchronized(this) {
        // The second null check stops two threads that both saw null above from each building an
        // instance.
        if(_homeContentDao == null) {
          _homeContentDao = new HomeContentDao_Impl(this);
        }
        // Returned inside the lock so the caller gets the instance that this thread or a competing
        // one stored.
        return _homeContentDao;
      }
    }
  }

  // Follows the same double-checked pattern as homeContentDao, caching a ChannelDao_Impl in
  // _channelDao. Because both accessors lock on this, their first calls briefly serialize against
  // each other.
  @Override
  public ChannelDao homeChannelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock for the same reason as in homeContentDao, so only one
        // ChannelDao_Impl is ever stored.
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }
}
