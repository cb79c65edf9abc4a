package id.cyvobex.network.models.homepage

/**
 * Immutable cluster record carrying an apiUrl string and an isConnected flag alongside its title,
 * description, type and image.
 */
data class HomepageCluster(
    val id: Int,
    val description: String,
    val type: String,
    val isConnected: Boolean,
    val apiUrl: String,
    val imageUrl: String,
    val title: String,
)
