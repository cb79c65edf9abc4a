/*
 * A suspend function object carrying the delay to apply; it returns a Boolean success flag, and a
 * caught exception is printed and reported as false.
 */
package tv.mirada.iris.android.hal

import kotlinx.coroutines.CoroutineScope

internal class AudioManagerAidlSetAudioDelayAsyncClosure(private val audioManager: AudioManagerAidl, private val delay: Int) :
    suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {

        return try {
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
