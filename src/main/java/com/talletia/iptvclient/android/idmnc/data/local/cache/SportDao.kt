/*
 * Defines coroutine-based Room access to cache_sport: a Flow that reads one row, plus suspending
 * insert and delete calls that Room runs off the main thread.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SportDao {

    /**
     * The Flow emits again whenever cache_sport changes, and emits null when the table is empty.
     */
    @Query("SELECT * FROM cache_sport LIMIT 1")
    fun getSportData(): Flow<SportEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSportData(data: SportEntity)

    @Query("DELETE FROM cache_sport")
    suspend fun deleteAllSport()

}
