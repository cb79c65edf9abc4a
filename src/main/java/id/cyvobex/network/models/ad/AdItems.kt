/*
 * Immutable data class holding an ad's id, position and adunit string.
 */
package id.cyvobex.network.models.ad

data class AdItems(
    val id: Int,
    val position: Int,
    val adunit: String
    )
