/*
 * A suspend function object bound to one audio manager and one output type that yields a nullable
 * output mode; any caught exception is printed and turned into null, which callers must treat as
 * no answer.
 */
package tv.mirada.iris.android.hal

import kotlinx.coroutines.CoroutineScope

internal class AudioManagerAidlGetAudioOutputModeAsyncClosure(private val audioManager: AudioManagerAidl, private val outputType: AudioManager.OutputType) :
    suspend (CoroutineScope) -> AudioManager.OutputMode? {
    override suspend fun invoke(scope: CoroutineScope): AudioManager.OutputMode? {
        return try {
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
