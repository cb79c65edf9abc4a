/*
 * Declares the audio contract's nested types: an empty listener interface, output modes that print
 * as their labels, and the kinds of physical audio output.
 */
package tv.mirada.iris.android.hal

interface AudioManager {
    interface Listener {
    }

    enum class OutputMode(val label:String) {
        DECODE("Decode"),
        AUTOMATIC("Auto"),
        PASSTHROUGH("Passthrough")
        ;
        override fun toString(): String {
            return label
        }

    }

    enum class OutputType {
        HDMI,
        SPDIF,
        ANALOG_STEREO,
        ANALOG_STEREO_RF,
        ANALOG_MULTICHANNEL
    }


}
