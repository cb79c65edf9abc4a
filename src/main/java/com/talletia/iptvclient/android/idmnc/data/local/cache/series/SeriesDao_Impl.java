/*
 * Implements SeriesDao over a RoomDatabase for the one table series_table. Inserts replace rows by
 * id, the delete clears the table, and the read wraps a query in an RxJava Single. The series
 * value is stored as text through SeriesConverter in both directions, so writes and reads depend
 * on the same converter pair. Both write methods run on the calling thread inside their own
 * transaction, while the read queries only when the Single is subscribed.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.series;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SeriesDao_Impl implements SeriesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SeriesEntity> __insertionAdapterOfSeriesEntity;

  // One converter instance serves both the insert binding and the read, so a stored row goes out
  // through seriesToString and comes back through stringToSeries.
  private final SeriesConverter __seriesConverter = new SeriesConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SeriesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeriesEntity = new EntityInsertionAdapter<SeriesEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With id as the primary key, OR REPLACE makes an insert with an existing id overwrite
        // that row; e.g. inserting id 1 twice leaves one row holding the later series.
        return "INSERT OR REPLACE INTO `series_table` (`series`,`id`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final SeriesEntity entity) {
        // Placeholders are 1-based: the converted series text fills the first ?, the id the
        // second, matching the column list in createQuery.
        statement.bindString(1, __seriesConverter.seriesToString(entity.getSeries()));
        statement.bindLong(2, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM series_table";
      }
    };
  }

  @Override
  public void insertSeriesData(final SeriesEntity data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert and setTransactionSuccessful share one transaction, so a failing insert rolls
      // back when endTransaction runs without the success mark.
      __insertionAdapterOfSeriesEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSeries() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the shared statement returns for reuse even when the
      // delete or the transaction throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Emits the first cached row, or fails when there is none (an Rx single cannot carry null); as
   * Room's RxRoom.createSingle, that failure goes only to a subscriber that is still there.
   */
  @Override
  public Single<SeriesEntity> getSeriesData() {
    final String _sql = "SELECT * FROM series_table";
    return Single.<SeriesEntity>create(emitter -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        if (!_cursor.moveToFirst()) {
          emitter.tryOnError(new IllegalStateException("Query returned empty result set: " + _statement.getSql()));
          return;
        }
        // Columns are looked up by name, so the order SELECT * returns does not matter;
        // getColumnIndexOrThrow throws if a column is absent.
        final SeriesEntity _result = new SeriesEntity(__seriesConverter.stringToSeries(_cursor.getString(_cursor.getColumnIndexOrThrow("series"))));
        _result.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")));
        emitter.onSuccess(_result);
      } finally {
        // The cursor and the pooled query are freed on every path, including the early return for
        // an empty table.
        _cursor.close();
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
