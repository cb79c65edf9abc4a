/*
 * Reads column 0 of the first result row as a string and returns null when there is no row or the
 * value is NULL. The cursor is then closed and the pooled query released, whether the read
 * succeeds or throws.
 */
package tv.mirada.iris.database.profiles.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

internal class ReadActiveProfileKeyCallable(
  val __dao: ProfileDao_IrisDatabase_Impl,
  val statement: RoomSQLiteQuery,
) : Callable<String?> {
  override fun call(): String? {
    val _cursor: Cursor = __dao.__db.query(statement, null)
    try {
      val _result: String?
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null
        } else {
          _result = _cursor.getString(0)
        }
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      statement.release()
    }
  }
}
