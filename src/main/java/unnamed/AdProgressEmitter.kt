/*
 * Returns a coroutine body that runs until its coroutine is cancelled or a callback throws; each
 * pass reads the progress on the main dispatcher separately for every callback.
 */
package unnamed

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Reports the current ad progress to every registered callback, polling every 100 ms
fun adProgressEmitter(
    owner: AdsLoaderProvider,
    mediaInfo: AdMediaInfo
): suspend CoroutineScope.() -> Unit = {
    while (true) {
        for (callback in owner.callbacks) {
            val progress = withContext(Dispatchers.Main) { owner.adProgress }
            callback.onAdProgress(mediaInfo, progress)
        }
        delay(100)
    }
}
