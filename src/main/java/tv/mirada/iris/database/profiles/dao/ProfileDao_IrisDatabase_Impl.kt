package tv.mirada.iris.database.profiles.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import tv.mirada.iris.database.IrisDatabase
import tv.mirada.iris.database.profiles.entities.ProfileConfigEntity
import tv.mirada.iris.database.profiles.entities.ProfileEntity
import unnamed.SynchronizeTransaction

/**
 * The suppressions cover Room-generated code that casts and uses deprecated APIs on purpose.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class ProfileDao_IrisDatabase_Impl(
  database: IrisDatabase,
) : ProfileDao {
  public val __db: RoomDatabase = database

  public val __insertionAdapterOfProfileEntity: EntityInsertionAdapter<ProfileEntity>

  public val __insertionAdapterOfProfileConfigEntity: EntityInsertionAdapter<ProfileConfigEntity>

  public val __preparedStmtOfDeleteAllProfiles: SharedSQLiteStatement

  public val __preparedStmtOfDeleteProfileConfig: SharedSQLiteStatement

  init {
    // Both insertion adapters are kept as fields so each insert reuses one compiled statement
    // rather than compiling its SQL again.
    this.__insertionAdapterOfProfileEntity = ProfileInsertionAdapter(database)
    this.__insertionAdapterOfProfileConfigEntity = ProfileConfigInsertionAdapter(database)
    // Created but never kept
    ProfileDeletionAdapter(database)
    ProfileUpdateAdapter(database)
    // Shared statements are compiled once and reused, so each caller must release its statement
    // after use.
    this.__preparedStmtOfDeleteAllProfiles = DeleteAllProfilesStatement(database)
    this.__preparedStmtOfDeleteProfileConfig = DeleteProfileConfigStatement(database)
  }

  public override suspend fun getProfiles(): List<ProfileEntity> {
    // A zero-argument query: the table is read whole, in no guaranteed order.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(0, "SELECT * FROM Profile")
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.a(__db, _cancellationSignal, ReadProfilesCallable(this, _statement))
  }

  public override suspend fun findProfile(id: String): String? {
    val _statement: RoomSQLiteQuery =
        RoomSQLiteQuery.c(1, "SELECT value FROM ProfileConfig WHERE id = ?")
    // Bind indexes in SQLite start at 1, not 0.
    _statement.bindString(1, id)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // The cancellation signal lets a cancelled coroutine stop the running query.
    return CoroutinesRoom.a(__db, _cancellationSignal,
        ReadActiveProfileKeyCallable(this, _statement))
  }

  /**
   * The whole list is written in one transaction, so a failure part way leaves no rows from it.
   */
  public override suspend fun insertProfiles(profiles: List<ProfileEntity>): Unit =
      CoroutinesRoom.b(__db, InsertProfilesCallable(this, profiles))

  /**
   * The ids given are the ones kept; every other profile row is removed.
   */
  public override suspend fun deleteProfiles(ids: ArrayList<String>): Unit =
      CoroutinesRoom.b(__db, DeleteStaleProfilesCallable(this, ids))

  public override suspend fun insertConfig(config: ProfileConfigEntity): Unit =
      CoroutinesRoom.b(__db, InsertConfigCallable(this, config))

  public override suspend fun deleteAllProfiles(): Unit =
      CoroutinesRoom.b(__db, DeleteAllProfilesCallable(this))

  public override suspend fun synchronizeProfiles(
    profiles: ArrayList<ProfileEntity>,
    config: ProfileConfigEntity,
  ): Unit = __db.withTransaction(SynchronizeTransaction(2, this, profiles, config))

  public override suspend fun deleteActiveProfileConfig(): Unit =
      CoroutinesRoom.b(__db, DeleteActiveProfileConfigCallable(this))
}
