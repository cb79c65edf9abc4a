/*
 * Finds the largest number of simultaneous instances reported by any AVC ("video/avc") decoder
 * that is hardware-accelerated and supports secure playback. It also logs each qualifying decoder
 * and caches the count in an instance field. The first call scans the full codec list, and later
 * calls return the cached value without scanning again. A device with no qualifying decoder yields
 * 0, and that 0 is cached as well.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;

public final class AvcCodecProbe {

    /**
     * Null until the first scan completes; from then on it holds the cached count.
     */
    public Integer cachedMaxInstances = null;

    public final int getMaxAvcInstances() {
        Object obj;
        if (this.cachedMaxInstances == null) {
            ArrayList codecsList = new ArrayList();
            int i = 0;
            // The argument 1 selects the full codec list, as the check message on the next line
            // states.
            MediaCodecList mediaCodecList = new MediaCodecList(1);
            MediaCodecInfo[] codecInfos = mediaCodecList.getCodecInfos();
            Intrinsics.checkNotNullExpressionValue(codecInfos, "MediaCodecList(MediaCode\u2026st.ALL_CODECS).codecInfos");
            for (MediaCodecInfo mediaCodecInfo : codecInfos) {
                boolean isHardwareAccelerated;
                // Encoders are skipped. On API 29 and later aliases are skipped too, because
                // isAlias exists only from that level and an alias names another codec in the same
                // list.
                if ((Build.VERSION.SDK_INT < 29 || !mediaCodecInfo.isAlias()) && !mediaCodecInfo.isEncoder()) {
                    String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
                    Intrinsics.checkNotNullExpressionValue(supportedTypes, "codecInfo.supportedTypes");
                    int length = supportedTypes.length;
                    int i2 = 0;
                    // Linear search for the first supported type equal to "video/avc"; obj stays
                    // null when no type matches.
                    while (true) {
                        if (i2 >= length) {
                            obj = null;
                            break;
                        }
                        obj = supportedTypes[i2];
                        if (StringUtils2.equalsText((String) obj, "video/avc", true)) {
                            break;
                        }
                        i2++;
                    }
                    if (((String) obj) != null) {
                        MediaCodecInfo.CodecCapabilities capabilities = mediaCodecInfo.getCapabilitiesForType((String) obj);
                        boolean isFeatureSupported = capabilities.isFeatureSupported("secure-playback");
                        if (Build.VERSION.SDK_INT >= 29) {
                            isHardwareAccelerated = mediaCodecInfo.isHardwareAccelerated();
                        } else {
                            // Below API 29 hardware support is judged from the lower-cased codec
                            // name. An "arc." prefix counts as hardware, listed software prefixes
                            // are excluded, and any other name must start with "omx." or "c2.". So
                            // "OMX.qcom.video.decoder.avc" counts, while "c2.android.avc.decoder"
                            // does not.
                            String codecName = CoroutineScopes.toLowerInvariant(mediaCodecInfo.getName());
                            Intrinsics.checkNotNullExpressionValue(codecName, "codecName");
                            isHardwareAccelerated = StringUtils2.startsWith(codecName, "arc.", false)
                                    || !StringUtils2.startsWith(codecName, "omx.google.", false)
                                    && !StringUtils2.startsWith(codecName, "omx.ffmpeg.", false)
                                    && (!StringUtils2.startsWith(codecName, "omx.sec.", false) || !StringUtils2.contains(codecName, ".sw.", false))
                                    && !Intrinsics.areEqual(codecName, "omx.qcom.video.decoder.hevcswvdec")
                                    && !StringUtils2.startsWith(codecName, "c2.android.", false)
                                    && !StringUtils2.startsWith(codecName, "c2.google.", false)
                                    && (StringUtils2.startsWith(codecName, "omx.", false) || StringUtils2.startsWith(codecName, "c2.", false));
                        }
                        if (isFeatureSupported && isHardwareAccelerated) {
                            // The result is the maximum over qualifying decoders, not their sum:
                            // decoders reporting 4 and 16 give 16.
                            i = Math.max(i, capabilities.getMaxSupportedInstances());
                            codecsList.add(mediaCodecInfo);
                        }
                    }
                }
            }
            Intrinsics.logDebug("DeviceCapabilities", "Available codecs for video/avc: " + i);
            // Diagnostic loop only: it reads each kept decoder's limit again and leaves the result
            // unchanged.
            Iterator it = codecsList.iterator();
            while (it.hasNext()) {
                MediaCodecInfo mediaCodecInfo2 = (MediaCodecInfo) it.next();
                MediaCodecInfo.CodecCapabilities capabilities2 = mediaCodecInfo2.getCapabilitiesForType("video/avc");
                Intrinsics.logDebug("DeviceCapabilities", "   - " + mediaCodecInfo2.getName() + " maxInstances: " + capabilities2.getMaxSupportedInstances());
            }
            this.cachedMaxInstances = Integer.valueOf(i);
        }
        Integer num = this.cachedMaxInstances;
        Intrinsics.checkNotNull(num);
        return num.intValue();
    }
}
