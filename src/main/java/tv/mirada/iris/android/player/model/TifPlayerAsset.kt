package tv.mirada.iris.android.player.model

/**
 * A broadcast service tuned through the TV Input Framework: the input, the channel uri and the
 * cable delivery it is carried on.
 */
data class TifPlayerAsset(
    val inputId: String,
    val uri: String,
    val delivery: Delivery?
) : PlayerAsset {
    override val clientSideAds: PlayerAsset.ClientSideAds?
        get() = null
}
