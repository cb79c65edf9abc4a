/*
 * Runs one of several playback reactions on a PlaybackPresenter2, selected by the action code
 * given at construction. Actions 0 and 1 react to network restore and loss and share the
 * playbackFailed flag: loss sets it when a started player is stopped or muted, and restore reads
 * it to decide whether to resume. Action 4 toggles playback controls by channel blocking, and the
 * remaining codes refresh or start playback. Both network actions leave everything untouched when
 * the current playable is a TvPlayerState.
 */
package unnamed;

import com.talletia.iptvclient.android.idmnc.R;

public final class NetworkStateRunnable implements Runnable {
    public final int action;
    public final PlaybackPresenter2 owner;

    public NetworkStateRunnable(PlaybackPresenter2 playbackPresenter2, int i) {
        this.action = i;
        this.owner = playbackPresenter2;
    }

    @Override
    public final void run() {
        final int action = this.action;
        final PlaybackPresenter2 owner = this.owner;
        switch (action) {
            case 0:
                {
                    LogSink logger = CoroutineLauncher.logger();
                    String message = "Handle network connected restore: " + owner.playbackFailed;
                    ((AppSupport) logger).logMessage(message);
                    // Resume only when playback failed earlier and the player view is attached;
                    // content type 6 restarts the content, other types get owner.volume back and a
                    // media session update.
                    if (!(owner.streamingPlayable instanceof TvPlayerState)) {
                        boolean playbackFailed = owner.playbackFailed;
                        final PlayerUi playerView = owner.playerView;
                        if (playbackFailed && playerView.isAttached()) {
                            if (owner.contentType == 6) {
                                owner.startContent();
                            } else {
                                owner.setVolume(owner.volume);
                                owner.mediaSession.updateState();
                            }
                            // The flag is cleared only after a resume, so a restore while detached
                            // leaves it set for the next one.
                            owner.playbackFailed = false;
                        } else {
                            playerView.isAttached();
                        }
                        // resetUi runs on every restore outside TvPlayerState, whether or not
                        // playback was resumed.
                        playerView.resetUi();
                    }
                    return;
                }
            case 1:
                {
                    ((AppSupport) CoroutineLauncher.logger()).logMessage("Handle network disconnected");
                    if (!(owner.streamingPlayable instanceof TvPlayerState)) {
                        final PlayerUi playerView = owner.playerView;
                        // The no-connection message is shown on each disconnect, even when no
                        // player is running.
                        playerView.clearErrors();
                        final String code = playerView.strings().getString(R.string.iris_error_control_authority_no_sys_connection_code);
                        final String text = playerView.strings().getString(R.string.iris_error_control_authority_no_connection);
                        owner.mediaSession.showMessage(code, text);
                        MediaPlayerHandle player = owner.player;
                        // playbackFailed is set only when a player exists and is STARTED; content
                        // type 6 stops the player, other types are muted with volume 0.
                        if (player != null && player.getState() == PlayerState.STARTED) {
                            if (owner.contentType == 6) {
                                owner.stopPlayer(false);
                            } else {
                                owner.setVolume(0.0F);
                            }
                            owner.playbackFailed = true;
                        }
                    }
                    return;
                }
            // Actions 2, 3, 5 and 6 all just refresh playback.
            case 2:
                owner.refreshPlayback();
                return;
            case 3:
                owner.refreshPlayback();
                return;
            case 4:
                {
                    // A blocked channel shows the controls and stops the player; otherwise the
                    // controls are hidden and playback refreshed.
                    boolean blocked = owner.isChannelBlocked();
                    final PlayerUi playerView = owner.playerView;
                    if (blocked) {
                        playerView.showPlaybackControls();
                        owner.stopPlayer(false);
                    } else {
                        playerView.hidePlaybackControls();
                        owner.refreshPlayback();
                    }
                    return;
                }
            case 5:
                owner.refreshPlayback();
                return;
            case 6:
                owner.refreshPlayback();
                return;
            // Any other code, 7 and above or negative, starts playback.
            default:
                owner.startPlayback();
                return;
        }
    }
}
