/*
 * A suspend function object run after the audio service connects; it reads the shared output-type
 * table from AudioManagerAidl's companion.
 */
package tv.mirada.iris.android.hal

import kotlinx.coroutines.CoroutineScope

internal class AudioManagerAidlMConnectionOnServiceConnectedClosure1x1(private val audioManager: AudioManagerAidl) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val outputTypes = AudioManagerAidl.outputTypes
        throw NullPointerException()
    }
}
