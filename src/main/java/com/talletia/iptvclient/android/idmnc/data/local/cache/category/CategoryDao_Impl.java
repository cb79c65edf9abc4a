/*
 * Stores and reads category cache rows through Room. Each write runs in its own transaction, and
 * each read is a deferred Rx single that queries only when subscribed. The insertion adapter
 * serializes the wrapper category to text with the shared converter, and the query parses that
 * text back with the same converter. The delete-all statement is compiled once and reused through
 * acquire and release, while the delete by content id compiles a fresh one on every call.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.category;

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
public final class CategoryDao_Impl implements CategoryDao {
  private final RoomDatabase __db;

  // Binds one entity per insert. An id of 0 is sent through nullif as NULL rather than 0. Because
  // of OR REPLACE, a row that clashes on a unique key replaces the stored one instead of failing.
  private final EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfCategoryEntity;

  private final WrapperCategoryConverter __wrapperCategoryConverter = new WrapperCategoryConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CategoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryEntity = new EntityInsertionAdapter<CategoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `category_cache` (`wrapperCategory`,`contentId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final CategoryEntity entity) {
        statement.bindString(1, __wrapperCategoryConverter.wrapperCategoryToString(entity.getWrapperCategory()));
        statement.bindString(2, entity.getContentId());
        statement.bindLong(3, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM category_cache";
      }
    };
  }

  @Override
  public void insertCategoryData(final CategoryEntity data) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally commits only if setTransactionSuccessful was reached, so if
    // insert throws the write is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategoryEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllCategory() {
    __db.assertNotSuspendingTransaction();
    // The outer finally releases the shared statement even when the delete throws, so the next
    // caller can reuse the compiled DELETE.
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
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deletCategoryById(final String contentId) {
    __db.assertNotSuspendingTransaction();
    // This statement is compiled per call and closed afterwards, and a failure while closing
    // surfaces as an unchecked RuntimeException.
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM category_cache WHERE contentId= ?");
    try {
      _stmt.bindString(1, contentId);
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      try {
        _stmt.close();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
  }

  /**
   * Emits the first cached row, or fails when there is none (an Rx single cannot carry null); as
   * Room's RxRoom.createSingle, that failure goes only to a subscriber that is still there.
   */
  @Override
  public Single<CategoryEntity> getCategoryData(final String contentId) {
    final String _sql = "SELECT * FROM category_cache WHERE contentId = ? LIMIT 1";
    return Single.<CategoryEntity>create(emitter -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      // A null contentId binds SQL NULL, and since `contentId = NULL` is never true, the query
      // then finds no row.
      if (contentId == null) {
        _statement.bindNull(1);
      } else {
        _statement.bindString(1, contentId);
      }
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        if (!_cursor.moveToFirst()) {
          emitter.tryOnError(new IllegalStateException("Query returned empty result set: " + _statement.getSql()));
          return;
        }
        final CategoryEntity _result = new CategoryEntity(__wrapperCategoryConverter.stringToWrapperCategory(_cursor.getString(_cursor.getColumnIndexOrThrow("wrapperCategory"))), _cursor.getString(_cursor.getColumnIndexOrThrow("contentId")));
        // The constructor takes no id, so the key is copied from the row afterwards.
        _result.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")));
        emitter.onSuccess(_result);
      } finally {
        // This finally also runs on the early return of the empty case, so the cursor and the
        // pooled query are freed on both paths.
        _cursor.close();
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because the converter is built directly as a field and is not supplied by
    // the database.
    return Collections.emptyList();
  }
}
