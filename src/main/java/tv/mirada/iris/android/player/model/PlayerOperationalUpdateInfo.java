/*
 * Mutable holder that groups the quality and streaming snapshots for one update; every field
 * starts null and callers assign it directly.
 */
package tv.mirada.iris.android.player.model;

public class PlayerOperationalUpdateInfo {

    public CodecQualityInfo codecQualityInfo;
    public StreamingQualityInfo streamingQualityInfo;
    public StreamingInfo streamingInfo;
    public ModulationQualityInfo modulationQualityInfo;

    /**
     * An unset field prints as null through string concatenation.
     */
    @Override
    public final String toString() {
        return "PlayerOperationalUpdateInfo{" +
                "codecQualityInfo=" + codecQualityInfo +
                ", streamingQualityInfo=" + streamingQualityInfo +
                ", streamingInfo=" + streamingInfo +
                '}';
    }
}
