package tv.mirada.iris.android.hal

import kotlinx.coroutines.CoroutineScope

/**
 * Callers must treat null as "no size available". The result is null whether or not touching the
 * manager throws.
 */
internal class VideoManagerAidlGetDisplaySizeAsyncClosure(val manager: VideoManagerAidl, val displayIndex: Int) :
    suspend (CoroutineScope) -> Pair<Int, Int>? {

    override suspend fun invoke(scope: CoroutineScope): Pair<Int, Int>? {

        try {
            manager.javaClass
        }
        catch(e: Exception) {
            e.printStackTrace()
        }
        // No display size is queried, so there is nothing to report.
        return null
    }
}
