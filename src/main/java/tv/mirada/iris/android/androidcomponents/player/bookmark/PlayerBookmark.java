package tv.mirada.iris.android.androidcomponents.player.bookmark;

import tv.mirada.iris.android.androidcomponents.player.BasicPlayerUIContract;
import tv.mirada.iris.android.player.Player;
import tv.mirada.iris.domain.BookmarkUpdateHelper;

/**
 * Supplies playback state to the bookmark helper by reading the presenter of the attached view;
 * every getter tolerates a missing view or presenter.
 */
public class PlayerBookmark implements BookmarkUpdateHelper.BookmarkUpdateHelperDelegate {

    public BasicPlayerUIContract.View view;

    /**
     * Getter for the current duration in seconds.
     * @return the current duration in seconds. Returns 0 if the view or player is missing.
     */
    @Override
    public final int getDuration() {
        try {
            // Integer division truncates milliseconds to whole seconds, e.g. 90500 ms gives 90;
            // the long is then narrowed to int.
            return (int) (this.view.getPresenter().getDuration() / 1000L);
        } catch (NullPointerException e) {
            return 0;
        }
    }

    /**
     * Getter for the current position in seconds.
     * @return the current position in seconds. Returns 0 if the view or player is missing.
     */
    @Override
    public final int getPosition() {
        try {
            // Same truncation as the duration: 1999 ms reports as 1 second, so the position never
            // rounds up.
            return (int) (this.view.getPresenter().getPosition() / 1000L);
        } catch (NullPointerException e) {
            return 0;
        }
    }

    /**
     * Getter for the language of the selected subtitle track.
     *
     * @return the language of the selected subtitle track. It is never null. Returns an empty
     * string if the view, the player or a selected subtitle track is missing.
     */
    @Override
    public final String getDeviceId() {
        // Despite the name, this returns the subtitle track language, not a device identifier.
        String trackString = "";
        if (view != null && view.getPresenter() != null) {
            // No null check on the track selection itself, so a presenter without one throws here
            // rather than returning "".
            Player.Track selectedTrack = view.getPresenter().getTracksManager().getSelectedTrack(Player.TrackType.SUBTITLE);
            trackString = (selectedTrack != null) ? selectedTrack.getLanguage() : "";
        }
        return trackString;
    }

    /**
     * Getter for the language of the selected audio track.
     *
     * @return the language of the selected audio track. It is never null. Returns an empty
     * string if the view, the player or a selected audio track is missing.
     */
    @Override
    public final String getSessionId() {
        // Despite the name, this returns the audio track language, not a session identifier.
        String trackString = "";
        if (view != null && view.getPresenter() != null) {
            Player.Track selectedTrack = view.getPresenter().getTracksManager().getSelectedTrack(Player.TrackType.AUDIO);
            trackString = (selectedTrack != null) ? selectedTrack.getLanguage() : "";
        }
        return trackString;
    }

    /**
     * Getter for the startPosition: the start padding, in seconds, of the current playable.
     * @return the current startPosition. Returns 0 if the view, the player or the playable is
     * missing.
     */
    @Override
    public final int getStartPosition() {
        try {
            return this.view.getPresenter().getPlayable().startPadding;
        } catch (NullPointerException e) {
            return 0;
        }
    }

    /**
     * Getter for the endOffset: the end padding, in seconds, of the current playable.
     * @return the current endOffset. Returns 0 if the view, the player or the playable is
     * missing.
     */
    @Override
    public final int getEndOffset() {
        // Like the start position, this is passed through unconverted, unlike duration and
        // position which are divided by 1000.
        try {
            return this.view.getPresenter().getPlayable().endPadding;
        } catch (NullPointerException e) {
            return 0;
        }
    }

    /**
     * @return true if the subtitle track is enabled, false if it is not or the view or player
     * is missing.
     */
    @Override
    public final boolean isWatched() {
        // Despite the name, this reports whether subtitles are enabled, not whether the content
        // was watched.
        try {
            return this.view.getPresenter().checkTrackEnabled(Player.TrackType.SUBTITLE);
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Helper method to check if current content can be bookmarked.
     *
     * @return true if content can be bookmarked.
     */
    @Override
    public final boolean isTrackable() {
        // Duration must be positive, the player ready and no ad playing; short-circuiting stops at
        // the first failed check, so a null view never reaches the presenter calls.
        return (view != null && view.getPresenter() != null
                && view.getPresenter().getDuration() > 0
                && view.getPresenter().isReady()
                && !view.getPresenter().isPlayingAd());
    }
}
