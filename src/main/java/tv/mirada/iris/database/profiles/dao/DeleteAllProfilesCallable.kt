/*
 * Empties the Profile table by running the DAO's shared DELETE FROM Profile statement inside a
 * transaction.
 */
package tv.mirada.iris.database.profiles.dao

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

internal class DeleteAllProfilesCallable(
  val __dao: ProfileDao_IrisDatabase_Impl,
) : Callable<Unit> {
  override fun call() {
    val _stmt: SupportSQLiteStatement = __dao.__preparedStmtOfDeleteAllProfiles.acquire()
    __dao.__db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __dao.__db.setTransactionSuccessful()
    } finally {
      // Release is in finally, so a throwing delete still returns the shared statement for reuse.
      __dao.__db.endTransaction()
      __dao.__preparedStmtOfDeleteAllProfiles.release(_stmt)
    }
  }
}
