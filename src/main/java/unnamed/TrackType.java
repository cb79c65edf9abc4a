package unnamed;

/**
 * The kinds of track a player lists; THUMBNAIL sits beside the playable kinds, so code that
 * switches over TrackType must handle it as well.
 */
public enum TrackType {
    AUDIO,
    VIDEO,
    SUBTITLE,
    THUMBNAIL
}
