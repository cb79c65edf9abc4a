package tv.mirada.iris.android.televisa.live;

/**
 * A live TV screen whose screen mode (full screen, main toolbar) is put back to normal when a
 * start over or catch-up request finds nothing to play.
 */
public interface LiveTvScreenReset {
    void resetScreenMode();
}
