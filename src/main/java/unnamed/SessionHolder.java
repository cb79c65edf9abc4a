/*
 * Holds one session, accepted as a DefaultPlaybackSession and exposed as a PlaybackSession.
 */
package unnamed;

public final class SessionHolder {
    public final PlaybackSession session;

    public SessionHolder(DefaultPlaybackSession session) {
        this.session = session;
    }
}
