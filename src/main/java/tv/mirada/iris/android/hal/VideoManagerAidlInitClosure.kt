/*
 * Suspend block that reads manager's class, then always throws NullPointerException, so anyone
 * awaiting it never sees a normal completion.
 */
package tv.mirada.iris.android.hal

import kotlinx.coroutines.CoroutineScope

internal class VideoManagerAidlInitClosure(val manager: VideoManagerAidl) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        try {
            manager.javaClass
        }
        catch(e: Exception) {
            e.printStackTrace()
        }
        manager.javaClass
        throw NullPointerException()
    }
}
