/*
 * Mutable settings bundle; a true countdown flag does not guarantee countdownConfig is non-null,
 * so check both.
 */
package id.cyvobex.network.models.fab

data class FabConfig(
    var title: String,
    var asset: Asset?,
    var link: LinkList?,
    var width: Width?,
    var countdown: Boolean,
    var countdownConfig: CountdownConfig?,
)
