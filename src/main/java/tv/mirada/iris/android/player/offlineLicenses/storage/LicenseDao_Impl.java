/*
 * Implements the License DAO over Room as Kotlin suspend functions, each handing a Callable to
 * CoroutinesRoom.execute and returning its result. The three writes pass true and use adapters
 * built once in the constructor. The reads build a fresh RoomSQLiteQuery on each call, run it
 * through DBUtil.query and close the cursor and release the query in finally. Single-row reads
 * share queryOne, and readLicense turns each row into a License.
 */
package tv.mirada.iris.android.player.offlineLicenses.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LicenseDao_Impl implements LicenseDao {
  private final RoomDatabase __db;
  private final LicenseDaoImplClosure __insertionAdapterOfLicense;
  private final LicenseDaoImplClosure2 __deletionAdapterOfLicense;
  private final LicenseDaoImplClosure4 __preparedStmtOfRemoveAll;

  public LicenseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLicense = new LicenseDaoImplClosure(__db);
    this.__deletionAdapterOfLicense = new LicenseDaoImplClosure2(__db);
    this.__preparedStmtOfRemoveAll = new LicenseDaoImplClosure4(__db);
  }

  @Override
  public final Object insert(final License[] license, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public final Unit call() {
        // If the adapter throws before setTransactionSuccessful, endTransaction rolls back, so no
        // License of the batch is kept.
        __db.beginTransaction();
        try {
          // The statement is INSERT OR REPLACE, so a License whose id is already stored replaces
          // that row instead of failing.
          __insertionAdapterOfLicense.insert(license);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public final Object delete(final License license, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public final Unit call() {
        __db.beginTransaction();
        try {
          // Matches on id only; deleting a License that is not stored changes no rows.
          __deletionAdapterOfLicense.handle(license);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public final Object removeAll(final Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public final Unit call() {
        // The shared statement is acquired before the transaction and released only after
        // endTransaction, so the DELETE has committed or rolled back before the statement can be
        // reused.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemoveAll.release(_stmt);
        }
      }
    }, p0);
  }

  @Override
  public final Object getLatest(final Continuation<? super License> p0) {
    // Ascending order with LIMIT 1 gives the row with the smallest last_usage: of rows with 100
    // and 250, the one with 100 is returned; an empty table gives null.
    final String _sql = "SELECT * FROM license ORDER BY last_usage ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return queryOne(_statement, p0);
  }

  @Override
  public final Object getLicense(final String id, final Continuation<? super License> p1) {
    final String _sql = "SELECT * FROM license WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Index 1 is the single ? in the query, matching the argument count of 1 passed to acquire.
    _statement.bindString(1, id);
    return queryOne(_statement, p1);
  }

  @Override
  public final Object getAll(final Continuation<? super List<License>> p0) {
    final String _sql = "SELECT * FROM license";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<List<License>>() {
      @Override
      public final List<License> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the cursor's row count; an empty table yields an empty list,
          // not null.
          final List<License> _result = new ArrayList<License>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readLicense(_cursor));
          }
          return _result;
        } finally {
          // Releasing in finally returns the pooled query even when reading a row throws, so the
          // query must not be used again afterwards.
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  @Override
  public final Object count(final Continuation<? super Integer> p0) {
    final String _sql = "SELECT COUNT(id) FROM license";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<Integer>() {
      @Override
      public final Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(id) always yields one row, so the 0 fallback applies only if the cursor has no
          // first row.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  /** Runs a query for at most one license; no row gives null. */
  private Object queryOne(final RoomSQLiteQuery _statement, final Continuation<? super License> continuation) {
    // The caller's statement is released here after one run, so each getLatest or getLicense call
    // must acquire a new query.
    return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<License>() {
      @Override
      public final License call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? readLicense(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Column positions are looked up by name, so the result does not depend on the column order of
   * SELECT *; a missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
   */
  private static License readLicense(final Cursor _cursor) {
    return new License(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "last_usage")),
        _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "key_set_id")));
  }
}
