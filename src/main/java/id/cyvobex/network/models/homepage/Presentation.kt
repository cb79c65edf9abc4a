/*
 * Holds one entry's image strings, title, label, type, id, sorting number and catch-up flag, all
 * declared non-null.
 */
package id.cyvobex.network.models.homepage

data class Presentation(
    val bannerUrl: String,
    val bigPoster: String,
    val id: Int,
    val isCatchup: Boolean,
    val label: String,
    val sorting: Int,
    val thumbPoster: String,
    val title: String,
    val type: String,
    val urlWidePoster:String
)
