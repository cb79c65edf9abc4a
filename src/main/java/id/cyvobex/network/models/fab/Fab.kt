package id.cyvobex.network.models.fab

/**
 * The floating action button of the homepage: whether it shows, and how.
 */
data class Fab(
    val isActive: Boolean,
    val config: FabConfig?
)
