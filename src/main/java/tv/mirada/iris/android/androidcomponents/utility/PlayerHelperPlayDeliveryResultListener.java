/*
 * Decides how playback starts once the purchase and bookmark fetch succeeds. proceedWithPlayback
 * takes the first bookmark. When resuming is requested and that bookmark holds a non-zero time, it
 * shows a resume or start-over popup and returns without playing. Each popup button is a
 * BookmarkPopupListener that calls PlayerHelper.updateBookmark with the fields stored here. In
 * every other case the delivery, recording, bookmark (possibly null) and the playable resolved by
 * DeliveryOTTModule go to the listener's onPlayDelivery.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.List;

import tv.mirada.iris.android.androidinterface.model.Bookmark;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.metrix.PlaybackEventInfo;
import tv.mirada.iris.android.player.utility.VideoStartTimerHelper;
import tv.mirada.iris.android.shared.CollectionUtils;
import tv.mirada.iris.android.shared.delivery.DeliveryOTTModule;

/**
 * Listener which aggregates the fetching of the purchase and bookmarks
 * once we get the result depending on its value we either notify the caller  to play
 * an item or ask the user to whether we start over or we proceed from last played position
 */
class PlayerHelperPlayDeliveryResultListener extends PlayerHelperDecoratorResultListener {

    public final boolean forceStart;
    /**
     * Raw list; only its first element is used, cast to Bookmark.
     */
    public final List bookmarks;
    public final PlayerHelper.PlayerHelperListener listener;
    public final PlayerHelper playerHelper;

    /**
     * Not run here; it is handed to updateBookmark when a popup button is pressed.
     */
    public final Runnable onComplete;
    /**
     * Only when true can a bookmark trigger the popup; when false, playback goes straight to
     * onPlayDelivery, still carrying any first bookmark.
     */
    public final boolean resumeFromBookmark;
    public final PlaybackContinuityHelper.OnExtendedInfoChangedListener extendedInfoListener;

    public final String trackingId;

    public PlayerHelperPlayDeliveryResultListener(PlaybackEventInfo.PlaybackType playbackType, PlayerHelper playerHelper,
                                           PlayerHelper.PlayerHelperListener listener,
                                           ContentDelivery delivery,
                                           Recording recording,
                                           List bookmarks,
                                           Runnable onComplete,
                                           @Nullable Runnable disconnectCallback,
                                           @Nullable AlertDialog dialog, boolean resumeFromBookmark, Fragment fragment, PlaybackContinuityHelper.OnExtendedInfoChangedListener extendedInfoListener, String trackingId, String nielsenProgramId, boolean forceStart) {

        super(playbackType, delivery, recording, disconnectCallback, dialog, fragment);

        this.playerHelper = playerHelper;
        this.listener = listener;
        this.bookmarks = bookmarks;
        this.onComplete = onComplete;
        this.resumeFromBookmark = resumeFromBookmark;
        this.extendedInfoListener = extendedInfoListener;
        this.trackingId = trackingId;
        this.forceStart = forceStart;
    }

    @Override
    public void proceedWithPlayback() {
        // A null or empty list gives no bookmark, which sends playback directly to onPlayDelivery
        // with a null bookmark.
        Bookmark existingBookmark = CollectionUtils.isEmpty(bookmarks)? null : (Bookmark) bookmarks.get(0);
        if (existingBookmark != null && resumeFromBookmark) {
            Integer timeSeconds = existingBookmark.getTimeSeconds();
            // A null or zero time means there is nothing to resume, so control falls through to
            // normal playback. For example, 120 seconds shows the popup.
            if (timeSeconds != null && timeSeconds != 0) {
                // The choice is turned into updateBookmark's flag by choice == 1, so 0 resumes and
                // 1 starts over.
                BookmarkPopupListener resumeListener = new BookmarkPopupListener(this, 0);
                BookmarkPopupListener startOverListener = new BookmarkPopupListener(this, 1);

                // The popup needs the helper's fragment attached and resumed. When it is not,
                // nothing is shown, yet the return below still runs, so playback does not start.
                if (playerHelper.fragment != null && playerHelper.fragment.getActivity() != null && playerHelper.fragment.isResumed()) {

                    // Pauses the "totalTime" start timer while the user decides, so time spent on
                    // the popup is not counted.
                    VideoStartTimerHelper.getInstance().suspend("totalTime");

                    Context context = playerHelper.fragment.getActivity();

                    String label = context.getResources().getString(R.string.bookmark_popup_label);
                    // Touching outside cancels the dialog without a choice, so neither listener
                    // runs and playback does not start.
                    UIPopupHelperKt.showAlertDialogFromResId( context, R.string.bookmark_popup_title, null, label, R.string.bookmark_popup_confirmation_label, resumeListener, R.string.bookmark_popup_cancel_label, startOverListener)
                            .setCanceledOnTouchOutside(true);
                }
                return;
            }
        }
        // With no listener, nothing is played.
        if (listener != null) {
                // The playable is resolved only at this point, from the delivery and recording.
                listener.onPlayDelivery(delivery, recording, existingBookmark, DeliveryOTTModule.INSTANCE.findPlayable(delivery, recording, true), fragment, extendedInfoListener, trackingId, forceStart);
        }
    }

    /**
     * The resume (0) and start over (1) choices of the bookmark popup: both update the bookmark
     * and play through the player helper; start over clears it first so playback begins from zero.
     */
    static class BookmarkPopupListener implements DialogInterface.OnClickListener {

        /**
         * The outer listener whose bookmarks, delivery, recording and callbacks are read back when
         * the button is pressed.
         */
        public final PlayerHelperPlayDeliveryResultListener result;
        public final int choice;

        BookmarkPopupListener(PlayerHelperPlayDeliveryResultListener result, int choice) {
            this.result = result;
            this.choice = choice;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The popup is built only after the list yielded a first bookmark with a non-zero
            // time, so index 0 is that same bookmark.
            Bookmark bookmark = (Bookmark) result.bookmarks.get(0);
            // The dialog and which arguments are ignored; the choice fixed at construction alone
            // decides the start-over flag.
            result.playerHelper.updateBookmark(result.delivery, result.recording, bookmark, choice == 1,
                    result.onComplete, result.disconnectCallback, result.trackingId, result.forceStart);
        }
    }
}
