/*
 * Writes whole ProfileEntity rows with INSERT OR REPLACE, so a row whose key conflicts is
 * replaced. bind fills the 18 parameters in the exact order of the column list in createQuery.
 * ReadProfilesCallable reads the same columns back by name.
 */
package tv.mirada.iris.database.profiles.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import tv.mirada.iris.database.IrisDatabase
import tv.mirada.iris.database.profiles.entities.ProfileEntity

internal class ProfileInsertionAdapter(__db: IrisDatabase) : EntityInsertionAdapter<ProfileEntity>(__db) {
  override fun createQuery(): String {
    // Adding or moving a column means changing this list, the bind positions and
    // ReadProfilesCallable together.
    val _query: String = "INSERT OR REPLACE INTO `Profile` (`id`,`avatar_id`,`image_link`,`audio_lang`,`name`,`last_modified`,`type`,`parental_rating`,`is_parental_control_enabled`,`subtitles_lang`,`is_purchase_pin_required`,`is_pin_required`,`pin_code`,`is_adult_content_enabled`,`is_new_app_blocking_enabled`,`blocked_apps`,`channel_preferences`,`automatic`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    return _query
  }

  public override fun bind(statement: SupportSQLiteStatement, entity: ProfileEntity) {
    // Each nullable field binds SQL NULL when absent and its text otherwise, so slot n always
    // matches the nth column listed above.
    if (entity.id == null) {
      statement.bindNull(1)
    } else {
      statement.bindString(1, entity.id)
    }
    if (entity.avatarId == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, entity.avatarId)
    }
    if (entity.imageLink == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, entity.imageLink)
    }
    if (entity.audioLang == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, entity.audioLang)
    }
    if (entity.name == null) {
      statement.bindNull(5)
    } else {
      statement.bindString(5, entity.name)
    }
    if (entity.lastModified == null) {
      statement.bindNull(6)
    } else {
      statement.bindString(6, entity.lastModified)
    }
    if (entity.type == null) {
      statement.bindNull(7)
    } else {
      statement.bindString(7, entity.type)
    }
    if (entity.parentalRating == null) {
      statement.bindNull(8)
    } else {
      // The Int rating is widened to Long, the integer binder that SupportSQLiteStatement offers.
      statement.bindLong(8, entity.parentalRating.toLong())
    }
    // Booleans are stored as 1 or 0, and ReadProfilesCallable turns any nonzero value back into
    // true.
    statement.bindLong(9, if (entity.isParentalControlEnabled) 1L else 0L)
    if (entity.subtitlesLang == null) {
      statement.bindNull(10)
    } else {
      statement.bindString(10, entity.subtitlesLang)
    }
    statement.bindLong(11, if (entity.isPurchasePinRequired) 1L else 0L)
    statement.bindLong(12, if (entity.isPinRequired) 1L else 0L)
    if (entity.pinCode == null) {
      statement.bindNull(13)
    } else {
      statement.bindString(13, entity.pinCode)
    }
    statement.bindLong(14, if (entity.isAdultContentEnabled) 1L else 0L)
    // Slot 15 is the is_new_app_blocking_enabled column, which this field maps to.
    statement.bindLong(15, if (entity.isNewAppsBlockingEnabled) 1L else 0L)
    if (entity.blockedApps == null) {
      statement.bindNull(16)
    } else {
      statement.bindString(16, entity.blockedApps)
    }
    if (entity.channelPreferences == null) {
      statement.bindNull(17)
    } else {
      statement.bindString(17, entity.channelPreferences)
    }
    // Slot 18 is the automatic column, the last one in the list.
    statement.bindLong(18, if (entity.wasAutomaticallyCreated) 1L else 0L)
  }
}
