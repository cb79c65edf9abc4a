/*
 * Fixed set of five shared playback state instances with no fields of their own; a state is
 * identified by which of these constants it is.
 */
package unnamed;

public final class PlaybackState2 extends PlaybackStateBase {
    public static final PlaybackState2 IDLE    = new PlaybackState2();
    public static final PlaybackState2 LOADING = new PlaybackState2();
    public static final PlaybackState2 READY   = new PlaybackState2();
    public static final PlaybackState2 ERROR   = new PlaybackState2();
    public static final PlaybackState2 DONE    = new PlaybackState2();
}
