/*
 * Describes one cache_homepage row, which holds a whole WrapperHomepageResponse serialized by a
 * registered converter.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache

import androidx.room.Entity
import androidx.room.PrimaryKey
import id.cyvobex.network.api.response.WrapperHomepageResponse

@Entity(tableName = "cache_homepage")
data class HomepageEntity(
    var wrapperHomepage: WrapperHomepageResponse
) {

    /**
     * An id of 0 means unset, so Room generates a new key and REPLACE never conflicts.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

}
