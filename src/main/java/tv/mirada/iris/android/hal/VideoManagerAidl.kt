/*
 * Translates integer ids from the video HAL into VideoManager enum values through read-only lookup
 * maps for output type, output format, analog standard, analog aspect ratio and connection status.
 * It also gives the width and height in pixels of each output format. A lookup with an id that has
 * no entry yields null from get, and AUTOMATIC has no resolution entry, so its size lookup also
 * yields null. The maps sit in the companion object and are shared by every instance, and the
 * inner Handler subclass logs each message it receives on its Looper's thread.
 */
package tv.mirada.iris.android.hal

import android.os.Handler
import android.os.Message

/**
 * [VideoManager] implementation backed by the AIDL video HAL.
 */
class VideoManagerAidl : VideoManager {

    /**
     * Because it is inner, the handler holds a reference to its VideoManagerAidl. The no-argument
     * Handler constructor binds it to the Looper of the thread that creates it, so that thread
     * must already have a Looper or construction throws; messages are then handled on that thread.
     */
    inner class VideoManagerHandler() : Handler() {
        override fun handleMessage(msg: Message) {
            println("New message received: $msg")
            // Dispatch is on msg.what, and the when has no else branch, so a message with any
            // other code is only printed and then ignored.
            when(msg.what) {
                1 -> throw NullPointerException()
                2 -> {
                    outputTypes[0]
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Companion members are created once, when the class is first initialised, and are read as
     * VideoManagerAidl.outputTypes and so on without an instance. For example, outputFormats[12]
     * gives F720P60, and looking that up in outputFormatResolutions gives Pair(1280, 720).
     */
    companion object {
        // HAL output type ids
        val outputTypes = mapOf(
            0 to VideoManager.OutputType.HDMI,
            1 to VideoManager.OutputType.YPBPR,
            2 to VideoManager.OutputType.RGB,
            3 to VideoManager.OutputType.CVBS,
            4 to VideoManager.OutputType.SVIDEO,
            5 to VideoManager.OutputType.RFM,
            6 to VideoManager.OutputType.VGA
        )

        // HAL output format ids
        val outputFormats = mapOf(
            0 to VideoManager.OutputFormat.AUTOMATIC,
            1 to VideoManager.OutputFormat.F480I60,
            2 to VideoManager.OutputFormat.F480P24,
            3 to VideoManager.OutputFormat.F480P30,
            4 to VideoManager.OutputFormat.F480P50,
            5 to VideoManager.OutputFormat.F480P60,
            6 to VideoManager.OutputFormat.F576I50,
            7 to VideoManager.OutputFormat.F576P50,
            8 to VideoManager.OutputFormat.F720P24,
            9 to VideoManager.OutputFormat.F720P25,
            10 to VideoManager.OutputFormat.F720P30,
            11 to VideoManager.OutputFormat.F720P50,
            12 to VideoManager.OutputFormat.F720P60,
            13 to VideoManager.OutputFormat.F1080I24,
            14 to VideoManager.OutputFormat.F1080I30,
            15 to VideoManager.OutputFormat.F1080I50,
            16 to VideoManager.OutputFormat.F1080I60,
            17 to VideoManager.OutputFormat.F1080P24,
            18 to VideoManager.OutputFormat.F1080P25,
            19 to VideoManager.OutputFormat.F1080P30,
            20 to VideoManager.OutputFormat.F1080P50,
            21 to VideoManager.OutputFormat.F1080P60,
            22 to VideoManager.OutputFormat.F3840X2160P24,
            23 to VideoManager.OutputFormat.F3840X2160P25,
            24 to VideoManager.OutputFormat.F3840X2160P30,
            25 to VideoManager.OutputFormat.F3840X2160P50,
            26 to VideoManager.OutputFormat.F3840X2160P60,
            27 to VideoManager.OutputFormat.F4096X2160P24,
            28 to VideoManager.OutputFormat.F4096X2160P25,
            29 to VideoManager.OutputFormat.F4096X2160P30,
            30 to VideoManager.OutputFormat.F4096X2160P50,
            31 to VideoManager.OutputFormat.F4096X2160P60
        )

        // Width and height of each output format
        val outputFormatResolutions = mapOf(
            VideoManager.OutputFormat.F480I60 to Pair(720, 480),
            VideoManager.OutputFormat.F480P24 to Pair(720, 480),
            VideoManager.OutputFormat.F480P30 to Pair(720, 480),
            VideoManager.OutputFormat.F480P50 to Pair(720, 480),
            VideoManager.OutputFormat.F480P60 to Pair(720, 480),
            VideoManager.OutputFormat.F576I50 to Pair(720, 576),
            VideoManager.OutputFormat.F576P50 to Pair(720, 576),
            VideoManager.OutputFormat.F720P24 to Pair(1280, 720),
            VideoManager.OutputFormat.F720P25 to Pair(1280, 720),
            VideoManager.OutputFormat.F720P30 to Pair(1280, 720),
            VideoManager.OutputFormat.F720P50 to Pair(1280, 720),
            VideoManager.OutputFormat.F720P60 to Pair(1280, 720),
            VideoManager.OutputFormat.F1080I24 to Pair(1920, 1080),
            VideoManager.OutputFormat.F1080I30 to Pair(1920, 1080),
            VideoManager.OutputFormat.F1080I50 to Pair(1920, 1080),
            VideoManager.OutputFormat.F1080I60 to Pair(1920, 1080),
            VideoManager.OutputFormat.F1080P24 to Pair(1920, 1080),
            VideoManager.OutputFormat.F1080P25 to Pair(1920, 1080),
            VideoManager.OutputFormat.F1080P30 to Pair(1920, 1080),
            VideoManager.OutputFormat.F1080P50 to Pair(1920, 1080),
            VideoManager.OutputFormat.F1080P60 to Pair(1920, 1080),
            VideoManager.OutputFormat.F3840X2160P24 to Pair(3840, 2160),
            VideoManager.OutputFormat.F3840X2160P25 to Pair(3840, 2160),
            VideoManager.OutputFormat.F3840X2160P30 to Pair(3840, 2160),
            VideoManager.OutputFormat.F3840X2160P50 to Pair(3840, 2160),
            VideoManager.OutputFormat.F3840X2160P60 to Pair(3840, 2160),
            VideoManager.OutputFormat.F4096X2160P24 to Pair(4096, 2160),
            VideoManager.OutputFormat.F4096X2160P25 to Pair(4096, 2160),
            VideoManager.OutputFormat.F4096X2160P30 to Pair(4096, 2160),
            VideoManager.OutputFormat.F4096X2160P50 to Pair(4096, 2160),
            VideoManager.OutputFormat.F4096X2160P60 to Pair(4096, 2160)
        )

        /**
         * These are the HAL analog standard ids: 1 maps to PAL, and an id outside 0 to 2 gives
         * null.
         */
        val analogStandards = mapOf(
            0 to VideoManager.AnalogStandard.NTSC,
            1 to VideoManager.AnalogStandard.PAL,
            2 to VideoManager.AnalogStandard.SECAM
        )

        /**
         * Only two aspect ratio ids exist: 0 is 4:3 and 1 is 16:9.
         */
        val analogAspectRatios = mapOf(
            0 to VideoManager.AnalogAspectRatio.R4_3,
            1 to VideoManager.AnalogAspectRatio.R16_9
        )

        /**
         * Status 1 means CONNECTED and 0 means DISCONNECTED; mapOf keeps insertion order, so
         * iterating this map yields CONNECTED first.
         */
        val outputStatuses = mapOf(
            1 to VideoManager.OutputStatus.CONNECTED,
            0 to VideoManager.OutputStatus.DISCONNECTED
        )
    }

}
