package tv.mirada.iris.android.androidcomponents.player;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tv.mirada.iris.android.androidcomponents.utility.ParentalPopupListener;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;

import unnamed.ContentListener;

/**
 * Groups the VOD player's presenter and view interfaces, which extend the seekable player
 * contracts with content listeners, start and stop hooks, delivery option lists and parental and
 * episode handling.
 */
public class VODPlayerUIContract {
    public interface Presenter extends SeekeablePlayerUIContract.Presenter {
        void setContentListener(ContentListener listener);
        void onResumePlayback();
        void removeContentListener(ContentListener listener);
        void onStart();
        void onStop();
        /**
         * Whether the continuity helper knows a next episode.
         */
        boolean isReady();
        void seekTo2(int time);
    }

    public interface View extends SeekeablePlayerUIContract.View {
        /**
         * The listener is a Kotlin function that receives the ContentDelivery chosen from the
         * options and returns Unit.
         */
        void showOptionsList(ArrayList<ContentDelivery> options, Function1<? super ContentDelivery, Unit> listener);
        void onPlaybackReady();
        void onLoadingComplete();
        void onAdultContentUnavailable();
        void showParentalPopup(ParentalPopupListener listener);
        void updateEpisodeButtons();
    }
}
