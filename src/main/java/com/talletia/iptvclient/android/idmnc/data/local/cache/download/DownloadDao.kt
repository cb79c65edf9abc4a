/*
 * Room queries for download records, kept per user and looked up by content id.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.download

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DownloadDao {

    /**
     * ABORT makes an insert whose id is already in the table throw instead of overwriting it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertDownloadData(data: DownloadModel)

    @Query("DELETE FROM download")
    fun deleteAllDownloads()

    @Query("SELECT * FROM download WHERE contentId = :id")
    fun getDownloadById(id: String): DownloadModel

    @Query("DELETE FROM download WHERE contentId = :id AND userId = :userId")
    fun deleteDownload(id: String, userId: String)

    /**
     * Rows come back in generated-id order, so earlier inserts come first.
     */
    @Query("SELECT * FROM download WHERE userId = :userId ORDER BY id")
    suspend fun getAllDownloads(userId: String): List<DownloadModel>

}
