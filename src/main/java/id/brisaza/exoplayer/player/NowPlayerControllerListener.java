/*
 * Callbacks without arguments that the player's controls and binge-watch flow raise, for the host
 * to act on.
 */
package id.brisaza.exoplayer.player;

/**
 * The clicks of NowPlayer's controls, handed to whoever drives the player.
 */
public interface NowPlayerControllerListener {
    void onFullscreenClicked();

    void onCloseClicked();

    void onSettingClicked();

    /**
     * Data saver and mute each use a pair of separate methods rather than one method with a flag.
     */
    void onDataSaverOffClicked();

    void onDataSaverOnClicked();

    void onMuteClicked();

    void onUnMuteClicked();

    void onFastForwardClicked();

    void onRewindClicked();

    void onRetryClicked();

    void onRetryDrmClicked();

    void onBackClicked();

    void onEpisodesClicked();

    void onEpgClicked();

    void onCancelNextClicked();

    void onNextClicked();

    void onLockClicked();

    void onBingeFinished();
}
