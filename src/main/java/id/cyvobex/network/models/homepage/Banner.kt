/*
 * Immutable banner record whose content and deeplinkCategory may be null, while every other field
 * must be supplied non-null.
 */
package id.cyvobex.network.models.homepage

data class Banner(
    val id: Int,
    val type: Int,
    val imageUrl: String,
    val nextUrl: String,
    val title: String,
    val content: BannerContent?,
    val imagePopup: String,
    val deeplinkCategory: DeepLinkCategory?
)
