/*
 * Room row that stores the whole cached channel listing in one column.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.channel

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "channel")
data class ChannelEntity(
    var wrapperChannel: ChannelCacheModel
) {
    /**
     * Left at 0, every insert targets the same key.
     */
    @PrimaryKey(autoGenerate = false)
    var id = 0
}
