/*
 * Holds one item's ids, titles, date strings, image strings, type fields and upcoming flag; only
 * contentCore may be null, so readers must check it.
 */
package id.cyvobex.network.models.homepage

data class Poster(
    val id: Int,
    val title: String,
    val parent_id:Int,
    val channelTitle: String,
    val startDate: String,
    val endData: String,
    val urlWidePoster:String,
    val bigPosterUrl: String,
    val type: String,
    val contentType: String,
    val image: String,
    val contentCore: ContentCore?,
    val isUpcoming: Boolean,
)
