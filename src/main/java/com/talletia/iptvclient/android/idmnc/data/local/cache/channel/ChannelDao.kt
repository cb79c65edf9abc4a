/*
 * Room access to the channel table, which holds the cached listing.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.channel

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface ChannelDao {

    /**
     * REPLACE overwrites a row with the same id, so repeated inserts at id 0 keep a single row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChannelData(data: ChannelEntity)

    @Query("DELETE FROM channel")
    fun deleteAllChannel()

    @Query("SELECT * FROM channel")
    fun getChannelData(): Single<ChannelEntity>

}
