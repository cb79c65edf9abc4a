package tv.mirada.iris.database.profiles.dao

import androidx.room.util.StringUtil
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import unnamed.ComposeNodeHelper

/**
 * Keeps only the listed ids; every other profile row is deleted.
 */
internal class DeleteStaleProfilesCallable(
  val __dao: ProfileDao_IrisDatabase_Impl,
  existingIds: ArrayList<String>,
) : Callable<Unit> {
  val existingIds: List<String> = existingIds

  override fun call() {
    val _stringBuilder: StringBuilder =
        ComposeNodeHelper.newStringBuilder("DELETE FROM Profile WHERE id NOT IN (")
    val _inputSize: Int = existingIds.size
    // With an empty list the SQL becomes `NOT IN ()`, which SQLite accepts as true for every row,
    // so all profiles are deleted.
    StringUtil.a(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // A new statement is compiled on each call, since the SQL changes with the list size.
    val _stmt: SupportSQLiteStatement = __dao.__db.d(_sql)
    var _argIndex: Int = 1
    for (_item: String? in existingIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      // The index moves on for null items too, so the slots stay matched to the placeholders.
      _argIndex++
    }
    __dao.__db.c()
    try {
      _stmt.O()
      __dao.__db.r()
    } finally {
      __dao.__db.g()
    }
  }
}
