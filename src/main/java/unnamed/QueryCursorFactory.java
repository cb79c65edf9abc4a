/*
 * Builds cursors for SQLiteDatabase in one of two ways, chosen by mode. With mode 0, target is a
 * QueryListener that sees each query before a plain SQLiteCursor is built. With any other mode,
 * all four arguments go to a Function4 that must return a Cursor.
 */
package unnamed;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

// Class: unnamed.QueryCursorFactory
// Kind: SQLite CursorFactory wrapper for query listeners and delegation.

public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {
  public final int mode;
  public final Object target;

  public QueryCursorFactory(Object obj, int i) {
    mode = i;
    target = obj;
  }

  @Override
  public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
    if (mode != 0) {
      Function4 delegate = (Function4) target;
      Intrinsics.checkNotNullParameter(delegate, "$tmp0");
      Object obj = delegate.invoke(db, driver, editTable, query);
      // A result that is not a Cursor throws ClassCastException.
      return (Cursor) obj;
    } else {
      QueryListener listener = (QueryListener) target;
      Intrinsics.checkNotNullParameter(listener, "$query");
      // query must be non-null here, because both the wrapper and the SQLiteCursor use it.
      Intrinsics.checkNotNull(query);
      QueryWrapper queryWrapper = new QueryWrapper(query);
      listener.onQuery(queryWrapper);
      return new SQLiteCursor(driver, editTable, query);
    }
  }
}
