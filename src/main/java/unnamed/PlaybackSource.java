/*
 * Declares a media source that reports a duration in milliseconds and opens a playback stream,
 * each against a SourceContext.
 */
package unnamed;

public interface PlaybackSource {
    long getDurationMillis(SourceContext async);

    PlaybackStream openSource(SourceContext reader);
}
