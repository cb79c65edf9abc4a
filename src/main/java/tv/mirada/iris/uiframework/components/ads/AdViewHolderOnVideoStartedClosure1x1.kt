/*
 * Waits the given number of seconds, then stops the holder's player and reports that playback
 * ended without interruption.
 */
package tv.mirada.iris.uiframework.components.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class AdViewHolderOnVideoStartedClosure1x1(
    private val holder: AdViewHolder,
    private val seconds: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Seconds are converted to milliseconds, so 5 waits 5000 ms.
        delay((seconds * 1000).toLong())

        holder.playerController.stop()
        holder.onPlaybackEnded(interrupted = false)
    }
}
