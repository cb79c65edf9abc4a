/*
 * Turns every row of the Profile query into a ProfileEntity. Column indexes are looked up by name
 * once, before the loop, so the query's column order does not matter, and a missing column fails
 * at once with getColumnIndexOrThrow's exception. Each row is then decoded field by field and
 * passed to the constructor. The cursor is closed and the pooled query released in finally,
 * whether decoding succeeds or throws.
 */
package tv.mirada.iris.database.profiles.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import tv.mirada.iris.database.profiles.entities.ProfileEntity

internal class ReadProfilesCallable(
  val __dao: ProfileDao_IrisDatabase_Impl,
  val statement: RoomSQLiteQuery,
) : Callable<List<ProfileEntity>> {
  override fun call(): List<ProfileEntity> {
    val _cursor: Cursor = __dao.__db.query(statement, null)
    try {
      // These names must match the Profile columns written by ProfileInsertionAdapter; a renamed
      // column makes getColumnIndexOrThrow throw before any row is read.
      val _cursorIndexOfId: Int = _cursor.getColumnIndexOrThrow("id")
      val _cursorIndexOfAvatarId: Int = _cursor.getColumnIndexOrThrow("avatar_id")
      val _cursorIndexOfImageLink: Int = _cursor.getColumnIndexOrThrow("image_link")
      val _cursorIndexOfAudioLang: Int = _cursor.getColumnIndexOrThrow("audio_lang")
      val _cursorIndexOfName: Int = _cursor.getColumnIndexOrThrow("name")
      val _cursorIndexOfLastModified: Int = _cursor.getColumnIndexOrThrow("last_modified")
      val _cursorIndexOfType: Int = _cursor.getColumnIndexOrThrow("type")
      val _cursorIndexOfParentalRating: Int = _cursor.getColumnIndexOrThrow("parental_rating")
      val _cursorIndexOfIsParentalControlEnabled: Int = _cursor.getColumnIndexOrThrow("is_parental_control_enabled")
      val _cursorIndexOfSubtitlesLang: Int = _cursor.getColumnIndexOrThrow("subtitles_lang")
      val _cursorIndexOfIsPurchasePinRequired: Int = _cursor.getColumnIndexOrThrow("is_purchase_pin_required")
      val _cursorIndexOfIsPinRequired: Int = _cursor.getColumnIndexOrThrow("is_pin_required")
      val _cursorIndexOfPinCode: Int = _cursor.getColumnIndexOrThrow("pin_code")
      val _cursorIndexOfIsAdultContentEnabled: Int = _cursor.getColumnIndexOrThrow("is_adult_content_enabled")
      val _cursorIndexOfIsNewAppsBlockingEnabled: Int = _cursor.getColumnIndexOrThrow("is_new_app_blocking_enabled")
      val _cursorIndexOfBlockedApps: Int = _cursor.getColumnIndexOrThrow("blocked_apps")
      val _cursorIndexOfChannelPreferences: Int = _cursor.getColumnIndexOrThrow("channel_preferences")
      val _cursorIndexOfWasAutomaticallyCreated: Int = _cursor.getColumnIndexOrThrow("automatic")
      // Sized to the row count so the list does not grow while filling; an empty table gives an
      // empty list.
      val _result: MutableList<ProfileEntity> = ArrayList(_cursor.getCount())
      // moveToNext starts before the first row and returns false after the last, so every row is
      // visited once.
      while (_cursor.moveToNext()) {
        val _item: ProfileEntity
        // id, last_modified and type are read as nullable here but asserted with !! at
        // construction, so a NULL in any of them throws NullPointerException.
        val _tmpId: String?
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId)
        }
        // Each optional text column maps SQL NULL to null and otherwise returns the stored string.
        val _tmpAvatarId: String?
        if (_cursor.isNull(_cursorIndexOfAvatarId)) {
          _tmpAvatarId = null
        } else {
          _tmpAvatarId = _cursor.getString(_cursorIndexOfAvatarId)
        }
        val _tmpImageLink: String?
        if (_cursor.isNull(_cursorIndexOfImageLink)) {
          _tmpImageLink = null
        } else {
          _tmpImageLink = _cursor.getString(_cursorIndexOfImageLink)
        }
        val _tmpAudioLang: String?
        if (_cursor.isNull(_cursorIndexOfAudioLang)) {
          _tmpAudioLang = null
        } else {
          _tmpAudioLang = _cursor.getString(_cursorIndexOfAudioLang)
        }
        val _tmpName: String?
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName)
        }
        val _tmpLastModified: String?
        if (_cursor.isNull(_cursorIndexOfLastModified)) {
          _tmpLastModified = null
        } else {
          _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified)
        }
        val _tmpType: String?
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType)
        }
        // parental_rating stays nullable: NULL gives null, and any stored integer is read with
        // getInt.
        val _tmpParentalRating: Int?
        if (_cursor.isNull(_cursorIndexOfParentalRating)) {
          _tmpParentalRating = null
        } else {
          _tmpParentalRating = _cursor.getInt(_cursorIndexOfParentalRating)
        }
        val _tmpIsParentalControlEnabled: Boolean
        val _tmp: Int
        // Booleans are stored as integers where nonzero means true, so 1 and 2 both give true and
        // only 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsParentalControlEnabled)
        _tmpIsParentalControlEnabled = _tmp != 0
        val _tmpSubtitlesLang: String?
        if (_cursor.isNull(_cursorIndexOfSubtitlesLang)) {
          _tmpSubtitlesLang = null
        } else {
          _tmpSubtitlesLang = _cursor.getString(_cursorIndexOfSubtitlesLang)
        }
        val _tmpIsPurchasePinRequired: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPurchasePinRequired)
        _tmpIsPurchasePinRequired = _tmp_1 != 0
        val _tmpIsPinRequired: Boolean
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPinRequired)
        _tmpIsPinRequired = _tmp_2 != 0
        val _tmpPinCode: String?
        if (_cursor.isNull(_cursorIndexOfPinCode)) {
          _tmpPinCode = null
        } else {
          _tmpPinCode = _cursor.getString(_cursorIndexOfPinCode)
        }
        val _tmpIsAdultContentEnabled: Boolean
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAdultContentEnabled)
        _tmpIsAdultContentEnabled = _tmp_3 != 0
        val _tmpIsNewAppsBlockingEnabled: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsNewAppsBlockingEnabled)
        _tmpIsNewAppsBlockingEnabled = _tmp_4 != 0
        val _tmpBlockedApps: String?
        if (_cursor.isNull(_cursorIndexOfBlockedApps)) {
          _tmpBlockedApps = null
        } else {
          _tmpBlockedApps = _cursor.getString(_cursorIndexOfBlockedApps)
        }
        val _tmpChannelPreferences: String?
        if (_cursor.isNull(_cursorIndexOfChannelPreferences)) {
          _tmpChannelPreferences = null
        } else {
          _tmpChannelPreferences = _cursor.getString(_cursorIndexOfChannelPreferences)
        }
        val _tmpWasAutomaticallyCreated: Boolean
        val _tmp_5: Int
        // The automatic column feeds wasAutomaticallyCreated, using the same nonzero test.
        _tmp_5 = _cursor.getInt(_cursorIndexOfWasAutomaticallyCreated)
        _tmpWasAutomaticallyCreated = _tmp_5 != 0
        // The arguments are positional, so they must follow the ProfileEntity constructor order,
        // which here matches the column order of ProfileInsertionAdapter.
        _item = ProfileEntity(_tmpId!!,_tmpAvatarId,_tmpImageLink,_tmpAudioLang,_tmpName,_tmpLastModified!!,_tmpType!!,_tmpParentalRating,_tmpIsParentalControlEnabled,_tmpSubtitlesLang,_tmpIsPurchasePinRequired,_tmpIsPinRequired,_tmpPinCode,_tmpIsAdultContentEnabled,_tmpIsNewAppsBlockingEnabled,_tmpBlockedApps,_tmpChannelPreferences,_tmpWasAutomaticallyCreated)
        _result.add(_item)
      }
      return _result
    } finally {
      // This runs after a return or a throw, so the cursor never outlives this call, and the
      // released query must not be used again by the caller.
      _cursor.close()
      statement.release()
    }
  }
}
