/*
 * Holds two shared lookup tables that turn integer codes into audio output enums; @JvmField
 * exposes each one to Java as a plain static field.
 */
package tv.mirada.iris.android.hal

class AudioManagerAidl : AudioManager {

    companion object {
        @JvmField
        val outputTypes = mapOf(
            0 to AudioManager.OutputType.HDMI,
            1 to AudioManager.OutputType.SPDIF,
            2 to AudioManager.OutputType.ANALOG_STEREO,
            3 to AudioManager.OutputType.ANALOG_STEREO_RF,
            4 to AudioManager.OutputType.ANALOG_MULTICHANNEL
        )

        /**
         * Codes do not follow enum order: 1 maps to PASSTHROUGH and 2 to AUTOMATIC, so ordinal
         * lookups would differ. An unknown code such as 5 gets null from the map.
         */
        @JvmField
        val outputModes = mapOf(
            0 to AudioManager.OutputMode.DECODE,
            1 to AudioManager.OutputMode.PASSTHROUGH,
            2 to AudioManager.OutputMode.AUTOMATIC
        )
    }
}
