/*
 * Gates playback on the outcome of a decorator async task and handles its failure path.
 * onTaskResult first runs the disconnect callback when Chromecast reports a disconnect, then
 * dismisses any progress dialog, and stops if the fragment is not resumed. On an exception it
 * shows the generic player URL error dialog and posts a "playbackStart" metrics event that carries
 * the same error. Otherwise it calls the subclass's proceedWithPlayback. Because onTaskResult is
 * final, proceedWithPlayback is the only step a subclass supplies.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.metrix.PlaybackEventInfo;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository;
import tv.mirada.iris.android.androidinterface.service.Service;
import tv.mirada.iris.android.cast.ChromecastHelper;
import tv.mirada.iris.android.shared.brireria.helper.MetrixHelper;
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper;
import tv.mirada.iris.android.shared.brireria.wrapper.BrireRiaEventBuilder;

/**
 * Listener to show UI and track metrics data when error
 */
abstract class PlayerHelperDecoratorResultListener implements DecoratorResultAsyncTask.TaskResultListener {

    /**
     * Context captured once at construction; subclasses read these fields when playback proceeds,
     * and the error event is built from delivery and playbackType.
     */
    public final ContentDelivery delivery;
    public final PlaybackEventInfo.PlaybackType playbackType;
    public final Recording recording;
    public final Fragment fragment;
    public final Runnable disconnectCallback;
    public final AlertDialog dialog;

    public PlayerHelperDecoratorResultListener(PlaybackEventInfo.PlaybackType playbackType, ContentDelivery delivery,
                                        Recording recording, @Nullable Runnable disconnectCallback,
                                        @Nullable AlertDialog dialog, Fragment fragment) {
        this.playbackType = playbackType;
        this.delivery = delivery;
        this.recording = recording;
        this.disconnectCallback = disconnectCallback;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    /**
     * Reached only from onTaskResult, after a result with no exception while the fragment is
     * resumed.
     */
    public abstract void proceedWithPlayback();

    @Override
    public final void onTaskResult(Object result, DecoratorAsyncTask.DecoratorAsyncTaskException exception) {
        boolean shouldProceed = false;
        // This runs before the resumed check, so the disconnect callback still fires when the
        // fragment has gone to the background.
        if (ChromecastHelper.isDisconnected() && disconnectCallback != null) {
            disconnectCallback.run();
        }

        if (dialog != null) {
            // The dialog is dismissed before the resumed check, so it never stays open past the
            // task's end, whatever happens next.
            UIPopupHelperKt.dismissDialogIfShowing(dialog);
        }

        // When the fragment is not resumed, nothing is shown through its fragment manager and
        // playback is not started.
        if (!fragment.isResumed()) {
            return;
        }

        if (exception != null) {
            UIPopupHelperKt.showErrorDialogWithListener(fragment.getFragmentManager(),
                    R.string.iris_error_player_url,
                    R.string.iris_error_player_url_generic_code,
                    null);
            // Code and message come from the same string resources the dialog shows, so the
            // metrics event matches what the user saw.
            String errorCode = fragment.getString(R.string.iris_error_player_url_generic_code);
            String errorMessage = fragment.getString(R.string.iris_error_player_url);
            Service purchaseService = AndroidIrisInterface.purchaseService;
            // Locking on MetrixHelper.class makes building the event info, resetting the shared
            // playbackStarted flag and posting one step for any other code that locks the same
            // class.
            synchronized (MetrixHelper.class) {
                PlaybackEventInfo info = MetrixHelper.createPlaybackEventInfo(playbackType, delivery, (PurchaseRepository) purchaseService);
                // Marks that this attempt never started playing.
                MetrixHelper.playbackStarted = false;
                MetrixServiceWrapper wrapper = MetrixServiceWrapper.Companion.getInstance();
                info.setErrorCode(errorCode);
                info.setErrorMessage(errorMessage);
                wrapper.postEvent("playbackStart", BrireRiaEventBuilder.buildPlaybackEvent(info, null));
            }
        } else {
            shouldProceed = true;
        }

        if (shouldProceed) {
            proceedWithPlayback();
        }
    }
}
