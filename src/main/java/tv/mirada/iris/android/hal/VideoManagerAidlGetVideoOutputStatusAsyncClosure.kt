package tv.mirada.iris.android.hal

import kotlinx.coroutines.CoroutineScope

/**
 * This always yields null for every output type. A caught exception is only printed, so it never
 * reaches the caller.
 */
internal class VideoManagerAidlGetVideoOutputStatusAsyncClosure(val manager: VideoManagerAidl, val outputType: VideoManager.OutputType) :
    suspend (CoroutineScope) -> VideoManager.OutputStatus? {

    override suspend fun invoke(scope: CoroutineScope): VideoManager.OutputStatus? {

        try {
            manager.javaClass
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        // No output status is queried, so there is nothing to report.
        return null
    }
}
