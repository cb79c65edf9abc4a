/*
 * Immutable record of a section name, an active flag and three separate non-null deeplink strings.
 */
package id.cyvobex.network.models.homepage

data class DeepLinkCategory(
    val section: String,
    val isActive: Boolean,
    val deeplink: String,
    val internalDeeplink: String,
    val deeplinkUrl: String
)
