package tv.mirada.iris.android.hal

import kotlinx.coroutines.CoroutineScope

/**
 * This always yields null, so callers must handle an unknown display count rather than assume
 * zero.
 */
internal class VideoManagerAidlGetNumberOfAvailableDisplaysAsyncClosure(val manager: VideoManagerAidl) :
    suspend (CoroutineScope) -> Int? {

    override suspend fun invoke(scope: CoroutineScope): Int? {

        try {
            manager.javaClass
        }
        catch(e: Exception) {
            e.printStackTrace()
        }
        // No display count is queried, so there is nothing to report.
        return null
    }
}
