/*
 * Holds one homepage poster item as an immutable value: identifiers, text, image and trailer
 * paths, date strings, flags, and optional catch-up and deep-link category data.
 */
package id.cyvobex.network.models.homepage

/**
 * As a data class, equality, hashCode and copy compare all listed properties; most flags such as
 * isFree are Strings, only isCatchup and isTvod are Boolean, and catchup and deepLinkCategory may
 * be null.
 */
data class HomepagePoster(
    val id: Int,
    val contentCoreId: Int,
    val badge: String,
    val badgeType: String,
    val bannerUrl: String,
    val bigPoster: String,
    val branded: String,
    val exclusive: String,
    val original: String,
    val isCatchup: Boolean,
    val catchup: CatchUp?,
    val category: String,
    val duration: Int,
    val startDate: String,
    val endDate: String,
    val imageUrl: String,
    val isBranded: String,
    val isExclusive: String,
    val isFree: String,
    val isOriginal: String,
    val isRecommended: String,
    val pathTrailer: String,
    val status: String,
    val synopsis: String,
    val tags: List<String>,
    val thumbPoster: String,
    val title: String,
    val type: String,
    val urlPortraitPoster: String,
    val urlSquarePoster: String,
    val urlWidePoster: String,
    val year: String,
    val isTvod: Boolean,
    val deepLinkCategory: DeepLinkCategory?,
)
