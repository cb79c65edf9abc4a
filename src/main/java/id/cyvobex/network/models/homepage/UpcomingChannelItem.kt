/*
 * Immutable holder for one upcoming channel entry, with dates kept as plain strings and separate
 * wide and big poster URLs.
 */
package id.cyvobex.network.models.homepage

data class UpcomingChannelItem(
    val id: Int,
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
    val isUpcoming: Boolean
)
