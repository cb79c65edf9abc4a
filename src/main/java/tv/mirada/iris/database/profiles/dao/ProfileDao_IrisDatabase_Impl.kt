/*
 * Implements ProfileDao on Room, with each suspend method building a Callable and handing it to
 * CoroutinesRoom.execute. Writes pass true as the transaction flag, and reads pass false plus a
 * CancellationSignal. Reads acquire a pooled RoomSQLiteQuery, which the Callable releases after
 * closing its cursor. Writes go through the insertion adapters and shared statements built once in
 * init and kept in public fields, which the Callables in this package read through the DAO
 * reference.
 */
package tv.mirada.iris.database.profiles.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import tv.mirada.iris.database.IrisDatabase
import tv.mirada.iris.database.profiles.entities.ProfileConfigEntity
import tv.mirada.iris.database.profiles.entities.ProfileEntity
import java.util.concurrent.Callable
import android.database.Cursor

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class ProfileDao_IrisDatabase_Impl(
  database: IrisDatabase,
) : ProfileDao {
  public val __db: RoomDatabase = database

  /**
   * Used by InsertProfilesCallable to write profile lists.
   */
  public val __insertionAdapterOfProfileEntity: EntityInsertionAdapter<ProfileEntity>

  /**
   * Declared with the generic type but always built as ProfileConfigInsertionAdapter, which
   * InsertConfigCallable casts it to.
   */
  public val __insertionAdapterOfProfileConfigEntity: EntityInsertionAdapter<ProfileConfigEntity>

  public val __preparedStmtOfDeleteAllProfiles: SharedSQLiteStatement

  /**
   * Shared between calls: DeleteActiveProfileConfigCallable acquires it, binds the key and
   * releases it after each delete.
   */
  public val __preparedStmtOfDeleteProfileConfig: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfProfileEntity = ProfileInsertionAdapter(database)
    this.__insertionAdapterOfProfileConfigEntity = ProfileConfigInsertionAdapter(database)
    // Created but never kept
    ProfileDeletionAdapter(database)
    ProfileUpdateAdapter(database)
    this.__preparedStmtOfDeleteAllProfiles = DeleteAllProfilesStatement(database)
    this.__preparedStmtOfDeleteProfileConfig = DeleteProfileConfigStatement(database)
  }

  public override suspend fun getProfiles(): List<ProfileEntity> {
    // The query has no parameters, so it is acquired with 0 bind slots; ReadProfilesCallable
    // releases it.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM Profile", 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, ReadProfilesCallable(this, _statement))
  }

  public override suspend fun findProfile(id: String): String? {
    val _statement: RoomSQLiteQuery =
        RoomSQLiteQuery.acquire("SELECT value FROM ProfileConfig WHERE id = ?", 1)
    // The id fills the single slot, and the callable returns the value column of the first match,
    // or null when nothing matches or the value is NULL.
    _statement.bindString(1, id)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        ReadActiveProfileKeyCallable(this, _statement))
  }

  public override suspend fun insertProfiles(profiles: List<ProfileEntity>): Unit =
      CoroutinesRoom.execute(__db, true, InsertProfilesCallable(this, profiles))

  /**
   * Keeps only the profiles whose id is in ids; all other Profile rows are deleted.
   */
  public override suspend fun deleteProfiles(ids: ArrayList<String>): Unit =
      CoroutinesRoom.execute(__db, true, DeleteStaleProfilesCallable(this, ids))

  public override suspend fun insertConfig(config: ProfileConfigEntity): Unit =
      CoroutinesRoom.execute(__db, true, InsertConfigCallable(this, config))

  /**
   * Runs the same callable as deleteAll, so both empty the Profile table and leave ProfileConfig
   * untouched.
   */
  public override suspend fun deleteAllProfiles(): Unit =
      CoroutinesRoom.execute(__db, true, DeleteAllProfilesCallable(this))

  public override suspend fun synchronizeProfiles(
    profiles: ArrayList<ProfileEntity>,
    config: ProfileConfigEntity,
  ): Unit = CoroutinesRoom.execute(__db, true, Callable {
    // The same steps as synchronize, run in one transaction: stale rows go, then the list and
    // the config are stored. Each step's own transaction nests in this one.
    __db.beginTransaction()
    try {
      // For example, stored ids A, B and C with incoming B and D delete A and C, and the insert
      // then replaces B and adds D. A throw skips setTransactionSuccessful, so all three steps
      // roll back together.
      DeleteStaleProfilesCallable(this, ArrayList(profiles.map { it.id })).call()
      InsertProfilesCallable(this, profiles).call()
      InsertConfigCallable(this, config).call()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  public override suspend fun getConfigs(): List<ProfileConfigEntity> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM ProfileConfig", 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable {
      // Columns are read by position: id comes from column 0 without a null check, and value comes
      // from column 1, where NULL becomes null.
      val _cursor: Cursor = __db.query(_statement, null)
      try {
        val _result = ArrayList<ProfileConfigEntity>(_cursor.count)
        while (_cursor.moveToNext()) {
          _result.add(ProfileConfigEntity(_cursor.getString(0), if (_cursor.isNull(1)) null else _cursor.getString(1)))
        }
        _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
  }

  public override suspend fun deleteAll(): Unit =
      CoroutinesRoom.execute(__db, true, DeleteAllProfilesCallable(this))

  public override suspend fun deleteActiveProfileConfig(): Unit =
      CoroutinesRoom.execute(__db, true, DeleteActiveProfileConfigCallable(this))
}
