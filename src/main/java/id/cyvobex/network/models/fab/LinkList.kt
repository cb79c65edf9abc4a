/*
 * Mutable set of three non-null link strings: default, visitor and premium.
 */
package id.cyvobex.network.models.fab

data class LinkList(
    var default: String,
    var visitor: String,
    var premium: String
)
