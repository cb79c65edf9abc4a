/*
 * Wraps the analog standard lookup for one output type as a suspend function of a CoroutineScope,
 * usable as a coroutine builder block.
 */
package tv.mirada.iris.android.hal

import kotlinx.coroutines.CoroutineScope

class VideoManagerAidlGetAnalogOutputStandardAsyncClosure(val owner: VideoManagerAidl, val outputType: VideoManager.OutputType) :
    suspend (CoroutineScope) -> VideoManager.AnalogStandard? {

    override suspend fun invoke(scope: CoroutineScope): VideoManager.AnalogStandard? {
        var result: VideoManager.AnalogStandard? = null
        try {

        } catch(e: Exception) {
            // Errors are printed, not rethrown, so invoke then returns null.
            e.printStackTrace()
        }

        return result
    }

}
