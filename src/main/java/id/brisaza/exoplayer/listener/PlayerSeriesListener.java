/*
 * Callbacks for series controls: cancel autoplay, countdown end, previous, next, episodes.
 */
package id.brisaza.exoplayer.listener;

public interface PlayerSeriesListener {
    void onCancelAutoPlayClicked();

    void onCountdownEnded();

    void onPreviousClicked();

    void onNextClicked();

    void onEpisodesClicked();
}
