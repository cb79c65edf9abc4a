package id.cyvobex.network.models.meta

/**
 * A title in English and Indonesian.
 */
data class Title(
    val en: String,
    val id: String
)
