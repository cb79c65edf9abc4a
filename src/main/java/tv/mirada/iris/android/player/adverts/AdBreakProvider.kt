package tv.mirada.iris.android.player.adverts

import kotlinx.coroutines.flow.Flow

/**
 * AdBreakProvider provides a loadable provider for a series of playable
 * [AdBreak]s
 */
interface AdBreakProvider {

    /**
     * Return a Flow of [AdBreak]s.
     */
    val adBreaks: Flow<AdBreak>

    /**
     * Start the loading and retrieval of [AdBreak]s
     */
    fun start()

    /**
     * Stop the [AdBreakProvider] from returning any more AdBreaks.
     */
    fun stop()
}
