/*
 * Holds the sport cache in table cache_sport, with the banners and clusters lists kept as JSON
 * text by their converters. Writes are suspend functions run through CoroutinesRoom.execute, each
 * inside a transaction. getSportData returns a Flow that runs the query again each time the
 * database's InvalidationTracker reports a change to cache_sport.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SportDao_Impl implements SportDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SportEntity> __insertionAdapterOfSportEntity;

  private final BannerListConverter __bannerListConverter = new BannerListConverter();

  private final ClusterListConverter __clusterListConverter = new ClusterListConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSport;

  public SportDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportEntity = new EntityInsertionAdapter<SportEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // As in the other cache DAOs, OR REPLACE overwrites a matching id, and nullif turns an id
        // of 0 into NULL so that a fresh id is assigned.
        return "INSERT OR REPLACE INTO `cache_sport` (`banners`,`clusters`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final SportEntity entity) {
        // Both lists are stored as JSON strings in NOT NULL columns, so each converter must return
        // a string even for an empty list.
        statement.bindString(1, __bannerListConverter.bannerListToJson(entity.getBanners()));
        statement.bindString(2, __clusterListConverter.clusterListToJson(entity.getClusters()));
        statement.bindLong(3, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAllSport = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM cache_sport";
      }
    };
  }

  @Override
  public Object insertSportData(final SportEntity data, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportEntity.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllSport(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSport.acquire();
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
          __preparedStmtOfDeleteAllSport.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<SportEntity> getSportData() {
    final String _sql = "SELECT * FROM cache_sport LIMIT 1";
    // One statement is acquired for the whole Flow and reused on every re-query. It is released
    // only in the Callable's finalize, when the Callable is garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not run inside a transaction. The table array names what the Flow
    // listens to, so any write to cache_sport triggers a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"cache_sport"}, new Callable<SportEntity>() {
      @Override
      public SportEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
          final int _cursorIndexOfClusters = CursorUtil.getColumnIndexOrThrow(_cursor, "clusters");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final SportEntity _result;
          // When the table is empty the callable returns null instead of throwing, unlike the
          // Single-based getters in the other DAOs.
          if (_cursor.moveToFirst()) {
            _result = new SportEntity(
                __bannerListConverter.jsonToBannerList(_cursor.getString(_cursorIndexOfBanners)),
                __clusterListConverter.jsonToClusterList(_cursor.isNull(_cursorIndexOfClusters) ? null : _cursor.getString(_cursorIndexOfClusters)));
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
