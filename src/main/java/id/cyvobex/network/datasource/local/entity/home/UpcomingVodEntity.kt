/*
 * Immutable record of one upcoming VOD item, holding its cluster titles, start and end date
 * strings, image URL and content fields.
 */
package id.cyvobex.network.datasource.local.entity.home

data class UpcomingVodEntity(
    val id: Int,
    val clusterTitleID: String,
    val clusterTitleEN: String,
    val title: String,
    val startDate: String,
    val endDate: String,
    val imageUrl: String,
    val type: String,
    val contentType: String,
    val contentCore: Int,
    val isUpcoming: Boolean,
) {
    /**
     * A body property, so equals, hashCode, toString and copy skip it; it stays 0 until set.
     */
    var tableID: Int = 0
}
