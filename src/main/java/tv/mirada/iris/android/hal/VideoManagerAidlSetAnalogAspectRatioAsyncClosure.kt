/*
 * Suspend block returning a Boolean for an analog aspect-ratio request: false if reading manager's
 * class throws, after printing the trace; otherwise true only when ratio is null.
 */
package tv.mirada.iris.android.hal

import kotlinx.coroutines.CoroutineScope

internal class VideoManagerAidlSetAnalogAspectRatioAsyncClosure(val manager: VideoManagerAidl,
                                                val outputType: VideoManager.OutputType,
                                                val ratio: VideoManager.AnalogAspectRatio?) :
    suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        try {
            manager.javaClass
        }
        catch(e: Exception) {
            e.printStackTrace()
            return false
        }
        // Passing any non-null ratio yields false here.
        return ratio == null
    }
}
