/*
 * Row type for series_table, holding one Series with an id that defaults to 0.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.series

import androidx.room.Entity
import androidx.room.PrimaryKey
import id.cyvobex.network.models.legacy.contentdetail.Series

@Entity(tableName = "series_table")
data class SeriesEntity(
    var series: Series
) {
    /**
     * Every entity built with the default id gets 0, so REPLACE inserts overwrite one row.
     */
    @PrimaryKey(autoGenerate = false)
    var id: Int = 0
}
