/*
 * Completion handler for the offline license coroutine that logs only cancellation and ignores
 * normal completion and other errors.
 */
package tv.mirada.iris.android.player.exoplayer

import java.util.concurrent.CancellationException
import tv.mirada.iris.android.player.PlayerLogger

internal object ExoPlayerCheckOfflineLicenseClosure2x1 : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause is CancellationException)
            PlayerLogger.debug("ExoPlayer", "offline license coroutine was cancelled")
    }
}
