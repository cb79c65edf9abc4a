/*
 * Reads and writes two home-screen cache tables, home_channel_cache and
 * home_upcoming_channel_cache, on the RoomDatabase given to the constructor. The constructor
 * prepares one insert adapter and one delete statement per table. getChannels and
 * getUpcomingChannels return Flows that run their SELECT again whenever Room sees the named table
 * change. The insert and delete methods are suspend calls that each run in their own write
 * transaction. A caller that replaces the cache by deleting and then inserting uses two
 * transactions, so collectors can see the empty table in between. The column names bound and read
 * here must match the table schema.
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
import id.cyvobex.network.datasource.local.entity.channel.ChannelEntity;
import id.cyvobex.network.datasource.local.entity.channel.UpcomingChannelEntity;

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
 * Implementation of ChannelDao as Room's processor generates it, written by hand since no
 * processor runs in this build. It works on the tables HomepageDatabase_Impl creates (the
 * home_*_cache tables and their snake_case columns); the @Query texts of the interface name older
 * tables that this schema does not have.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDao_Impl implements ChannelDao {
  // The single database that every statement, transaction and Flow here runs against.
  private final RoomDatabase __db;

  // Built once and reused by every insertChannels call: the adapter holds one INSERT statement and
  // binds it again for each entity.
  private final EntityInsertionAdapter<ChannelEntity> __insertionAdapterOfChannelEntity;

  // One compiled DELETE shared across calls. acquire hands it out and release takes it back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteChannelEntity;

  private final EntityInsertionAdapter<UpcomingChannelEntity> __insertionAdapterOfUpcomingChannelEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUpcomingChannelEntity;


  // Only creates the statement holders; no SQL runs until a method is called.
  public ChannelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelEntity = new EntityInsertionAdapter<ChannelEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE makes a row whose key collides with an existing row replace it instead
        // of failing. The last placeholder goes through nullif(?, 0), so a tableID of 0 is written
        // as NULL and any other value as itself: 0 gives NULL, 5 gives 5.
        return "INSERT OR REPLACE INTO `home_channel_cache` (`title_id`, `title_en`, `id`, `channel_id`, `name`, `img_url`, `updated_at`, `content_core_id`,`tableID`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ChannelEntity entity) {
        // Bind indexes follow the column list: 1 is title_id and 9 is tableID. Reordering the
        // columns or the binds alone puts values into the wrong columns.
        statement.bindString(1, entity.getTitleID());
        statement.bindString(2, entity.getTitleEN());
        statement.bindLong(3, entity.getId());
        statement.bindLong(4, entity.getChannelID());
        statement.bindString(5, entity.getName());
        statement.bindString(6, entity.getImageUrl());
        statement.bindString(7, entity.getUpdatedAt());
        statement.bindLong(8, entity.getContentCoreID());
        statement.bindLong(9, entity.getTableID());
      }
    };
    // Clears the whole channel table; the statement has no WHERE clause.
    this.__preparedStmtOfDeleteChannelEntity = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM home_channel_cache";
      }
    };
    this.__insertionAdapterOfUpcomingChannelEntity = new EntityInsertionAdapter<UpcomingChannelEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The same replace-on-conflict and nullif(?, 0) rules as the channel insert, with fifteen
        // placeholders in column order.
        return "INSERT OR REPLACE INTO `home_upcoming_channel_cache` (`id`, `cluster_title_id`, `cluster_title_en`, `title`, `parent_id`, `channel_title`, `start_date`, `end_date`, `url_wide_poster`, `big_poster_url`, `type`, `content_type`, `content_core`, `is_upcoming`,`tableID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final UpcomingChannelEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getClusterTitleID());
        statement.bindString(3, entity.getClusterTitleEN());
        statement.bindString(4, entity.getTitle());
        // parent_id, like id and content_core, is bound from an int getter as a long.
        statement.bindLong(5, entity.getParentID());
        statement.bindString(6, entity.getChannelTitle());
        statement.bindString(7, entity.getStartDate());
        statement.bindString(8, entity.getEndDate());
        statement.bindString(9, entity.getUrlWidePoster());
        statement.bindString(10, entity.getBigPosterUrl());
        statement.bindString(11, entity.getType());
        statement.bindString(12, entity.getContentType());
        statement.bindLong(13, entity.getContentCore());
        // The boolean is stored as 1 or 0, and getUpcomingChannels reads any non-zero value back
        // as true.
        statement.bindLong(14, entity.isUpcoming() ? 1 : 0);
        statement.bindLong(15, entity.getTableID());
      }
    };
    this.__preparedStmtOfDeleteUpcomingChannelEntity = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM home_upcoming_channel_cache";
      }
    };
  }

  @Override
  public Flow<List<ChannelEntity>> getChannels() {
    // Rows come back in ascending tableID order, so the list order follows the stored tableID
    // values.
    final String _sql = "SELECT * FROM home_channel_cache ORDER BY tableID ASC";
    // Zero arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs outside a transaction. The table array tells Room which table
    // changes trigger a new run, and each run builds a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"home_channel_cache"}, new Callable<List<ChannelEntity>>() {
      @Override
      @Nullable
      public List<ChannelEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, so the column order of SELECT *
          // does not matter. A column missing from the table throws and fails the Flow.
          final int _idx_titleID = CursorUtil.getColumnIndexOrThrow(_cursor, "title_id");
          final int _idx_titleEN = CursorUtil.getColumnIndexOrThrow(_cursor, "title_en");
          final int _idx_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _idx_channelID = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
          final int _idx_name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _idx_imageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
          final int _idx_updatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _idx_contentCoreID = CursorUtil.getColumnIndexOrThrow(_cursor, "content_core_id");
          final int _idx_tableID = CursorUtil.getColumnIndexOrThrow(_cursor, "tableID");
          // Sized to the row count. An empty table gives an empty list, not null.
          final List<ChannelEntity> _result = new ArrayList<ChannelEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _v_titleID = _cursor.getString(_idx_titleID);
            final String _v_titleEN = _cursor.getString(_idx_titleEN);
            final int _v_id = _cursor.getInt(_idx_id);
            final int _v_channelID = _cursor.getInt(_idx_channelID);
            final String _v_name = _cursor.getString(_idx_name);
            final String _v_imageUrl = _cursor.getString(_idx_imageUrl);
            final String _v_updatedAt = _cursor.getString(_idx_updatedAt);
            final int _v_contentCoreID = _cursor.getInt(_idx_contentCoreID);
            // The constructor takes no tableID, so it is set on the entity right after.
            final ChannelEntity _item = new ChannelEntity(_v_titleID, _v_titleEN, _v_id, _v_channelID, _v_name, _v_imageUrl, _v_updatedAt, _v_contentCoreID);
            _item.setTableID(_cursor.getInt(_idx_tableID));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when reading a row throws.
          _cursor.close();
        }
      }

      // The same pooled _statement serves every rerun of the Flow, so it is released only when
      // this callable is collected, not after one call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insertChannels(final List<ChannelEntity> data, final Continuation<? super Unit> $completion) {
    // true runs the block in Room's transaction context. The explicit begin and end below make the
    // whole list one unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If any row throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // every row of this call. An empty list commits nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfChannelEntity.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteChannels(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is released in the outer finally, so it goes back to the holder
        // even when the delete or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChannelEntity.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows that executeUpdateDelete returns is ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteChannelEntity.release(_stmt);
        }
      }
    }, $completion);
  }

  // Works like getChannels on the upcoming table, with the same ordering, rerun and release rules.
  @Override
  public Flow<List<UpcomingChannelEntity>> getUpcomingChannels() {
    final String _sql = "SELECT * FROM home_upcoming_channel_cache ORDER BY tableID ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"home_upcoming_channel_cache"}, new Callable<List<UpcomingChannelEntity>>() {
      @Override
      @Nullable
      public List<UpcomingChannelEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _idx_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _idx_clusterTitleID = CursorUtil.getColumnIndexOrThrow(_cursor, "cluster_title_id");
          final int _idx_clusterTitleEN = CursorUtil.getColumnIndexOrThrow(_cursor, "cluster_title_en");
          final int _idx_title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _idx_parentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _idx_channelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_title");
          final int _idx_startDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _idx_endDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _idx_urlWidePoster = CursorUtil.getColumnIndexOrThrow(_cursor, "url_wide_poster");
          final int _idx_bigPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_poster_url");
          final int _idx_type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _idx_contentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _idx_contentCore = CursorUtil.getColumnIndexOrThrow(_cursor, "content_core");
          final int _idx_isUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upcoming");
          final int _idx_tableID = CursorUtil.getColumnIndexOrThrow(_cursor, "tableID");
          final List<UpcomingChannelEntity> _result = new ArrayList<UpcomingChannelEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _v_id = _cursor.getInt(_idx_id);
            final String _v_clusterTitleID = _cursor.getString(_idx_clusterTitleID);
            final String _v_clusterTitleEN = _cursor.getString(_idx_clusterTitleEN);
            final String _v_title = _cursor.getString(_idx_title);
            final int _v_parentID = _cursor.getInt(_idx_parentID);
            final String _v_channelTitle = _cursor.getString(_idx_channelTitle);
            final String _v_startDate = _cursor.getString(_idx_startDate);
            final String _v_endDate = _cursor.getString(_idx_endDate);
            final String _v_urlWidePoster = _cursor.getString(_idx_urlWidePoster);
            final String _v_bigPosterUrl = _cursor.getString(_idx_bigPosterUrl);
            final String _v_type = _cursor.getString(_idx_type);
            final String _v_contentType = _cursor.getString(_idx_contentType);
            final int _v_contentCore = _cursor.getInt(_idx_contentCore);
            // Only 0 reads as false; 1, or any other stored number, reads as true.
            final boolean _v_isUpcoming = _cursor.getInt(_idx_isUpcoming) != 0;
            final UpcomingChannelEntity _item = new UpcomingChannelEntity(_v_id, _v_clusterTitleID, _v_clusterTitleEN, _v_title, _v_parentID, _v_channelTitle, _v_startDate, _v_endDate, _v_urlWidePoster, _v_bigPosterUrl, _v_type, _v_contentType, _v_contentCore, _v_isUpcoming);
            // tableID is not a constructor argument, so it is set after construction, as for
            // channels.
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

  @Override
  public Object insertUpcomingChannels(final List<UpcomingChannelEntity> data, final Continuation<? super Unit> $completion) {
    // One transaction per call, as in insertChannels: a failing row rolls back the whole list.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUpcomingChannelEntity.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteUpcomingChannels(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired and released around the transaction, just as in deleteChannels.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpcomingChannelEntity.acquire();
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
          __preparedStmtOfDeleteUpcomingChannelEntity.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns an empty list: every column maps to a string, an integer or the 0/1 flag, so no type
  // converter is listed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
