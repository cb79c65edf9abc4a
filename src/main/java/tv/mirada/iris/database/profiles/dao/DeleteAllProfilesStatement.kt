/*
 * Holds the SQL that empties Profile, which SharedSQLiteStatement compiles and lends out through
 * acquire and release.
 */
package tv.mirada.iris.database.profiles.dao

import androidx.room.SharedSQLiteStatement
import tv.mirada.iris.database.IrisDatabase

internal class DeleteAllProfilesStatement(__db: IrisDatabase) : SharedSQLiteStatement(__db) {
  override fun createQuery(): String {
    val _query: String = "DELETE FROM Profile"
    return _query
  }
}
