/*
 * Writes ProfileConfig rows with INSERT OR REPLACE, so storing an id that already exists replaces
 * its value instead of failing.
 */
package tv.mirada.iris.database.profiles.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import tv.mirada.iris.database.IrisDatabase
import tv.mirada.iris.database.profiles.entities.ProfileConfigEntity

internal class ProfileConfigInsertionAdapter(__db: IrisDatabase) :
    EntityInsertionAdapter<ProfileConfigEntity>(__db) {
  override fun createQuery(): String {
    val _query: String = "INSERT OR REPLACE INTO `ProfileConfig` (`id`,`value`) VALUES (?,?)"
    return _query
  }

  /**
   * Slot 1 takes id and slot 2 takes value, in the column order of the query, and a null field is
   * bound as SQL NULL.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: ProfileConfigEntity) {
    if (entity.id == null) {
      statement.bindNull(1)
    } else {
      statement.bindString(1, entity.id)
    }
    if (entity.value == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, entity.value)
    }
  }
}
