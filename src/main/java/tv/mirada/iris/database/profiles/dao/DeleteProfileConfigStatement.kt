/*
 * Holds the SQL that deletes one ProfileConfig row by id; callers bind the id to parameter 1
 * before executing it.
 */
package tv.mirada.iris.database.profiles.dao

import androidx.room.SharedSQLiteStatement
import tv.mirada.iris.database.IrisDatabase

internal class DeleteProfileConfigStatement(__db: IrisDatabase) : SharedSQLiteStatement(__db) {
  override fun createQuery(): String {
    val _query: String = "DELETE FROM ProfileConfig WHERE id = ?"
    return _query
  }
}
