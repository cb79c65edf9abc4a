/*
 * Room access to a Profile table and a key-value ProfileConfig table, where synchronize replaces
 * the stored profile set and config inside one transaction.
 */
package tv.mirada.iris.database.profiles.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import tv.mirada.iris.database.profiles.entities.ProfileConfigEntity
import tv.mirada.iris.database.profiles.entities.ProfileEntity

@Dao
interface ProfileDao {
    @Query("SELECT * FROM Profile")
    suspend fun getProfiles(): List<ProfileEntity>

    /**
     * Reads only the value column of the matching config row, giving null when no row has this id.
     */
    @Query("SELECT value FROM ProfileConfig WHERE id = :id")
    suspend fun findProfile(id: String): String?

    @Upsert
    suspend fun insertProfiles(profile: List<ProfileEntity>)

    /**
     * Removes every profile whose id is absent from the list, so the list acts as the set of ids
     * to keep.
     */
    @Query("DELETE FROM Profile WHERE id NOT IN (:ids)")
    suspend fun deleteProfiles(ids: ArrayList<String>)

    @Upsert
    suspend fun insertConfig(config: ProfileConfigEntity)

    @Query("SELECT * FROM ProfileConfig")
    suspend fun getConfigs(): List<ProfileConfigEntity>

    // Drops stored profiles missing from the given list, then stores the list and the config.
    @Transaction
    suspend fun synchronize(profiles: List<ProfileEntity>, config: ProfileConfigEntity) {
        // Deleting first drops only the absent ids; the upsert then updates kept rows in place and
        // inserts new ones.
        deleteProfiles(ArrayList(profiles.map { it.id }))
        insertProfiles(profiles)
        insertConfig(config)
    }

    @Query("DELETE FROM Profile")
    suspend fun deleteAll()

    @Query("DELETE FROM Profile")
    suspend fun deleteAllProfiles()

    @Transaction
    suspend fun synchronizeProfiles(profiles: ArrayList<ProfileEntity>, config: ProfileConfigEntity) {
        // Nested inside synchronize's own transaction, so the delete and both upserts still commit
        // or roll back together.
        synchronize(profiles, config)
    }

    /**
     * Removes only the config row keyed ACTIVE_PROFILE and leaves Profile rows untouched.
     */
    @Query("DELETE FROM ProfileConfig WHERE id = 'ACTIVE_PROFILE'")
    suspend fun deleteActiveProfileConfig()
}
