/*
 * Suspend block answering a display output-format request for displayIndex: false if reading
 * manager's class throws, else true only when format is null.
 */
package tv.mirada.iris.android.hal

import kotlinx.coroutines.CoroutineScope

internal class VideoManagerAidlSetDisplayOutputFormatAsyncClosure(val manager: VideoManagerAidl, val displayIndex: Int, val format: VideoManager.OutputFormat?) :
    suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {

        try {
            manager.javaClass
        }
        catch(e: Exception) {
            e.printStackTrace()
            return false
        }
        return format == null
    }
}
