/*
 * Declares the presenter and view interfaces for seekable players. The presenter adds seek,
 * jump-to-end and skip-to-live requests to the base contract; the view adds seek feedback,
 * near-end, thumbnail and content-info calls.
 */
package tv.mirada.iris.android.androidcomponents.player;

import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Playable;

public class SeekeablePlayerUIContract {

    public interface Presenter extends PlayerUIContract.Presenter {

        void seekTo(int position);

        void seekToEnd();

        void skipToLive();
    }

    public interface View extends PlayerUIContract.View {

        /**
         * Receives the target position in milliseconds chosen by seekForward or seekBackward.
         */
        void onSeekPosition(int position);

        void onNearEnd();

        /**
         * Shows the preview thumbnail of position (ms) above the seek bar, centred on xPosition.
         */
        void showThumbnail(int xPosition, long position);

        void showContentInfo(Content content, ContentDelivery contentDelivery, Playable playable);
    }

}
