/*
 * An AdBreakProvider that never supplies breaks: its flow completes empty, and start and stop do
 * nothing.
 */
package tv.mirada.iris.android.player.adverts

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class DummyAdBreakProvider : AdBreakProvider {

    override val adBreaks: Flow<AdBreak>
        get() = emptyFlow()

    override fun start() {
        // Not implemented
    }

    override fun stop() {
        // Not implemented
    }
}
