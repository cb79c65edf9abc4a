/*
 * Describes one cache_sport row, whose banner and cluster lists are each stored as JSON text by
 * their converters.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache

import androidx.room.Entity
import androidx.room.PrimaryKey
import id.cyvobex.network.models.legacy.Banner
import id.cyvobex.network.models.legacy.homepage.Homepages

@Entity(tableName = "cache_sport")
data class SportEntity(
    var banners: List<Banner>,
    var clusters: List<Homepages>

) {

    /**
     * When id is left at 0, Room generates the key on insert, so each insert adds a new row.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

}
