/*
 * Suspend block returning a Boolean for an analog output-standard request: false if reading
 * manager's class throws, after printing the trace; otherwise true exactly when standard is null.
 */
package tv.mirada.iris.android.hal

import kotlinx.coroutines.CoroutineScope

internal class VideoManagerAidlSetAnalogOutputStandardAsyncClosure(val manager: VideoManagerAidl,
                                                   val outputType: VideoManager.OutputType,
                                                   val standard: VideoManager.AnalogStandard?) :
    suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        try {
            manager.javaClass
        }
        catch(e: Exception) {
            e.printStackTrace()
            return false
        }
        // Any non-null standard gives false.
        return standard == null
    }
}
