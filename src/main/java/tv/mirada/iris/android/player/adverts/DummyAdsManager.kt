/*
 * An AdsManager that plays nothing: it always reports zero played adverts and not started, and
 * start, pause, resume and stop do nothing.
 */
package tv.mirada.iris.android.player.adverts

class DummyAdsManager : AdsManager {
    override val playedCount: Int
        get() = 0
    override val isStarted: Boolean
        get() = false

    override fun start(provider: AdBreakProvider) {
        // Not implemented
    }

    override fun pause() {
        // Not implemented
    }

    override fun resume() {
        // Not implemented
    }

    override fun stop() {
        // Not implemented
    }
}
