package id.cyvobex.network.models.meta

/**
 * Title of the carousel ads section, in Indonesian and English.
 */
data class MetaAd(
    val titleID: String,
    val titleEN: String
)
