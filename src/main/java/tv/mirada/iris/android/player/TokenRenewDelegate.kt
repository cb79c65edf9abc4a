/*
 * Player delegate whose renewToken maps an asset URL to a nullable string.
 */
package tv.mirada.iris.android.player

interface TokenRenewDelegate: PlayerDelegate {

    fun renewToken(assetUrl: String): String?
}
