/*
 * Implements ProfileDao with Room over the Profile and ProfileConfig tables, running each suspend
 * call's SQL through CoroutinesRoom.execute or withTransaction. The init block builds the two
 * insert adapters and the two shared delete statements once, all tied to the same database, and
 * the methods below reuse them. Writes wrap their statement in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a failure before setTransactionSuccessful leaves
 * the tables as they were. Reads acquire a pooled RoomSQLiteQuery, map cursor rows to entities
 * column by column, and close the cursor and release the query in finally even when mapping
 * throws.
 */
package tv.mirada.iris.database.profiles.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import kotlinx.coroutines.runBlocking
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import tv.mirada.iris.database.IrisDatabase
import tv.mirada.iris.database.profiles.entities.ProfileConfigEntity
import tv.mirada.iris.database.profiles.entities.ProfileEntity

/**
 * Every adapter and statement this class uses is created once at construction and shared by all
 * later calls, so none of them is rebuilt per call except the variable-length delete in
 * deleteProfiles.
 */
@Suppress("unchecked_cast", "LocalVariableName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
public class ProfileDao_FakeIrisDatabase_Impl(
  database: IrisDatabase,
) : ProfileDao {
  /**
   * Held as the general RoomDatabase type; every transaction, query and compiled statement in this
   * class goes through this one instance.
   */
  public val database: RoomDatabase

  /**
   * Shared insert adapter for Profile rows; insertProfiles hands it a whole list inside a single
   * transaction.
   */
  public val profileInsertionAdapter: EntityInsertionAdapter<ProfileEntity>

  /**
   * Insert adapter for ProfileConfig rows, used only by insertConfig.
   */
  public val configInsertionAdapter: EntityInsertionAdapter<ProfileConfigEntity>

  /**
   * Reusable "DELETE FROM Profile"; each caller must acquire it and then release it so the next
   * caller can reuse the same statement.
   */
  public val deleteAllStatement: SharedSQLiteStatement

  /**
   * Reusable delete of ProfileConfig rows by id; the id placeholder is bound again after each
   * acquire.
   */
  public val deleteConfigStatement: SharedSQLiteStatement
  init {
    this.database = database
    this.profileInsertionAdapter = object : EntityInsertionAdapter<ProfileEntity>(database) {
      // With INSERT OR REPLACE, a row that clashes with an existing row on a unique key replaces
      // that row instead of making the insert fail, so writing a known profile again overwrites
      // all 18 columns.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Profile` (`id`,`avatar_id`,`image_link`,`audio_lang`,`name`,`last_modified`,`type`,`parental_rating`,`is_parental_control_enabled`,`subtitles_lang`,`is_purchase_pin_required`,`is_pin_required`,`pin_code`,`is_adult_content_enabled`,`is_new_app_blocking_enabled`,`blocked_apps`,`channel_preferences`,`automatic`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers 1 to 18 follow the column order in createQuery exactly; adding or
      // moving a column means renumbering every bind call here. Nullable text and the nullable
      // rating are bound as NULL when absent.
      public override fun bind(statement: SupportSQLiteStatement, entity: ProfileEntity) {
        val _tmpId: String? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpId)
        }
        val _tmpAvatarId: String? = entity.avatarId
        if (_tmpAvatarId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpAvatarId)
        }
        val _tmpImageLink: String? = entity.imageLink
        if (_tmpImageLink == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpImageLink)
        }
        val _tmpAudioLang: String? = entity.audioLang
        if (_tmpAudioLang == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpAudioLang)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpName)
        }
        val _tmpLastModified: String? = entity.lastModified
        if (_tmpLastModified == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpLastModified)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpType)
        }
        val _tmpParentalRating: Int? = entity.parentalRating
        if (_tmpParentalRating == null) {
          statement.bindNull(8)
        } else {
          // The rating is widened to Long because bindLong is the integer binder; for example a
          // rating of 12 is bound as 12L.
          statement.bindLong(8, _tmpParentalRating.toLong())
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false;
        // getProfiles reads any non-zero value back as true.
        val _tmp: Int = if (entity.isParentalControlEnabled) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmpSubtitlesLang: String? = entity.subtitlesLang
        if (_tmpSubtitlesLang == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpSubtitlesLang)
        }
        val _tmp_1: Int = if (entity.isPurchasePinRequired) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isPinRequired) 1 else 0
        statement.bindLong(12, _tmp_2.toLong())
        val _tmpPinCode: String? = entity.pinCode
        if (_tmpPinCode == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpPinCode)
        }
        val _tmp_3: Int = if (entity.isAdultContentEnabled) 1 else 0
        statement.bindLong(14, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isNewAppsBlockingEnabled) 1 else 0
        statement.bindLong(15, _tmp_4.toLong())
        val _tmpBlockedApps: String? = entity.blockedApps
        if (_tmpBlockedApps == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmpBlockedApps)
        }
        val _tmpChannelPreferences: String? = entity.channelPreferences
        if (_tmpChannelPreferences == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, _tmpChannelPreferences)
        }
        // The last placeholder stores wasAutomaticallyCreated in the column named automatic, not
        // in a column with the property's name.
        val _tmp_5: Int = if (entity.wasAutomaticallyCreated) 1 else 0
        statement.bindLong(18, _tmp_5.toLong())
      }
    }
    this.configInsertionAdapter = object : EntityInsertionAdapter<ProfileConfigEntity>(database) {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ProfileConfig` (`id`,`value`) VALUES (?,?)"

      // Two placeholders in the order of createQuery, id first and value second; each one becomes
      // NULL when the entity's field is null.
      public override fun bind(statement: SupportSQLiteStatement, entity: ProfileConfigEntity) {
        val _tmpId: String? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpId)
        }
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpValue)
        }
      }
    }
    val _deleteAdapter_2: EntityDeletionOrUpdateAdapter<ProfileEntity> = object :
        EntityDeletionOrUpdateAdapter<ProfileEntity>(database) {
      public override fun createQuery(): String = "DELETE FROM `Profile` WHERE `id` = ?"

      public override fun bind(statement: SupportSQLiteStatement, entity: ProfileEntity) {
        statement.bindString(1, entity.id)
      }
    }
    val _updateAdapter_1: EntityDeletionOrUpdateAdapter<ProfileEntity> = object :
        EntityDeletionOrUpdateAdapter<ProfileEntity>(database) {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `Profile` SET `id` = ?,`avatar_id` = ?,`image_link` = ?,`audio_lang` = ?,`name` = ?,`last_modified` = ?,`type` = ?,`parental_rating` = ?,`is_parental_control_enabled` = ?,`subtitles_lang` = ?,`is_purchase_pin_required` = ?,`is_pin_required` = ?,`pin_code` = ?,`is_adult_content_enabled` = ?,`is_new_app_blocking_enabled` = ?,`blocked_apps` = ?,`channel_preferences` = ?,`automatic` = ? WHERE `id` = ?"

      public override fun bind(statement: SupportSQLiteStatement, entity: ProfileEntity) {
        ProfileInsertionAdapter(database).bind(statement, entity)
        statement.bindString(19, entity.id)
      }
    }
    this.deleteAllStatement = object : SharedSQLiteStatement(database) {
      // Fixed SQL with no placeholders, so nothing is bound before it runs.
      public override fun createQuery(): String = "DELETE FROM Profile"
    }
    this.deleteConfigStatement = object : SharedSQLiteStatement(database) {
      // The single placeholder takes the config id; deleteActiveProfileConfig binds it on each
      // call.
      public override fun createQuery(): String = "DELETE FROM ProfileConfig WHERE id = ?"
    }
  }

  /**
   * Clears every row of the Profile table.
   */
  public override suspend fun deleteAllProfiles() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared slot even when the delete throws, and the
    // delete is rolled back whenever setTransactionSuccessful was not reached.
    return CoroutinesRoom.execute(database, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = deleteAllStatement.acquire()
        database.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
          deleteAllStatement.release(_stmt)
        }
      }
    })
  }

  /**
   * Reads the value column of the ProfileConfig row whose id matches, not a Profile row. Only the
   * first matching row is read, and the result is null both when no row matches and when that
   * row's value is NULL.
   */
  public override suspend fun findProfile(id: String): String? {
    val _sql: String = "SELECT value FROM ProfileConfig WHERE id = ?"
    // Pooled query sized for one argument; the callable releases it in finally, so it must not be
    // touched after the call returns.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, id)
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    // The false flag keeps this read outside a transaction; only the callable's body touches the
    // cursor.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<String?> {
      public override fun call(): String? {
        val _cursor: Cursor = database.query(_statement, null)
        try {
          val _result: String?
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null
            } else {
              _result = _cursor.getString(0)
            }
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public override suspend fun insertProfiles(list: List<ProfileEntity>) {
    // All rows are inserted in one transaction, so if any row fails none of the list is kept. An
    // empty list commits a transaction that changes nothing.
    return CoroutinesRoom.execute(database, true, object : Callable<Unit> {
      public override fun call() {
        database.beginTransaction()
        try {
          profileInsertionAdapter.insert(list)
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
        }
      }
    })
  }

  /**
   * Removes every Profile whose id is not in the given list, keeping only the listed ids. Example:
   * for the list [a, b] the SQL becomes DELETE FROM Profile WHERE id NOT IN (?,?), and every
   * profile other than a and b is deleted.
   */
  public override suspend fun deleteProfiles(list: ArrayList<String>) {
    return CoroutinesRoom.execute(database, true, object : Callable<Unit> {
      public override fun call() {
        // The SQL is built and compiled on each call because the number of placeholders depends on
        // the list size. An empty list gives NOT IN (), which SQLite accepts and which is true for
        // every row, so all profiles are deleted.
        val _stringBuilder: StringBuilder = StringBuilder().append("DELETE FROM Profile WHERE id NOT IN (")
        val _inputSize: Int = list.size
        (0 until _inputSize).joinTo(_stringBuilder, ",") { "?" }
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SupportSQLiteStatement = database.compileStatement(_sql)
        var _argIndex: Int = 1
        for (_item: String? in list) {
          // A null item is bound as NULL; under SQL's three-valued logic, NOT IN over a list that
          // holds NULL is never true, so no row would be deleted.
          if (_item == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindString(_argIndex, _item)
          }
          _argIndex++
        }
        // Binding happens before the transaction begins; only the execution runs inside it.
        database.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
        }
      }
    })
  }

  public override suspend fun insertConfig(entity: ProfileConfigEntity) {
    // Writes or replaces one config row inside its own transaction, so a failed insert leaves the
    // table as it was.
    return CoroutinesRoom.execute(database, true, object : Callable<Unit> {
      public override fun call() {
        database.beginTransaction()
        try {
          // The insert statement is acquired inside the transaction and released before the
          // commit, on every path (EntityInsertionAdapter.insert).
          configInsertionAdapter.insert(entity)
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
        }
      }
    })
  }

  /**
   * Returns all Profile rows.
   */
  public override suspend fun getProfiles(): List<ProfileEntity> {
    // There is no ORDER BY, so the list order is whatever order SQLite returns the rows in.
    val _sql: String = "SELECT * FROM Profile"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<List<ProfileEntity>> {
      public override fun call(): List<ProfileEntity> {
        val _cursor: Cursor = database.query(_statement, null)
        try {
          // Columns are looked up by name once, before the loop, so the mapping does not depend on
          // the table's column order; a missing column throws IllegalArgumentException before any
          // row is read.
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
          // Presized to the cursor's row count so the list does not need to grow while it fills.
          val _result: MutableList<ProfileEntity> = ArrayList<ProfileEntity>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: ProfileEntity
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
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
            val _tmpParentalRating: Int?
            if (_cursor.isNull(_cursorIndexOfParentalRating)) {
              _tmpParentalRating = null
            } else {
              _tmpParentalRating = _cursor.getInt(_cursorIndexOfParentalRating)
            }
            val _tmpIsParentalControlEnabled: Boolean
            val _tmp: Int
            // Flags come back as Int and become true for any non-zero value; for example 0 gives
            // false, while 1 or 2 give true.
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
            _tmp_5 = _cursor.getInt(_cursorIndexOfWasAutomaticallyCreated)
            _tmpWasAutomaticallyCreated = _tmp_5 != 0
            // id, last_modified and type are forced non-null with !!, so a row with NULL in any of
            // them throws NullPointerException and the whole read fails; the cursor and query are
            // still released in finally.
            _item =
                ProfileEntity(_tmpId!!,_tmpAvatarId,_tmpImageLink,_tmpAudioLang,_tmpName,_tmpLastModified!!,_tmpType!!,_tmpParentalRating,_tmpIsParentalControlEnabled,_tmpSubtitlesLang,_tmpIsPurchasePinRequired,_tmpIsPinRequired,_tmpPinCode,_tmpIsAdultContentEnabled,_tmpIsNewAppsBlockingEnabled,_tmpBlockedApps,_tmpChannelPreferences,_tmpWasAutomaticallyCreated)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Runs synchronize in one transaction, handing it the profiles and the config entity.
   */
  public override suspend fun synchronizeProfiles(profiles: ArrayList<ProfileEntity>, config: ProfileConfigEntity) {
    // Inside the transaction the DAO calls run directly on its thread.
    return database.withTransaction { synchronize(profiles, config) }
  }

  public override suspend fun getConfigs(): List<ProfileConfigEntity> {
    // Reads every ProfileConfig row, using the same acquire, map and release pattern as
    // getProfiles.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM ProfileConfig", 0)
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(database, false, _cancellationSignal, Callable {
      val _cursor: Cursor = database.query(_statement, null)
      try {
        val _result = ArrayList<ProfileConfigEntity>(_cursor.count)
        while (_cursor.moveToNext()) {
          // Columns are read by position, so this relies on SELECT * returning id first and value
          // second; only value is checked for NULL before getString.
          _result.add(ProfileConfigEntity(_cursor.getString(0), if (_cursor.isNull(1)) null else _cursor.getString(1)))
        }
        // The Callable here is a lambda, and this last expression is its return value.
        _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
  }

  /**
   * Same effect as deleteAllProfiles: it clears Profile only and leaves ProfileConfig rows in
   * place.
   */
  public override suspend fun deleteAll() = deleteAllProfiles()

  /**
   * Removes only the ProfileConfig row keyed "ACTIVE_PROFILE"; profiles are left untouched.
   */
  public override suspend fun deleteActiveProfileConfig() {
    return CoroutinesRoom.execute(database, true, object : Callable<Unit> {
      public override fun call() {
        // The key is fixed, so each call targets the same config id; when no row has that id, the
        // delete changes nothing and the transaction still commits.
        val _stmt: SupportSQLiteStatement = deleteConfigStatement.acquire()
        var _argIndex: Int = 1
        var _tmpId: String? = "ACTIVE_PROFILE"
        if (_tmpId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, _tmpId)
        }
        database.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
          // Released in finally after endTransaction, so the shared statement is freed after both
          // success and failure.
          deleteConfigStatement.release(_stmt)
        }
      }
    })
  }
}
