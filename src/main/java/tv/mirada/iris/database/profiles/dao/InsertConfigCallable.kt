/*
 * Writes one ProfileConfig row through the DAO's config insertion adapter inside a transaction;
 * INSERT OR REPLACE overwrites any row it conflicts with.
 */
package tv.mirada.iris.database.profiles.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import tv.mirada.iris.database.profiles.entities.ProfileConfigEntity

internal class InsertConfigCallable(
  val __dao: ProfileDao_IrisDatabase_Impl,
  val config: ProfileConfigEntity,
) : Callable<Unit> {
  override fun call() {
    __dao.__db.beginTransaction()
    try {
      // The field is typed as the generic adapter, and the cast reaches
      // ProfileConfigInsertionAdapter, whose bind is public.
      val _adapter: ProfileConfigInsertionAdapter =
          __dao.__insertionAdapterOfProfileConfigEntity as ProfileConfigInsertionAdapter
      val _stmt: SupportSQLiteStatement = _adapter.acquire()
      try {
        _adapter.bind(_stmt, config)
        _stmt.executeInsert()
      } finally {
        _adapter.release(_stmt)
      }
      __dao.__db.setTransactionSuccessful()
    } finally {
      __dao.__db.endTransaction()
    }
  }
}
