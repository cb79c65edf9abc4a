/*
 * Mutable record of buffering and network figures whose fields callers set directly; each
 * StreamingQualityInfo getter returns one of these fields unchanged, with no unit conversion.
 */
package tv.mirada.iris.android.player.model;

public class PlayerStreamingQualityInfo implements StreamingQualityInfo {

    public long bufferLengthTime;
    public int minBufferLengthTime;
    public int bufferUnderrun;
    public long timeUnderrun;
    public long networkBandwidth;
    public long maxBufferLengthTime;

    @Override
    public final int getWidth() {
        return bufferUnderrun;
    }

    @Override
    public final int getHeight() {
        return minBufferLengthTime;
    }

    @Override
    public final long getBitrate() {
        return maxBufferLengthTime;
    }

    @Override
    public final long getDownloadedBytes() {
        return networkBandwidth;
    }

    @Override
    public final long getPlayedDuration() {
        return timeUnderrun;
    }

    @Override
    public final long getBufferedDuration() {
        return bufferLengthTime;
    }

    @Override
    public final String toString() {
        // The bandwidth is printed after integer division by 1000, so a stored 2,499,999 prints as
        // 2499 under the kbps label.
        return "PlayerStreamingQualityInfo{" +
                "bufferLengthTime=" + bufferLengthTime +
                ", minBufferLengthTime=" + minBufferLengthTime +
                ", bufferUnderrun=" + bufferUnderrun +
                ", timeUnderrun=" + timeUnderrun +
                ", networkBandwidth(kbps)=" + networkBandwidth / 1000 +
                '}';
    }
}
