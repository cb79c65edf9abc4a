/*
 * Deletes the ProfileConfig row whose id is the fixed key in activeProfileKey, using the DAO's
 * shared delete statement inside a transaction.
 */
package tv.mirada.iris.database.profiles.dao

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

internal class DeleteActiveProfileConfigCallable(
  val __dao: ProfileDao_IrisDatabase_Impl,
) : Callable<Unit> {
  /**
   * Bound to the statement's only parameter, the ProfileConfig id to delete.
   */
  val activeProfileKey: String? = "ACTIVE_PROFILE"

  override fun call() {
    val _stmt: SupportSQLiteStatement = __dao.__preparedStmtOfDeleteProfileConfig.acquire()
    var _argIndex: Int = 1
    if (activeProfileKey == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, activeProfileKey)
    }
    // Release happens in finally, so a failed delete still hands the shared statement back for the
    // next acquire.
    __dao.__db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __dao.__db.setTransactionSuccessful()
    } finally {
      __dao.__db.endTransaction()
      __dao.__preparedStmtOfDeleteProfileConfig.release(_stmt)
    }
  }
}
