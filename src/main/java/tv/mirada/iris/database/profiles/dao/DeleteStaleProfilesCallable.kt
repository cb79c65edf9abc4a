/*
 * Deletes every Profile row whose id is not in the given list, building one placeholder per id and
 * compiling a fresh statement on each call.
 */
package tv.mirada.iris.database.profiles.dao

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

internal class DeleteStaleProfilesCallable(
  val __dao: ProfileDao_IrisDatabase_Impl,
  existingIds: ArrayList<String>,
) : Callable<Unit> {
  val existingIds: List<String> = existingIds

  override fun call() {
    val _stringBuilder: StringBuilder =
        StringBuilder().append("DELETE FROM Profile WHERE id NOT IN (")
    // The placeholders are comma-separated, so for ids a, b and c the SQL ends with NOT IN
    // (?,?,?).
    val _inputSize: Int = existingIds.size
    (0 until _inputSize).joinTo(_stringBuilder, ",") { "?" }
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SupportSQLiteStatement = __dao.__db.compileStatement(_sql)
    // SQLite parameters are 1-based, so the first id goes to slot 1 and the nth id to slot n.
    var _argIndex: Int = 1
    for (_item: String? in existingIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    __dao.__db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __dao.__db.setTransactionSuccessful()
    } finally {
      __dao.__db.endTransaction()
    }
  }
}
