/*
 * Caches the home screen's clusters, per-cluster content, upcoming VOD items, banners and a
 * presentation entry in five tables. Each table has one insert adapter, one delete-all statement
 * and one observable read. Reads return Kotlin Flows that Room re-runs whenever the watched table
 * is written; each run maps cursor rows into entities, sets their tableID afterwards, and returns
 * rows in ascending tableID order. Inserts and deletes are suspend calls that CoroutinesRoom runs
 * inside a database transaction. Content and banner rows hold nested models stored as JSON text by
 * four converter instances, which the bind and read code share.
 */
package id.cyvobex.network.datasource.local.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import id.cyvobex.network.datasource.local.entity.home.ClusterEntity;
import id.cyvobex.network.datasource.local.entity.home.ContentEntity;
import id.cyvobex.network.datasource.local.entity.home.UpcomingVodEntity;
import id.cyvobex.network.datasource.local.entity.home.BannerEntity;
import id.cyvobex.network.datasource.local.entity.home.PresentationEntity;
import id.cyvobex.network.datasource.local.entity.home.ClusterConverter;
import id.cyvobex.network.datasource.local.entity.home.ContentsConverter;
import id.cyvobex.network.datasource.local.entity.home.BannerContentConverter;
import id.cyvobex.network.datasource.local.entity.home.DeepLinkCategoryConverter;
import id.cyvobex.network.models.homepage.HomepageCluster;
import id.cyvobex.network.models.homepage.HomepagePoster;
import id.cyvobex.network.models.homepage.BannerContent;
import id.cyvobex.network.models.homepage.DeepLinkCategory;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of HomeContentDao as Room's processor generates it, written by hand since no
 * processor runs in this build. It works on the tables HomepageDatabase_Impl creates (the
 * home_*_cache tables and their snake_case columns); the @Query texts of the interface name older
 * tables that this schema does not have.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeContentDao_Impl implements HomeContentDao {
  // The database that every adapter, statement and query here runs against, and whose transactions
  // the write methods open and close.
  private final RoomDatabase __db;

  // Each table gets an insertion adapter plus a shared DELETE statement, all built once in the
  // constructor and reused; the pairs below repeat this pattern for the other four tables.
  private final EntityInsertionAdapter<ClusterEntity> __insertionAdapterOfClusterEntity;

  // acquire() hands out the compiled DELETE, which must be handed back with release(); the delete
  // methods do this in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteClusterEntity;

  private final EntityInsertionAdapter<ContentEntity> __insertionAdapterOfContentEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteContentEntity;

  private final EntityInsertionAdapter<UpcomingVodEntity> __insertionAdapterOfUpcomingVodEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUpcomingVodEntity;

  private final EntityInsertionAdapter<BannerEntity> __insertionAdapterOfBannerEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBannerEntity;

  private final EntityInsertionAdapter<PresentationEntity> __insertionAdapterOfPresentationEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeletePresentationEntity;

  // Each converter serves both directions of its column: toJsonString when binding, fromJsonString
  // when reading. The cluster and contents converters serve home_content_cache, and the other two
  // serve home_banner_cache.
  private final ClusterConverter __clusterConverter = new ClusterConverter();

  private final ContentsConverter __contentsConverter = new ContentsConverter();

  private final BannerContentConverter __bannerContentConverter = new BannerContentConverter();

  private final DeepLinkCategoryConverter __deepLinkCategoryConverter = new DeepLinkCategoryConverter();

  public HomeContentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClusterEntity = new EntityInsertionAdapter<ClusterEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE: when a new row clashes with a uniqueness constraint, SQLite removes
        // the old row and inserts this one instead of failing. nullif(?, 0) writes a tableID of 0
        // as NULL, while a tableID of 7 is written as 7.
        return "INSERT OR REPLACE INTO `home_cluster_cache` (`id`, `description`, `type`, `is_connected`, `api_url`, `image_url`, `title`,`tableID`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ClusterEntity entity) {
        // Bind indexes are 1-based and must follow the column order in createQuery; index 8 is
        // tableID, the placeholder inside nullif.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getDescription());
        statement.bindString(3, entity.getType());
        // SQLite has no boolean type, so the flag is stored as 1 or 0; getClusters reads any
        // non-zero value back as true.
        statement.bindLong(4, entity.isConnected() ? 1 : 0);
        statement.bindString(5, entity.getApiUrl());
        statement.bindString(6, entity.getImageUrl());
        statement.bindString(7, entity.getTitle());
        statement.bindLong(8, entity.getTableID());
      }
    };
    // Has no WHERE clause, so it clears the whole table; deleteClusters runs it inside a
    // transaction.
    this.__preparedStmtOfDeleteClusterEntity = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM home_cluster_cache";
      }
    };
    this.__insertionAdapterOfContentEntity = new EntityInsertionAdapter<ContentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The nested cluster and its poster list are stored as two JSON text columns rather than
        // as separate rows, with the same nullif rule for tableID.
        return "INSERT OR REPLACE INTO `home_content_cache` (`cluster`, `contents`,`tableID`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ContentEntity entity) {
        // getContents parses these strings back with the same converter instances, so whatever
        // JSON is written here must stay readable there. Unlike the banner bind, these results are
        // not checked for null.
        statement.bindString(1, __clusterConverter.toJsonString(entity.getCluster()));
        statement.bindString(2, __contentsConverter.toJsonString(entity.getContents()));
        statement.bindLong(3, entity.getTableID());
      }
    };
    this.__preparedStmtOfDeleteContentEntity = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM home_content_cache";
      }
    };
    this.__insertionAdapterOfUpcomingVodEntity = new EntityInsertionAdapter<UpcomingVodEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Twelve columns and twelve placeholders; the last placeholder, wrapped in nullif,
        // receives the tableID bound at index 12.
        return "INSERT OR REPLACE INTO `home_upcoming_vod_cache` (`id`, `cluster_title_id`, `cluster_title_en`, `title`, `start_date`, `end_date`, `image_url`, `type`, `content_type`, `content_core`, `is_upcoming`,`tableID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final UpcomingVodEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getClusterTitleID());
        statement.bindString(3, entity.getClusterTitleEN());
        statement.bindString(4, entity.getTitle());
        statement.bindString(5, entity.getStartDate());
        statement.bindString(6, entity.getEndDate());
        statement.bindString(7, entity.getImageUrl());
        statement.bindString(8, entity.getType());
        statement.bindString(9, entity.getContentType());
        statement.bindLong(10, entity.getContentCore());
        // Stored as 1 or 0 and read back in getUpcomingVod as true for any non-zero value.
        statement.bindLong(11, entity.isUpcoming() ? 1 : 0);
        statement.bindLong(12, entity.getTableID());
      }
    };
    this.__preparedStmtOfDeleteUpcomingVodEntity = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM home_upcoming_vod_cache";
      }
    };
    this.__insertionAdapterOfBannerEntity = new EntityInsertionAdapter<BannerEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // content and deeplink_category hold JSON text, or NULL when the converter returns null.
        return "INSERT OR REPLACE INTO `home_banner_cache` (`id`, `type`, `image_url`, `next_url`, `title`, `content`, `image_popup`, `deeplink_category`,`tableID`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final BannerEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        statement.bindString(3, entity.getImageUrl());
        statement.bindString(4, entity.getNextUrl());
        statement.bindString(5, entity.getTitle());
        // Unlike the plain strings in this bind, a converter result may be null and is then stored
        // as SQL NULL. getBanners checks isNull before parsing, so the null survives the round
        // trip.
        final String _tmp6 = __bannerContentConverter.toJsonString(entity.getContent());
        if (_tmp6 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp6);
        }
        statement.bindString(7, entity.getImagePopup());
        // Same null handling as the content column, at index 8.
        final String _tmp8 = __deepLinkCategoryConverter.toJsonString(entity.getDeeplinkCategory());
        if (_tmp8 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp8);
        }
        statement.bindLong(9, entity.getTableID());
      }
    };
    this.__preparedStmtOfDeleteBannerEntity = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM home_banner_cache";
      }
    };
    this.__insertionAdapterOfPresentationEntity = new EntityInsertionAdapter<PresentationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same INSERT OR REPLACE and nullif tableID rule; getPresentation later maps only the
        // first row by tableID.
        return "INSERT OR REPLACE INTO `home_presentation_cache` (`banner_url`, `big_poster`, `id`, `is_catchup`, `label`, `sorting`, `thumb_poster`, `title`, `type`, `url_wide_poster`,`tableID`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PresentationEntity entity) {
        statement.bindString(1, entity.getBannerUrl());
        statement.bindString(2, entity.getBigPoster());
        statement.bindLong(3, entity.getId());
        // The catch-up flag is stored as 1 or 0.
        statement.bindLong(4, entity.isCatchup() ? 1 : 0);
        statement.bindString(5, entity.getLabel());
        statement.bindLong(6, entity.getSorting());
        statement.bindString(7, entity.getThumbPoster());
        statement.bindString(8, entity.getTitle());
        statement.bindString(9, entity.getType());
        statement.bindString(10, entity.getUrlWidePoster());
        statement.bindLong(11, entity.getTableID());
      }
    };
    this.__preparedStmtOfDeletePresentationEntity = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM home_presentation_cache";
      }
    };
  }

  @Override
  public Flow<List<ClusterEntity>> getClusters() {
    // Ascending tableID sets the order of the emitted list.
    final String _sql = "SELECT * FROM home_cluster_cache ORDER BY tableID ASC";
    // Takes zero bind arguments. This pooled query object is reused on every re-run of the Flow
    // and is returned to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read is not wrapped in a transaction. The table name array is what Room
    // watches, so any write to home_cluster_cache, including insertClusters and deleteClusters,
    // makes the Flow run call() again and emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"home_cluster_cache"}, new Callable<List<ClusterEntity>>() {
      @Override
      @Nullable
      public List<ClusterEntity> call() throws Exception {
        // The cursor is closed in finally, so an exception while mapping rows does not leave it
        // open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run rather than once per row.
          // getColumnIndexOrThrow fails the run if the table lacks a column, which is where a
          // schema mismatch would surface.
          final int _idx_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _idx_description = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _idx_type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _idx_isConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_connected");
          final int _idx_apiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "api_url");
          final int _idx_imageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _idx_title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _idx_tableID = CursorUtil.getColumnIndexOrThrow(_cursor, "tableID");
          // Pre-sized to the row count; an empty table yields an empty list, not null.
          final List<ClusterEntity> _result = new ArrayList<ClusterEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _v_id = _cursor.getInt(_idx_id);
            final String _v_description = _cursor.getString(_idx_description);
            final String _v_type = _cursor.getString(_idx_type);
            final boolean _v_isConnected = _cursor.getInt(_idx_isConnected) != 0;
            final String _v_apiUrl = _cursor.getString(_idx_apiUrl);
            final String _v_imageUrl = _cursor.getString(_idx_imageUrl);
            final String _v_title = _cursor.getString(_idx_title);
            // The constructor takes no tableID, so it is set from the row right after; without
            // that step the entity would not carry its stored tableID.
            final ClusterEntity _item = new ClusterEntity(_v_id, _v_description, _v_type, _v_isConnected, _v_apiUrl, _v_imageUrl, _v_title);
            _item.setTableID(_cursor.getInt(_idx_tableID));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The Flow may call call() any number of times, so no single run can free the query; it is
      // released only when this Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insertClusters(final List<ClusterEntity> data, final Continuation<? super Unit> $completion) {
    // true makes CoroutinesRoom run the block as a transaction on Room's executor. The caller
    // suspends until it finishes, and the returned Object is the suspend result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction covers the whole list, so the batch is all-or-nothing: if any row
        // throws, endTransaction runs without setTransactionSuccessful and every row of this call
        // is rolled back.
        __db.beginTransaction();
        try {
          // Binds and executes once per list element; an empty list writes nothing but still
          // commits.
          __insertionAdapterOfClusterEntity.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteClusters(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to the pool even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClusterEntity.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row and ignores the returned count; observers of getClusters then
            // receive an empty list.
            _stmt.executeUpdateDelete();
            // Must run before endTransaction, or the delete is rolled back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteClusterEntity.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ContentEntity>> getContents() {
    final String _sql = "SELECT * FROM home_content_cache ORDER BY tableID ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches home_content_cache, so insertContent and deleteContents both trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"home_content_cache"}, new Callable<List<ContentEntity>>() {
      @Override
      @Nullable
      public List<ContentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _idx_cluster = CursorUtil.getColumnIndexOrThrow(_cursor, "cluster");
          final int _idx_contents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
          final int _idx_tableID = CursorUtil.getColumnIndexOrThrow(_cursor, "tableID");
          final List<ContentEntity> _result = new ArrayList<ContentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Both columns are parsed without an isNull check, unlike the banner reads;
            // insertContent always binds them as strings.
            final HomepageCluster _v_cluster = __clusterConverter.fromJsonString(_cursor.getString(_idx_cluster));
            final List<HomepagePoster> _v_contents = __contentsConverter.fromJsonString(_cursor.getString(_idx_contents));
            final ContentEntity _item = new ContentEntity(_v_cluster, _v_contents);
            _item.setTableID(_cursor.getInt(_idx_tableID));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same single-transaction batch as insertClusters, applied to home_content_cache.
  @Override
  public Object insertContent(final List<ContentEntity> data, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfContentEntity.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same acquire, transaction and release order as deleteClusters; afterwards getContents emits an
  // empty list.
  @Override
  public Object deleteContents(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContentEntity.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteContentEntity.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<UpcomingVodEntity>> getUpcomingVod() {
    final String _sql = "SELECT * FROM home_upcoming_vod_cache ORDER BY tableID ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches home_upcoming_vod_cache and re-runs on any write to it.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"home_upcoming_vod_cache"}, new Callable<List<UpcomingVodEntity>>() {
      @Override
      @Nullable
      public List<UpcomingVodEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _idx_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _idx_clusterTitleID = CursorUtil.getColumnIndexOrThrow(_cursor, "cluster_title_id");
          final int _idx_clusterTitleEN = CursorUtil.getColumnIndexOrThrow(_cursor, "cluster_title_en");
          final int _idx_title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _idx_startDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _idx_endDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _idx_imageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _idx_type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _idx_contentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _idx_contentCore = CursorUtil.getColumnIndexOrThrow(_cursor, "content_core");
          final int _idx_isUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upcoming");
          final int _idx_tableID = CursorUtil.getColumnIndexOrThrow(_cursor, "tableID");
          final List<UpcomingVodEntity> _result = new ArrayList<UpcomingVodEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _v_id = _cursor.getInt(_idx_id);
            final String _v_clusterTitleID = _cursor.getString(_idx_clusterTitleID);
            final String _v_clusterTitleEN = _cursor.getString(_idx_clusterTitleEN);
            final String _v_title = _cursor.getString(_idx_title);
            final String _v_startDate = _cursor.getString(_idx_startDate);
            final String _v_endDate = _cursor.getString(_idx_endDate);
            final String _v_imageUrl = _cursor.getString(_idx_imageUrl);
            final String _v_type = _cursor.getString(_idx_type);
            final String _v_contentType = _cursor.getString(_idx_contentType);
            final int _v_contentCore = _cursor.getInt(_idx_contentCore);
            final boolean _v_isUpcoming = _cursor.getInt(_idx_isUpcoming) != 0;
            // Eleven constructor arguments in column order; tableID is again set separately
            // afterwards.
            final UpcomingVodEntity _item = new UpcomingVodEntity(_v_id, _v_clusterTitleID, _v_clusterTitleEN, _v_title, _v_startDate, _v_endDate, _v_imageUrl, _v_type, _v_contentType, _v_contentCore, _v_isUpcoming);
            _item.setTableID(_cursor.getInt(_idx_tableID));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts the whole list in one transaction, with the same rollback-on-failure rule as
  // insertClusters.
  @Override
  public Object insertUpcomingVod(final List<UpcomingVodEntity> data, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUpcomingVodEntity.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Clears home_upcoming_vod_cache, releasing the shared statement even on failure.
  @Override
  public Object deleteUpcomingVod(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpcomingVodEntity.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteUpcomingVodEntity.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<BannerEntity>> getBanners() {
    final String _sql = "SELECT * FROM home_banner_cache ORDER BY tableID ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches home_banner_cache; insertBanners and deleteBanners each trigger a re-run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"home_banner_cache"}, new Callable<List<BannerEntity>>() {
      @Override
      @Nullable
      public List<BannerEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _idx_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _idx_type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _idx_imageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _idx_nextUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "next_url");
          final int _idx_title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _idx_content = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _idx_imagePopup = CursorUtil.getColumnIndexOrThrow(_cursor, "image_popup");
          final int _idx_deeplinkCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink_category");
          final int _idx_tableID = CursorUtil.getColumnIndexOrThrow(_cursor, "tableID");
          final List<BannerEntity> _result = new ArrayList<BannerEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _v_id = _cursor.getInt(_idx_id);
            final int _v_type = _cursor.getInt(_idx_type);
            final String _v_imageUrl = _cursor.getString(_idx_imageUrl);
            final String _v_nextUrl = _cursor.getString(_idx_nextUrl);
            final String _v_title = _cursor.getString(_idx_title);
            // content and deeplink_category may be NULL, since insertBanners stores a null
            // converter result that way. They are parsed only when present and are otherwise
            // passed to the constructor as null.
            final BannerContent _v_content = _cursor.isNull(_idx_content) ? null : __bannerContentConverter.fromJsonString(_cursor.getString(_idx_content));
            final String _v_imagePopup = _cursor.getString(_idx_imagePopup);
            final DeepLinkCategory _v_deeplinkCategory = _cursor.isNull(_idx_deeplinkCategory) ? null : __deepLinkCategoryConverter.fromJsonString(_cursor.getString(_idx_deeplinkCategory));
            final BannerEntity _item = new BannerEntity(_v_id, _v_type, _v_imageUrl, _v_nextUrl, _v_title, _v_content, _v_imagePopup, _v_deeplinkCategory);
            _item.setTableID(_cursor.getInt(_idx_tableID));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Batch insert in one transaction; a failing row rolls back the rest of this call.
  @Override
  public Object insertBanners(final List<BannerEntity> data, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBannerEntity.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same delete pattern; getBanners then emits an empty list.
  @Override
  public Object deleteBanners(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBannerEntity.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteBannerEntity.release(_stmt);
        }
      }
    }, $completion);
  }

  // Emits a single entry rather than a list. Only the first row in ascending tableID order is
  // mapped: with rows of tableID 2 and 5, the row with 2 is emitted.
  @Override
  public Flow<PresentationEntity> getPresentation() {
    final String _sql = "SELECT * FROM home_presentation_cache ORDER BY tableID ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"home_presentation_cache"}, new Callable<PresentationEntity>() {
      @Override
      @Nullable
      public PresentationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _idx_bannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_url");
          final int _idx_bigPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "big_poster");
          final int _idx_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _idx_isCatchup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_catchup");
          final int _idx_label = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _idx_sorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
          final int _idx_thumbPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_poster");
          final int _idx_title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _idx_type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _idx_urlWidePoster = CursorUtil.getColumnIndexOrThrow(_cursor, "url_wide_poster");
          final int _idx_tableID = CursorUtil.getColumnIndexOrThrow(_cursor, "tableID");
          final PresentationEntity _result;
          // moveToFirst replaces the loop, so any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _v_bannerUrl = _cursor.getString(_idx_bannerUrl);
            final String _v_bigPoster = _cursor.getString(_idx_bigPoster);
            final int _v_id = _cursor.getInt(_idx_id);
            final boolean _v_isCatchup = _cursor.getInt(_idx_isCatchup) != 0;
            final String _v_label = _cursor.getString(_idx_label);
            final int _v_sorting = _cursor.getInt(_idx_sorting);
            final String _v_thumbPoster = _cursor.getString(_idx_thumbPoster);
            final String _v_title = _cursor.getString(_idx_title);
            final String _v_type = _cursor.getString(_idx_type);
            final String _v_urlWidePoster = _cursor.getString(_idx_urlWidePoster);
            final PresentationEntity _item = new PresentationEntity(_v_bannerUrl, _v_bigPoster, _v_id, _v_isCatchup, _v_label, _v_sorting, _v_thumbPoster, _v_title, _v_type, _v_urlWidePoster);
            _item.setTableID(_cursor.getInt(_idx_tableID));
            _result = _item;
          } else {
            // On an empty table the Flow emits null, which collectors must handle.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Writes one entity instead of a list, still inside its own transaction. After several inserts,
  // getPresentation shows whichever stored row has the lowest tableID.
  @Override
  public Object insertPresentation(final PresentationEntity data, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPresentationEntity.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Clearing the table makes getPresentation emit null.
  @Override
  public Object deletePresentation(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePresentationEntity.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeletePresentationEntity.release(_stmt);
        }
      }
    }, $completion);
  }

  // No converter has to be supplied from outside; the four this class uses are fields it creates
  // itself.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
