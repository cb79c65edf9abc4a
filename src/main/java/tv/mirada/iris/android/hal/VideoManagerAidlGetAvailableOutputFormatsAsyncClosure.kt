/*
 * Wraps the lookup of available formats for one output id as a suspend function of a
 * CoroutineScope, usable as a coroutine builder block.
 */
package tv.mirada.iris.android.hal

import kotlinx.coroutines.CoroutineScope

class VideoManagerAidlGetAvailableOutputFormatsAsyncClosure(val owner: VideoManagerAidl, val outputId: Int) :
    suspend (CoroutineScope) -> List<VideoManager.OutputFormat>? {
    override suspend fun invoke(scope: CoroutineScope): List<VideoManager.OutputFormat>? {
        var result: List<VideoManager.OutputFormat>? = null
        try {

        } catch(e: Exception) {
            // Errors are printed, not rethrown, so invoke then returns a null list.
            e.printStackTrace()
        }

        return result
    }
}
