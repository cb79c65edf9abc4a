/*
 * Mutable pair of a native string and an isRight flag, held optionally by FabConfig.
 */
package id.cyvobex.network.models.fab

data class Asset(
    var native: String,
    var isRight: Boolean
)
