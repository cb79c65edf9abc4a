/*
 * Content kinds: movies, series, catch-up, live channels and programs, clips, stories.
 */
package id.brisaza.exoplayer.model;

public enum PlayerContentType {
    VOD_MOVIE,
    VOD_SERIES,
    CATCHUP,
    CATCHUP_HYBRID,
    CHANNEL_LIVE,
    CLIPS,
    STORY,
    CHANNEL_LIVE_PROGRAM,
}
