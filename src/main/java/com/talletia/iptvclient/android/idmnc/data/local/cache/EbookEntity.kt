/*
 * Describes one ebook_cache row, whose WrapperHomepageResponse is stored through a registered
 * converter.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache

import androidx.room.Entity
import androidx.room.PrimaryKey
import id.cyvobex.network.api.response.WrapperHomepageResponse

@Entity(tableName = "ebook_cache")
data class EbookEntity(
    var wrapperHomepage: WrapperHomepageResponse
) {

    /**
     * Because id starts at 0, Room assigns a fresh key, so each insert adds a row.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

}
