package tv.mirada.iris.database.profiles.dao

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

internal class DeleteAllProfilesCallable(
  val __dao: ProfileDao_IrisDatabase_Impl,
) : Callable<Unit> {
  override fun call() {
    // The statement is acquired before the transaction starts and is released in finally after it
    // ends.
    val _stmt: SupportSQLiteStatement = __dao.__preparedStmtOfDeleteAllProfiles.a()
    __dao.__db.c()
    try {
      // Runs the DELETE; the count of rows removed is ignored.
      _stmt.O()
      __dao.__db.r()
    } finally {
      __dao.__db.g()
      __dao.__preparedStmtOfDeleteAllProfiles.release(_stmt)
    }
  }
}
