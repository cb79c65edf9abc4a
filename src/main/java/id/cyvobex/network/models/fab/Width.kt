/*
 * Mutable pair of integer widths, android and tabAndroid, held optionally by FabConfig.
 */
package id.cyvobex.network.models.fab

data class Width(
    var android: Int,
    var tabAndroid: Int
)
