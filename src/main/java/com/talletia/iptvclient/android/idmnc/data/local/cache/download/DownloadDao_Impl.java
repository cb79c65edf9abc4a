/*
 * Persists a user's downloads in the `download` table through Room and reads them back. Each write
 * runs in its own transaction: inserts go through an adapter that binds eleven columns, and
 * deletes go through two reusable statements, one for every row and one for a content and user
 * pair. getDownloadById blocks the caller and gives null when nothing matches, while
 * getAllDownloads suspends and runs its query through CoroutinesRoom with a cancellation signal.
 * Both reads map rows with the one shared reader, readDownloadModel.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.download;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDao_Impl implements DownloadDao {
  private final RoomDatabase __db;

  // OR ABORT makes an insert whose id already exists fail with a constraint error. An id of 0 goes
  // through nullif as NULL, and since id is the INTEGER PRIMARY KEY created in
  // DownloadDatabase_Impl, SQLite picks the key: with rows 1 to 3 present, the new row usually
  // gets 4.
  private final EntityInsertionAdapter<DownloadModel> __insertionAdapterOfDownloadModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDownloads;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDownload;

  public DownloadDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadModel = new EntityInsertionAdapter<DownloadModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `download` (`userId`,`contentId`,`type`,`imageUrl`,`title`,`duration`,`size`,`status`,`downloadUri`,`licenseUri`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DownloadModel entity) {
        statement.bindString(1, entity.getUserId());
        statement.bindString(2, entity.getContentId());
        statement.bindString(3, entity.getType());
        statement.bindString(4, entity.getImageUrl());
        statement.bindString(5, entity.getTitle());
        statement.bindString(6, entity.getDuration());
        // size is the only column the schema leaves nullable, so only it gets a null branch.
        if (entity.getSize() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSize());
        }
        statement.bindString(8, entity.getStatus());
        statement.bindString(9, entity.getDownloadUri());
        statement.bindString(10, entity.getLicenseUri());
        statement.bindLong(11, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAllDownloads = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM download";
      }
    };
    this.__preparedStmtOfDeleteDownload = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM download WHERE contentId = ? AND userId = ?";
      }
    };
  }

  @Override
  public void insertDownloadData(final DownloadModel data) {
    __db.assertNotSuspendingTransaction();
    // An exception from insert skips setTransactionSuccessful, so endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadModel.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllDownloads() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDownloads.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement is returned in a finally, so the compiled DELETE stays reusable even after a
      // failed delete.
      __preparedStmtOfDeleteAllDownloads.release(_stmt);
    }
  }

  @Override
  public DownloadModel getDownloadById(final String id) {
    // Filters by contentId alone, not by user. If several users hold the same content, the row
    // returned is whichever SQLite yields first.
    final String _sql = "SELECT * FROM download WHERE contentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and null means no cancellation. A missing row yields null
    // below rather than an error.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final DownloadModel _result;
      if (_cursor.moveToFirst()) {
        _result = readDownloadModel(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteDownload(final String id, final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownload.acquire();
    // Both values must match, so the same contentId stored under another userId is kept.
    _stmt.bindString(1, id);
    _stmt.bindString(2, userId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDownload.release(_stmt);
    }
  }

  @Override
  public Object getAllDownloads(final String userId, final Continuation<? super List<DownloadModel>> $completion) {
    // Rows come back in ascending id order.
    final String _sql = "SELECT * FROM download WHERE userId = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, userId);
    // The signal lets cancelling the coroutine abort the running query, and false runs the query
    // outside a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Per Kotlin's suspend convention, this returns either the list or a marker meaning the result
    // will arrive through $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadModel>>() {
      @Override
      @NonNull
      public List<DownloadModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized to the row count; no rows give an empty list, never null.
          final List<DownloadModel> _result = new ArrayList<DownloadModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readDownloadModel(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement bound outside the Callable is released here, only after the query has
          // run.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Finds every column by name on each call, so the mapping does not depend on column order, and a
  // missing column throws instead of reading the wrong field.
  private static DownloadModel readDownloadModel(final Cursor _cursor) {
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
    final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOfDownloadUri = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUri");
    final int _cursorIndexOfLicenseUri = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseUri");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final Integer _tmpSize;
    // size is checked first because getInt has no way to report NULL, which would otherwise blur
    // an unknown size with a real value.
    if (_cursor.isNull(_cursorIndexOfSize)) {
      _tmpSize = null;
    } else {
      _tmpSize = _cursor.getInt(_cursorIndexOfSize);
    }
    final DownloadModel _item = new DownloadModel(
        _cursor.getString(_cursorIndexOfUserId),
        _cursor.getString(_cursorIndexOfContentId),
        _cursor.getString(_cursorIndexOfType),
        _cursor.getString(_cursorIndexOfImageUrl),
        _cursor.getString(_cursorIndexOfTitle),
        _cursor.getString(_cursorIndexOfDuration),
        _tmpSize,
        _cursor.getString(_cursorIndexOfStatus),
        _cursor.getString(_cursorIndexOfDownloadUri),
        _cursor.getString(_cursorIndexOfLicenseUri));
    // id is not a constructor argument, so it is set afterwards.
    _item.setId(_cursor.getInt(_cursorIndexOfId));
    return _item;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
