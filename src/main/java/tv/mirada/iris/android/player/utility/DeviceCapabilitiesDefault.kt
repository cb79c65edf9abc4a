/*
 * Works out how many AVC/H.264 decoders the device can run at once. The getter scans
 * MediaCodecList and keeps decoders that handle video/avc, support secure playback and count as
 * hardware. It then takes the highest maxSupportedInstances among them, logs each kept codec and
 * caches the result per instance.
 */
package tv.mirada.iris.android.player.utility

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Build
import com.google.common.base.Ascii
import tv.mirada.iris.android.player.PlayerLogger

/**
 * Default implementation for [DeviceCapabilities]
 */
class DeviceCapabilitiesDefault : DeviceCapabilities {
    companion object {
        private const val TAG = "DeviceCapabilities"
        private const val VIDEO_AVC = "video/avc"
    }

    /**
     * Null until the first read; after that the getter returns this value without querying the
     * codec list again.
     */
    private var cachedMaxAvcInstances: Int? = null

    override val maxAvcInstances: Int
        get() {
                if (cachedMaxAvcInstances == null) {
                    // Filled as a side effect of the secure-hardware filter below, only so the
                    // kept codecs can be logged.
                    val codecList = mutableListOf<MediaCodecInfo>()
                    val codecs = MediaCodecList(MediaCodecList.ALL_CODECS)

                    // Get alls supported codecs and filter them
                    val maxAvc = codecs.codecInfos
                        .filter { codec ->
                            // Filter out aliases and encoders
                            (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                                !codec.isAlias) && !codec.isEncoder
                        }
                        .mapNotNull { codec ->
                            // Only check the ones for video/avc
                            codec.supportedTypes
                                .find { type -> type.equals(VIDEO_AVC, true) }?.let {
                                    Pair(codec, codec.getCapabilitiesForType(it))
                                }
                        }.filter {
                            val secureDecoder = it.second.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback)
                            // Hardware acceleration check to filter out software codecs
                            val hardwareEncoder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // isHardwareAccelerated and isAlias exist only from API 29, so
                                // older releases skip the alias test and use the name heuristic.
                                it.first.isHardwareAccelerated
                            } else {
                                // Name based heuristic to detect software codecs before API 29
                                val codecName = Ascii.toLowerCase(it.first.name)
                                // Kotlin binds the omx.sec. and .sw. test before the ors, so
                                // omx.qcom.video.decoder.avc counts as hardware and
                                // omx.google.h264.decoder does not.
                                codecName.startsWith("arc.") ||
                                        !(codecName.startsWith("omx.google.") ||
                                            codecName.startsWith("omx.ffmpeg.") ||
                                            codecName.startsWith("omx.sec.") && codecName.contains(".sw.") ||
                                            codecName == "omx.qcom.video.decoder.hevcswvdec" ||
                                            codecName.startsWith("c2.android.") ||
                                            codecName.startsWith("c2.google.") ||
                                            !codecName.startsWith("omx.") && !codecName.startsWith("c2."))
                            }
                            if (secureDecoder && hardwareEncoder) {
                                codecList.add(it.first)
                                true
                            } else {
                                false
                            }
                        }.maxByOrNull { it.second.maxSupportedInstances }?.second?.maxSupportedInstances ?: 0

                    PlayerLogger.debug(TAG, "Available codecs for $VIDEO_AVC: $maxAvc")

                    // Print details for all HW codecs
                    codecList.forEach { codec ->
                        val capabilities = codec.getCapabilitiesForType(VIDEO_AVC)
                        PlayerLogger.debug(TAG, "   - ${codec.name} maxInstances: ${capabilities.maxSupportedInstances}")
                    }

                    // Example: kept decoders reporting 16 and 32 instances give 32; if none pass,
                    // 0 is cached like any other result.
                    cachedMaxAvcInstances = maxAvc
                }
                return cachedMaxAvcInstances!!
            }
}
