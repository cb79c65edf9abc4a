package tv.mirada.iris.android.androidcomponents.player;

/**
 * Groups the presenter and view contracts for live playback on top of the generic player contract.
 */
public class LivePlayerUIContract {
    public interface Presenter extends PlayerUIContract.Presenter {
        void pausePlayback2();

        void seekToPosition(int position);

        void selectIndex(int index);

        boolean hasNextEvent();

        boolean isTimeshiftAvailable();

        /**
         * Applies the audio and subtitle languages saved for the current channel again (after a
         * cast session ends).
         */
        void restoreChannelPreferences();
    }

    public interface View extends PlayerUIContract.View {
        void showLiveControls();

        void hideLiveControls();
    }
}
