/*
 * Holds one watch-list entry's fields as plain values: text, numeric IDs and counts, and yes/no
 * flags.
 */
package id.cyvobex.network.api.response

/**
 * Integer fields default to -1 and text fields to an empty string; only images and is_geoblocked
 * must be passed, and is_geoblocked accepts any type.
 */
data class ResponseWatchList (
    val content_type: String? = "",
    val duration_minute: Int = -1,
    val id: Int = -1,
    val images: Images?,
    val is_branded: Boolean = false,
    val is_exclusive: Boolean = false,
    val is_free: Boolean = false,
    val is_geoblocked: Any,
    val is_original: Boolean = false,
    val is_recommended: Boolean = false,
    val rating: String? = "",
    val show_likes_count: Boolean = false,
    val show_views_count: Boolean = false,
    val synopsis: String? = "",
    val title: String? = "",
    val userId: Int = -1,
    val year: Int = -1
)
