/*
 * Room row for one download. DownloadDao filters these rows by userId and contentId.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.download

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "download")
data class DownloadModel(
    val userId: String = "",
    val contentId: String = "",
    val type: String = "",
    val imageUrl: String = "",
    val title: String = "",
    val duration: String = "",
    var size: Int?,
    val status: String = "",
    val downloadUri: String = "",
    val licenseUri: String = ""
) {
    /**
     * Left at 0, Room gives each new row the next id.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
}
