/*
 * Immutable holder for one upcoming VOD entry, with string dates and a single image URL.
 */
package id.cyvobex.network.models.homepage

data class UpcomingVodItem(
    val id: Int,
    val title: String,
    val startDate: String,
    val endDate: String,
    val imageUrl: String,
    val type: String,
    val contentType: String,
    val contentCore: Int,
    val isUpcoming: Boolean
)
