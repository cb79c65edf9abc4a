/*
 * Inserts all given profiles in one transaction through the DAO's profile insertion adapter, so
 * either every row is written or, on failure, none is.
 */
package tv.mirada.iris.database.profiles.dao

import java.util.concurrent.Callable
import tv.mirada.iris.database.profiles.entities.ProfileEntity

internal class InsertProfilesCallable(
  val __dao: ProfileDao_IrisDatabase_Impl,
  val profiles: List<ProfileEntity>,
) : Callable<Unit> {
  override fun call() {
    __dao.__db.beginTransaction()
    try {
      __dao.__insertionAdapterOfProfileEntity.insert(profiles)
      __dao.__db.setTransactionSuccessful()
    } finally {
      __dao.__db.endTransaction()
    }
  }
}
