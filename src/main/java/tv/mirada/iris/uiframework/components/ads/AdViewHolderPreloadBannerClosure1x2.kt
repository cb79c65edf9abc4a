/*
 * Logs that a video without a playable cannot be preloaded, because preloading channels is not
 * supported.
 */
package tv.mirada.iris.uiframework.components.ads

import tv.iris.logger.Logger

internal class AdViewHolderPreloadBannerClosure1x2 : () -> Unit {
    override fun invoke() {
        Logger.log("AdViewHolder", "The video doesn't have playable and the preloading of channels is not supported")
    }
}
