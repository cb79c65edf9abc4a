/*
 * Room row for one cached channel. tableID is declared in the body, so the data class's equals,
 * hashCode and copy ignore it.
 */
package id.cyvobex.network.datasource.local.entity.channel

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "table_channel")
data class ChannelEntity(
    val titleID: String,
    val titleEN: String,
    val id: Int,
    val channelID: Int,
    val name: String,
    val imageUrl: String,
    val updatedAt: String,
    val contentCoreID: Int,

    ){
    @PrimaryKey(autoGenerate = true)
    var tableID = 0
}
