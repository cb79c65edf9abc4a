/*
 * Extends the seekable contracts with start-over queries and a restart on the presenter side, and
 * progress, error and message display on the view side.
 */
package tv.mirada.iris.android.androidcomponents.player;

public class StartoverPlayerUIContract {

    public interface Presenter extends SeekeablePlayerUIContract.Presenter {
        boolean isStartoverAvailable();

        void resetStartover();

        long getStartTime();

        long getLivePosition();

        void restartFromBeginning();
    }

    public interface View extends SeekeablePlayerUIContract.View {
        void setProgress(float progress);

        void showError(String message);

        void showMessage(String message);
    }

}
