/*
 * Room row for one cached upcoming-channel item, with its start and end dates stored as plain
 * strings.
 */
package id.cyvobex.network.datasource.local.entity.channel

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "table_upcoming_channel")
data class UpcomingChannelEntity(
    val id: Int,
    val clusterTitleID: String,
    val clusterTitleEN: String,
    val title: String,
    val parentID: Int,
    val channelTitle: String,
    val startDate: String,
    val endDate: String,
    val urlWidePoster: String,
    val bigPosterUrl: String,
    val type: String,
    val contentType: String,
    val contentCore: Int,
    val isUpcoming: Boolean,
    ) {
    /**
     * This starts at 0, so Room generates a fresh key on each insert. Because it sits outside the
     * constructor, equals and copy ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    var tableID = 0
}
