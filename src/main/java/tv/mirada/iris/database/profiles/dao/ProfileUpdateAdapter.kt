/*
 * Rewrites an existing Profile row, matched by id, with all 18 columns of the entity; UPDATE OR
 * ABORT makes a constraint conflict abort the statement.
 */
package tv.mirada.iris.database.profiles.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import tv.mirada.iris.database.IrisDatabase
import tv.mirada.iris.database.profiles.entities.ProfileEntity

internal class ProfileUpdateAdapter(__db: IrisDatabase) :
    EntityDeletionOrUpdateAdapter<ProfileEntity>(__db) {
  override fun createQuery(): String {
    val _query: String =
        "UPDATE OR ABORT `Profile` SET `id` = ?,`avatar_id` = ?,`image_link` = ?,`audio_lang` = ?,`name` = ?,`last_modified` = ?,`type` = ?,`parental_rating` = ?,`is_parental_control_enabled` = ?,`subtitles_lang` = ?,`is_purchase_pin_required` = ?,`is_pin_required` = ?,`pin_code` = ?,`is_adult_content_enabled` = ?,`is_new_app_blocking_enabled` = ?,`blocked_apps` = ?,`channel_preferences` = ?,`automatic` = ? WHERE `id` = ?"
    return _query
  }

  /** The 18 column values are bound as ProfileInsertionAdapter binds them; slot 19 is the old id. */
  override fun bind(statement: SupportSQLiteStatement, entity: ProfileEntity) {
    insertionBinder.bind(statement, entity)
    // Slot 19 gets the same id as slot 1, so the row is found by the entity's id and keeps that
    // id.
    statement.bindString(19, entity.id)
  }

  /**
   * Used only for its bind, so slots 1 to 18 here line up with the insert's slots.
   */
  private val insertionBinder = ProfileInsertionAdapter(__db)
}
