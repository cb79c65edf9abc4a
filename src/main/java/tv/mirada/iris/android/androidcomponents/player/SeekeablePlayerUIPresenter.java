/*
 * Adds seeking to the base player presenter. Seek and position requests are wrapped in task
 * objects run through runWhenReady, so they are dropped while playback is unavailable. The static
 * helpers move the position by 10 s, clamp it, and update both the presenter and the view, casting
 * the view to the seekable interface.
 */
package tv.mirada.iris.android.androidcomponents.player;

import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Playable;

import unnamed.ConfigurationUpdateTask;
import unnamed.HideThumbnailAction;
import unnamed.PositionTask;
import unnamed.SeekTask;

public abstract class SeekeablePlayerUIPresenter extends PlayerUIPresenter implements SeekeablePlayerUIContract.Presenter {

    public SeekeablePlayerUIPresenter(SeekeablePlayerUIFragment playerFragment) {
        super(playerFragment);
    }

    @Override
    public final void seekTo(int position) {
        if (presenter != null) {
            // Skipped entirely when no basic presenter is attached.
            runWhenReady(new SeekTask(position, 3, this));
        }
    }

    @Override
    public final void seekToEnd() {
        // Skipped while timeshifted; otherwise targets the duration read now.
        if (presenter != null && !presenter.isTimeshifted()) {
            long duration = presenter.getDuration();
            runWhenReady(new PositionTask(this, duration, 3));
        }
    }

    @Override
    public final void skipToLive() {
        if (presenter != null && !presenter.isTimeshifted()) {
            runWhenReady(new HideThumbnailAction(this, 24));
        }
    }

    @Override
    public final void onPlayerReady() {

        // Shows the thumbnail and, in landscape, hides the play button.
        playerView.showThumbnail();

        if (view != null && view.isLandscape()) {
            view.hidePlayButton();
        }
    }

    @Override
    public final void loadPlayable(Playable playable, Integer startPosition) {
        super.loadPlayable(playable, startPosition);
        // After the base load, a configuration update for the new playable waits until the view is
        // ready.
        playerView.runWhenReady(new ConfigurationUpdateTask(this, playable, 18));
    }

    public static void showPlayableContent(SeekeablePlayerUIPresenter presenter, Playable playable) {
        // Content comes from the event if set, else from the delivery, else from the presenter's
        // own content.
        Content content = presenter.event != null ? presenter.event.content : (presenter.contentDelivery != null ? presenter.contentDelivery.content : presenter.content);
        ((SeekeablePlayerUIContract.View) presenter.playerView).showContentInfo(content, presenter.contentDelivery, playable);
        presenter.playerView.showEndOfContent();
    }

    public static void seekForward(SeekeablePlayerUIPresenter presenter, long time) {
        // Jumps 10 s ahead; when time is positive and exceeded, the target becomes 3 s before
        // time. For example, position 95000 with time 100000 gives 105000, so the target becomes
        // 97000, and with duration 100000 the 3000 ms gap triggers onNearEnd.
        long position = presenter.presenter.getPosition() + 10000L;

        if (time > 0L && position > time) {
            position = (int) time - 3000;
        }

        presenter.seekTo((int) position);
        ((SeekeablePlayerUIContract.View) presenter.playerView).onSeekPosition((int) position);
        presenter.playerView.seekToPosition((int) position);
        if (presenter.getDuration() - position <= 3000L) {
            ((SeekeablePlayerUIContract.View) presenter.playerView).onNearEnd();
        }

    }

    public static void seekBackward(SeekeablePlayerUIPresenter presenter) {
        // Jumps 10 s back, clamped at 0, so a position of 4000 becomes 0.
        long position = presenter.presenter.getPosition() - 10000L;
        if (position < 0L) {
            position = 0L;
        }

        presenter.seekTo((int) position);

        ((SeekeablePlayerUIContract.View) presenter.playerView).onSeekPosition((int) position);
        presenter.playerView.seekToPosition((int) position);
    }

}
