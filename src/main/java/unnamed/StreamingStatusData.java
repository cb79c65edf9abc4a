/*
 * Immutable value that groups codec quality, streaming info and streaming quality for a status
 * provider. Two instances are equal exactly when all three fields are equal, and the hash and
 * string forms are built from the same three fields.
 */
package unnamed;

import tv.mirada.iris.android.player.model.CodecQualityInfo;
import kotlin.jvm.internal.Intrinsics;

public final class StreamingStatusData implements StatusProvider {
    public final CodecQualityInfo codecQualityInfo;
    public final ContentPresenter streamingInfo;
    public final StreamingQuality streamingQuality;

    public StreamingStatusData(CodecQualityInfo codecQualityInfo, ContentPresenter streamingInfo, StreamingQuality streamingQuality) {
        this.codecQualityInfo = codecQualityInfo;
        this.streamingInfo = streamingInfo;
        this.streamingQuality = streamingQuality;
    }

    @Override
    public final CodecQualityInfo getCodecQualityInfo() {
        return this.codecQualityInfo;
    }

    /**
     * Compares field by field with Intrinsics.areEqual, which treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StreamingStatusData)) {
            return false;
        }
        StreamingStatusData data = (StreamingStatusData) other;
        if (!Intrinsics.areEqual(this.codecQualityInfo, data.codecQualityInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streamingInfo, data.streamingInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streamingQuality, data.streamingQuality)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the three field hashes as (a × 31 + b) × 31 + c; hashes 1, 2 and 3 give (31 +
        // 2) × 31 + 3 = 1026. Each field must be non-null here, since hashCode is called on it
        // directly.
        int result = this.codecQualityInfo.hashCode() * 31;
        result = (this.streamingInfo.hashCode() + result) * 31;
        return this.streamingQuality.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "StreamingStatusData(codecQualityInfo=" + this.codecQualityInfo + ", streamingInfo=" + this.streamingInfo + ", streamingQuality=" + this.streamingQuality + ")";
    }
}
