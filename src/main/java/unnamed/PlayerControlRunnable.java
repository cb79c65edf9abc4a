/*
 * Runnable bound to a MediaPlayerFragment that performs one of eight UI actions, chosen by type.
 * They are: auto-hide the controls, hide the controls, signal view ready, show the controls if
 * playing, reset the player and its time display, refresh on resume, go back, or dismiss the open
 * dialog.
 */
package unnamed;

import tv.mirada.iris.android.player.model.PlayerStatus;
import android.app.Dialog;

public final class PlayerControlRunnable implements Runnable {
  public final int type;
  public final MediaPlayerFragment fragment;

  public PlayerControlRunnable(MediaPlayerFragment mediaPlayerFragment, int i) {
    this.type = i;
    this.fragment = mediaPlayerFragment;
  }

  @Override
  public final void run() {
    int i = this.type;
    MediaPlayerFragment fragment0 = this.fragment;
    switch (i) {
      case 0:
        // Type 0 acts only when auto-hide is on and the controls layout is VISIBLE (0); a pending
        // seek reschedules hiding instead of hiding now.
        if (fragment0.autoHide && fragment0.visibilityLayout.getVisibility() == 0) {
          if (fragment0.pendingSeek) {
            fragment0.scheduleAutoHide();
            return;
          } else {
            fragment0.setControlsVisible(false);
            return;
          }
        }
        return;
      case 1:
        int i3 = MediaPlayerFragment.INITIAL_STATE;
        fragment0.setControlsVisible(false);
        return;
      case 2:
        fragment0.onViewReady();
        return;
      case 3:
        int i4 = MediaPlayerFragment.INITIAL_STATE;
        c50.showControlsIfPlaying(fragment0);
        return;
      case 4:
        // The player is reset before position and duration are shown as zero, so the display
        // matches the fresh player.
        fragment0.playerHolder.reset();
        fragment0.onPositionChanged(0L);
        fragment0.durationText.setText(MediaPlayerFragment.formatTime(0L));
        return;
      case 5:
        int i5 = MediaPlayerFragment.INITIAL_STATE;
        // Type 5 does nothing unless the fragment is resumed or in picture-in-picture mode; it
        // restarts the progress task after 1000 ms.
        if (fragment0.isResumed() || fragment0.isInPipMode()) {
          fragment0.onControlsShown();
          fragment0.handler.postDelayed(fragment0.progressTask, 1000L);
          // The stall check and position save below are skipped when playback is started and
          // paused.
          if (!((PlaybackPresenter2) fragment0.playerHolder.player).isStartedAndPaused()) {
            ChannelPlayer channelPlayer = (ChannelPlayer) fragment0.presenter;
            PlaybackPresenter2 current = (PlaybackPresenter2) channelPlayer.sessionSource.getSession();
            // Stall recovery runs only for a stalled session outside the TV player state. It
            // resets the monitor and re-posts the current status to the main handler, but only if
            // that status is non-null.
            if (current.isPlaybackStalled() &&
                    !(channelPlayer.playerState instanceof TvPlayerState)) {
              channelPlayer.stallMonitor.reset();
              PlaybackPresenter2 playbackPresenter = (PlaybackPresenter2) channelPlayer.sessionSource.getSession();
              PlayerStatus status = playbackPresenter.getPlayerStatus();
              if (status != null && !(playbackPresenter.streamingPlayable instanceof TvPlayerState)) {
                playbackPresenter.mainHandler.post(new io.sentry.cache.f(playbackPresenter, status, 6));
              }
            }
            // The playback's current position becomes the session's startPosition.
            PlaybackSession session = channelPlayer.sessionSource.getSession();
            long currentPosition = ((PlaybackPresenter2) channelPlayer.playback).getCurrentPosition();
            ((PlaybackPresenter2) session).startPosition = currentPosition;
          }
          return;
        }
        return;
      case 6:
        int i6 = MediaPlayerFragment.INITIAL_STATE;
        // getActivity is null once the fragment is detached; then nothing happens.
        if (fragment0.getActivity() != null) {
          fragment0.getActivity().onBackPressed();
          return;
        }
        return;
      default:
        // The dialog held in dataSource is dismissed only if it exists and is showing.
        Dialog dialog = fragment0.dataSource;
        if (dialog != null && dialog.isShowing()) {
          fragment0.dataSource.dismiss();
          return;
        }
        return;
    }
  }
}
