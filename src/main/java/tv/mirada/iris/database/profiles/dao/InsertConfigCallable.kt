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
    __dao.__db.c()
    try {
      val _adapter: EntityInsertionAdapter<ProfileConfigEntity> =
          __dao.__insertionAdapterOfProfileConfigEntity
      // The adapter hands out its shared statement, which must be released even if binding fails.
      val _stmt: SupportSQLiteStatement = _adapter.a()
      try {
        _adapter.d(_stmt, config)
        // Runs the insert now that both slots are bound.
        _stmt.K0()
      } finally {
        _adapter.release(_stmt)
      }
      __dao.__db.r()
    } finally {
      __dao.__db.g()
    }
  }
}
