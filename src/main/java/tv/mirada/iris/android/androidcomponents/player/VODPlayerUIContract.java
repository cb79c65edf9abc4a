package tv.mirada.iris.android.androidcomponents.player;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import tv.mirada.iris.android.androidcomponents.utility.ParentalPopupListener;

import unnamed.ContentListener;

/**
 * Contract between the VOD player presenter and view, extending the seekable player contract.
 */
public class VODPlayerUIContract {
    public interface Presenter extends SeekeablePlayerUIContract.Presenter {
        void setContentListener(ContentListener listener);
        void onResumePlayback();
        void removeContentListener(ContentListener listener);
        void onStart();
        void onStop();
        void release2();
        boolean isReady2();
        boolean isMuted2();
        void seekTo2(int time);
    }

    public interface View extends SeekeablePlayerUIContract.View {
        void showOptionsList(ArrayList options, Function1 listener);
        void onPlaybackReady();
        void showLoading2();
        void hideLoading2();
        void showParentalPopup(ParentalPopupListener listener);
    }
}
