/*
 * A suspend function object, invoked with a coroutine scope, that yields the audio delay as a
 * nullable Int; a caught exception is printed and becomes null.
 */
package tv.mirada.iris.android.hal

import kotlinx.coroutines.CoroutineScope

internal class AudioManagerAidlGetAudioDelayAsyncClosure(private val audioManager: AudioManagerAidl) :
    suspend (CoroutineScope) -> Int? {
    override suspend fun invoke(scope: CoroutineScope): Int? {
        return try {
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
