/*
 * Holds a homepage quiz's optional title, image URL and description.
 */
package id.cyvobex.network.models.legacy.homepage

/**
 * Every field defaults to null, so any can be omitted.
 */
data class Quiz(
    val title: String? = null,
    val imageUrl: String? = null,
    val description: String? = null
)
