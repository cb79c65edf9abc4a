/*
 * Keeps the homepage cache in table cache_homepage, converting each HomepageEntity's
 * wrapperHomepage to and from text with WrapperHomepageConverter. Inserts and deletes run
 * synchronously in a transaction on the caller's thread. getHomepageData wraps the query in a
 * Single, so the database is read only when it is subscribed.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomepageDao_Impl implements HomepageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomepageEntity> __insertionAdapterOfHomepageEntity;

  private final WrapperHomepageConverter __wrapperHomepageConverter = new WrapperHomepageConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHomepage;

  public HomepageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomepageEntity = new EntityInsertionAdapter<HomepageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE an existing id is overwritten; with nullif(?, 0) an id of 0 becomes NULL
        // and SQLite picks the next id. So saving an entity with id 0 twice leaves two rows, while
        // saving one with id 3 twice leaves one.
        return "INSERT OR REPLACE INTO `cache_homepage` (`wrapperHomepage`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final HomepageEntity entity) {
        final String _tmp = __wrapperHomepageConverter.wrapperHomepageToString(entity.getWrapperHomepage());
        // The converted text goes into a NOT NULL column, so the converter must not yield null for
        // a stored entity.
        statement.bindString(1, _tmp);
        statement.bindLong(2, entity.getId());
      }
    };
    // A single compiled DELETE shared between calls and handed out through acquire and release.
    this.__preparedStmtOfDeleteAllHomepage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM cache_homepage";
      }
    };
  }

  @Override
  public void insertHomepageData(final HomepageEntity data) {
    // Rejects the call when it is made from a suspending transaction's coroutine context, where
    // this blocking write would escape that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomepageEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllHomepage() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHomepage.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally returns the shared statement even when the transaction
      // setup fails.
      __preparedStmtOfDeleteAllHomepage.release(_stmt);
    }
  }

  /**
   * Emits the cached row, or fails when the table is empty (an Rx single cannot carry null); as
   * Room's RxRoom.createSingle, that failure goes only to a subscriber that is still there.
   */
  @Override
  public Single<HomepageEntity> getHomepageData() {
    final String _sql = "SELECT * FROM cache_homepage LIMIT 1";
    return Single.<HomepageEntity>create(emitter -> {
      // Each subscription acquires a fresh query and releases it in finally, so subscribing more
      // than once is supported.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfWrapperHomepage = CursorUtil.getColumnIndexOrThrow(_cursor, "wrapperHomepage");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        // Without ORDER BY, if more than one row exists the row returned is whichever SQLite reads
        // first.
        if (!_cursor.moveToFirst()) {
          emitter.tryOnError(new IllegalStateException("Query returned empty result set: " + _statement.getSql()));
          return;
        }
        final HomepageEntity _result = new HomepageEntity(__wrapperHomepageConverter.stringToWrapperHomepage(_cursor.getString(_cursorIndexOfWrapperHomepage)));
        // The constructor takes only the converted wrapper, so id is copied in separately.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        emitter.onSuccess(_result);
      } finally {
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
