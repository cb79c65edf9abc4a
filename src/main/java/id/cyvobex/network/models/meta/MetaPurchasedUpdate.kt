package id.cyvobex.network.models.meta

/**
 * Message shown after a purchase was restored.
 */
data class MetaPurchasedUpdate(
    val title: String,
    val description: String
)
