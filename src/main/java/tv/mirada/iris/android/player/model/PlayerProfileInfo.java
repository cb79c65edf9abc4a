/*
 * Mutable description of a stream profile that covers video attributes (bitrate, resolution, frame
 * rate, MIME type, aspect ratio) and audio ones (sample rate, channel count); callers set the
 * public fields directly, and numbers default to 0 and strings to null.
 */
package tv.mirada.iris.android.player.model;

public class PlayerProfileInfo implements StreamingProfileInfo {

    public int bitrate;
    public String resolution;

    public int frameRate;
    public String mimeType;
    public String aspectRatio;

    public int sampleRate;
    public int channelCount;

    @Override
    public final String toString() {
        return "PlayerProfileInfo{" +
                "bitrate=" + bitrate +
                ", resolution='" + resolution + '\'' +
                ", frameRate=" + frameRate +
                ", mimeType=" + mimeType +
                ", aspectRatio=" + aspectRatio +
                ", sampleRate=" + sampleRate +
                ", channelCount=" + channelCount +
                '}';
    }
}
