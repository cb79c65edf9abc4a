/*
 * Holds only nested types and declares no methods: an empty Listener plus enums naming output
 * connectors, connection state, analog picture settings and output formats. The two labelled enums
 * return their label from toString, so string templates show text such as "16:9" or "1080p 60 Hz"
 * rather than the constant name.
 */
package tv.mirada.iris.android.hal

interface VideoManager {
    /**
     * Declares no callbacks, so implementing it requires no members.
     */
    interface Listener
    enum class OutputType {
        HDMI,
        YPBPR,
        RGB,
        CVBS,
        SVIDEO,
        RFM,
        VGA
    }

    enum class OutputStatus {
        CONNECTED,
        DISCONNECTED
    }

    enum class AnalogAspectRatio(val label: String) {
        R4_3("4:3"),
        R16_9("16:9");

        /**
         * Because toString returns the label, valueOf still expects the constant name such as
         * R16_9, not "16:9".
         */
        override fun toString(): String {
            return label
        }
    }

    enum class AnalogStandard {
        NTSC,
        PAL,
        SECAM
    }

    enum class OutputFormat(val label: String) {
        AUTOMATIC("Auto"),
        F480I60("480i 60 Hz"),
        F480P24("480p 24 Hz"),
        F480P30("480p 30 Hz"),
        F480P50("480p 50 Hz"),
        F480P60("480p 60 Hz"),
        F576I50("576i 50 Hz"),
        F576P50("576p 50 Hz"),
        F720P24("720p 24 Hz"),
        F720P25("720p 25 Hz"),
        F720P30("720p 30 Hz"),
        F720P50("720p 50 Hz"),
        F720P60("720p 60 Hz"),
        F1080I24("1080i 24 Hz"),
        F1080I30("1080i 30 Hz"),
        F1080I50("1080i 50 Hz"),
        F1080I60("1080i 60 Hz"),
        F1080P24("1080p 24 Hz"),
        F1080P25("1080p 25 Hz"),
        F1080P30("1080p 30 Hz"),
        F1080P50("1080p 50 Hz"),
        F1080P60("1080p 60 Hz"),
        /**
         * From this entry on, labels have no space before Hz, so code matching label text must
         * accept both forms.
         */
        F3840X2160P24("3840x2160p 24Hz"),
        F3840X2160P25("3840x2160p 25Hz"),
        F3840X2160P30("3840x2160p 30Hz"),
        F3840X2160P50("3840x2160p 50Hz"),
        F3840X2160P60("3840x2160p 60Hz"),
        F4096X2160P24("4096x2160p 24Hz"),
        F4096X2160P25("4096x2160p 25Hz"),
        F4096X2160P30("4096x2160p 30Hz"),
        F4096X2160P50("4096x2160p 50Hz"),
        F4096X2160P60("4096x2160p 60Hz");

        override fun toString(): String {
            return label
        }
    }
}
