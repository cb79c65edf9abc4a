/*
 * Mutable description of one audio or video track whose fields are assigned directly; type stays
 * null until it is set.
 */
package tv.mirada.iris.android.player.model;

public class PlayerTrackInfo {

    public enum TrackType {
        AUDIO,
        VIDEO
    }

    public TrackType type;
    public String coding;
    public String resolution;
    public String language;
    public String aspectRatio;

    @Override
    public final String toString() {
        // Each text field is wrapped in single quotes, so an unset one prints as 'null'.
        return "PlayerTrackInfo{" +
                "type=" + type +
                ", coding='" + coding + '\'' +
                ", resolution='" + resolution + '\'' +
                ", language='" + language + '\'' +
                ", aspectRatio='" + aspectRatio + '\'' +
                '}';
    }
}
