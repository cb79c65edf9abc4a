package tv.mirada.iris.android.androidcomponents.utility;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.androidinterface.model.metrix.PlaybackEventInfo;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository;
import tv.mirada.iris.android.androidinterface.service.Service;
import tv.mirada.iris.android.shared.brireria.helper.MetrixHelper;
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper;
import tv.mirada.iris.android.shared.brireria.wrapper.BrireRiaEventBuilder;
import tv.mirada.iris.android.televisa.live.LiveTvScreenReset;

/**
 * Continues start-over or positioned playback of an event once the decorator task succeeds.
 * proceedWithPlayback forwards the channel id, content id, event, playable, start-over flag and
 * position to the listener's onStartOver. When no playable was given, it instead resets a live TV
 * screen, shows the generic player URL error dialog and posts a failed "playbackStart" metrics
 * event, as the base class does for an exception. The recording passed to the base class is always
 * null. This class's own fragment field holds the same fragment the base class receives.
 */
class PlayerHelperStartOverResultListener extends PlayerHelperDecoratorResultListener {

    /**
     * A null playable is what selects the error path in proceedWithPlayback.
     */
    public final Playable playable;
    public final PlayerHelper.PlayerHelperListener listener;
    public final String channelId;
    public final String contentId;
    /**
     * isStartOver and position are passed unchanged to onStartOver.
     */
    public final boolean isStartOver;
    public final Fragment fragment;
    public final int position;

    public PlayerHelperStartOverResultListener(PlaybackEventInfo.PlaybackType playbackType,
                                        PlayerHelper.PlayerHelperListener listener,
                                        @Nullable AlertDialog dialog,
                                        @Nullable Runnable disconnectCallback,
                                        String channelId,
                                        String contentId,
                                        Event delivery,
                                        Playable playable,
                                        Fragment fragment,
                                        boolean isStartOver,
                                        int position) {
        // Start over has no recording, so null is passed up.
        super(playbackType, delivery, null, disconnectCallback, dialog, fragment);
        this.listener = listener;
        this.channelId = channelId;
        this.contentId = contentId;
        this.playable = playable;
        this.isStartOver = isStartOver;
        this.fragment = fragment;
        this.position = position;
    }


    @Override
    public void proceedWithPlayback() {
        boolean playableNotFound = playable == null;
        if (playableNotFound) {

            // Before the error dialog is shown, the live TV screens (LiveTVFragment_Phone's full
            // screen delegate, LiveTVFragment's toolbar delegate) are reset so the screen does
            // not stay in a playback state.
            if (fragment instanceof LiveTvScreenReset) {
                ((LiveTvScreenReset) fragment).resetScreenMode();
            }

            // Uses the same string resources as the base class's error dialog.
            UIPopupHelperKt.showErrorDialogWithListener(fragment.getFragmentManager(),
                    R.string.iris_error_player_url,
                    R.string.iris_error_player_url_generic_code,
                    null);

            // This local shadows the inherited playbackType, so the event is always reported as
            // RETROGRID, whatever type the constructor received.
            PlaybackEventInfo.PlaybackType playbackType = PlaybackEventInfo.PlaybackType.RETROGRID;
            String errorCode = fragment.getString(R.string.iris_error_player_url_generic_code);
            String errorMessage = fragment.getString(R.string.iris_error_player_url);
            Service purchaseService = AndroidIrisInterface.purchaseService;
            // Same lock as the base class, keeping the event build, the reset of playbackStarted
            // and the post together.
            synchronized (MetrixHelper.class) {
                PlaybackEventInfo info = MetrixHelper.createPlaybackEventInfo(playbackType, delivery, (PurchaseRepository) purchaseService);
                MetrixHelper.playbackStarted = false;
                MetrixServiceWrapper wrapper = MetrixServiceWrapper.Companion.getInstance();
                info.setErrorCode(errorCode);
                info.setErrorMessage(errorMessage);
                wrapper.postEvent("playbackStart", BrireRiaEventBuilder.buildPlaybackEvent(info, null));
            }
        } else {
            // With no listener, a found playable is simply not played.
            if (listener != null) {
                // The constructor only accepts an Event for delivery, so the cast back to Event
                // matches what was stored.
                listener.onStartOver(channelId, contentId, (Event) delivery, playable, fragment, isStartOver, position);
            }
        }
    }
}
