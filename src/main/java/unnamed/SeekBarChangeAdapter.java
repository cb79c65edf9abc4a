/*
 * One listener class serves two seek bars of a media player fragment, picked by kind. Kind 0 is
 * the playback position bar and needs the owner to be a SeekablePlayerFragment. Starting a drag
 * sets pendingSeek, moving reports each position and can move the thumbnail preview, and releasing
 * clears pendingSeek and submits a seek unless the session is idle. Any other kind is a volume
 * bar: both progress changes and release copy the bar's progress into volume and apply it.
 */
package unnamed;

import tv.mirada.iris.android.player.model.Thumbnail;
import android.widget.SeekBar;

public final class SeekBarChangeAdapter implements SeekBar.OnSeekBarChangeListener {

    /**
     * With kind 0 the owner is cast to SeekablePlayerFragment, so any other owner type throws
     * ClassCastException.
     */
    public final int kind;
    public final MediaPlayerFragment owner;

    public SeekBarChangeAdapter(MediaPlayerFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.kind) {
            case 0:
                SeekablePlayerFragment fragment = (SeekablePlayerFragment) this.owner;
                long progressLong = progress;
                // Runs on every change, including programmatic ones, before any thumbnail checks.
                fragment.onPositionChanged(progressLong);
                ThumbnailSource source = ((PlaybackPresenter2) fragment.playerHolder.playbackPresenter).thumbnailSource;
                if (source != null && ((Thumbnail) source).isAvailable()) {
                    // True only between onStartTrackingTouch and onStopTrackingTouch, so the
                    // preview moves only while the user is dragging.
                    if (fragment.pendingSeek) {
                        CapabilityDecisions.Companion.getClass();
                        if (CapabilityDecisions.current().isEnabled()) {
                            // Places the preview at the horizontal centre of the thumb's bounds,
                            // paired with the new position.
                            fragment.updateThumbPosition(fragment.progressSeekBar.getThumb().getBounds().centerX(), progressLong);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;

            default:
                MediaPlayerFragment mediaFragment = this.owner;
                // Reads the bar again instead of using the progress argument, so volume matches
                // the bar's current value.
                mediaFragment.volume = seekBar.getProgress();
                mediaFragment.applyVolume();
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                SeekablePlayerFragment fragment = (SeekablePlayerFragment) this.owner;
                // Marks the drag as started so onProgressChanged begins moving the thumbnail
                // preview.
                fragment.pendingSeek = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                MediaPlayerFragment fragment = (SeekablePlayerFragment) this.owner;
                fragment.pendingSeek = false;
                SeekPresenter presenter = (SeekPresenterImpl) fragment.presenter;
                int progress = seekBar.getProgress();
                PlaybackSession session = presenter.session;
                // Without a session, or while the player is idle, the release is dropped and no
                // seek is sent.
                if (session != null && !((PlaybackPresenter2) session).isPlayerIdle()) {
                    presenter.submit(new SeekAction(progress, 3, presenter));
                    return;
                }
                return;

            default:
                MediaPlayerFragment mediaFragment = this.owner;
                mediaFragment.volume = seekBar.getProgress();
                mediaFragment.applyVolume();
                return;
        }
    }
}
