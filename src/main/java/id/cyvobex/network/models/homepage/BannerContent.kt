/*
 * Immutable value holding an id, a synopsis, a tag list and a type string; data-class equality
 * compares all four.
 */
package id.cyvobex.network.models.homepage

data class BannerContent(
    val id: Int,
    val synopsis: String,
    val tags: List<String>,
    val type: String
)
