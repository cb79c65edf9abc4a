/*
 * Keeps one set of decoder counters each for video, audio and a third stream, and exposes them
 * through the CodecQualityInfo getters. All three are created in the constructor and the fields
 * are final, so callers update these shared counter objects rather than replace them.
 */
package tv.mirada.iris.android.player.model;

public class PlayerCodecQualityInfo implements CodecQualityInfo {

    public final DecoderCounters videoDecoderCounters;
    public final DecoderCounters audioDecoderCounters;
    public final DecoderCounters otherDecoderCounters;

    public PlayerCodecQualityInfo() {
        audioDecoderCounters = new DecoderCounters();
        videoDecoderCounters = new DecoderCounters();
        otherDecoderCounters = new DecoderCounters();
    }

    /**
     * The subtitle getter hands out the third counter set, otherDecoderCounters.
     */
    @Override
    public final DecoderCounters getSubtitleDecoderCounters() {
        return otherDecoderCounters;
    }

    @Override
    public final DecoderCounters getAudioDecoderCounters() {
        return audioDecoderCounters;
    }

    @Override
    public final DecoderCounters getVideoDecoderCounters() {
        return videoDecoderCounters;
    }

    @Override
    public final String toString() {
        // Only the video counters' rendered and dropped buffer counts are printed.
        return "PlayerCodecQualityInfo{" +
                "rendererFrames=" + videoDecoderCounters.getRenderedOutputBufferCount() +
                ", droppedFrames=" + videoDecoderCounters.getDroppedBufferCount() +
                '}';
    }
}
