/*
 * A suspend function object that holds an output type and an optional mode to set, and returns a
 * Boolean result; a caught exception is printed and reported as false.
 */
package tv.mirada.iris.android.hal

import kotlinx.coroutines.CoroutineScope

internal class AudioManagerAidlSetAudioOutputModeAsyncClosure(private val audioManager: AudioManagerAidl, private val outputType: AudioManager.OutputType, private val outputMode: AudioManager.OutputMode?) :
    suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return try {
            // true only when no output mode was given
            outputMode == null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
