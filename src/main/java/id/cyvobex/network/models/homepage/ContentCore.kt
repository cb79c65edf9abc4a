/*
 * Minimal immutable pair of an integer id and an integer price; data-class equality compares both.
 */
package id.cyvobex.network.models.homepage

data class ContentCore(
    val id: Int,
    val price: Int
)
