/*
 * Deletes one Profile row matched by id; only the entity's id is bound, to the single parameter,
 * and its other fields are ignored.
 */
package tv.mirada.iris.database.profiles.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import tv.mirada.iris.database.IrisDatabase
import tv.mirada.iris.database.profiles.entities.ProfileEntity

internal class ProfileDeletionAdapter(__db: IrisDatabase) :
    EntityDeletionOrUpdateAdapter<ProfileEntity>(__db) {
  override fun createQuery(): String {
    val _query: String = "DELETE FROM `Profile` WHERE `id` = ?"
    return _query
  }

  override fun bind(statement: SupportSQLiteStatement, entity: ProfileEntity) {
    statement.bindString(1, entity.id)
  }
}
