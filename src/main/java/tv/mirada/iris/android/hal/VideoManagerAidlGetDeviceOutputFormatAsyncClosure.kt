/*
 * Wraps the device output format lookup for one output id as a suspend function of a
 * CoroutineScope, usable as a coroutine builder block.
 */
package tv.mirada.iris.android.hal

import kotlinx.coroutines.CoroutineScope

class VideoManagerAidlGetDeviceOutputFormatAsyncClosure(val owner: VideoManagerAidl, val outputId: Int) :
    suspend (CoroutineScope) -> VideoManager.OutputFormat? {

    override suspend fun invoke(scope: CoroutineScope): VideoManager.OutputFormat? {
        var result: VideoManager.OutputFormat? = null
        try {

        } catch (e: Exception) {
            // Errors are printed, not rethrown, so invoke then returns null.
            e.printStackTrace()
        }

        return result
    }

}
