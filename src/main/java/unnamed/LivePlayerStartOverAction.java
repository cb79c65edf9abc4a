/*
 * Handles a user's request for start-over or catch-up playback of a live event. Without a playable
 * it puts a live TV fragment into its error state, shows an error dialog and reports a stats error
 * event. When a Chromecast session is connected, it builds a cast request and starts casting.
 * Otherwise it sends an analytics event and navigates to a StartOverPlayerFragment built from the
 * same event, playable, track languages and position. When a playable exists but session is null,
 * perform() does nothing.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.televisa.navigation.ApplicationNavigationManager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.cast.CastMetadataBuilder;
import tv.mirada.iris.android.cast.CastReceiverProxy;
import tv.mirada.iris.android.cast.ChromecastHelper;
import tv.mirada.iris.android.cast.ExpandedControlLauncher;
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity;

public final class LivePlayerStartOverAction extends PlayerActionBase {

    public final ItemClickHelper session;
    public final String audioLanguage;
    public final String subId;
    public final Playable playable;
    public final boolean catchup;
    public final Fragment fragment;
    public final int position;

    public LivePlayerStartOverAction(int kind, ItemClickHelper session, AppAlertDialog alertDialog, LivePlayerUiUpdater updater, String audioLanguage, String subId, Event delivery, Playable playable, Fragment fragment, boolean catchup, int position) {
        // The base class receives the event; perform() later reads it back through the inherited
        // content field.
        super(kind, delivery, null, updater, alertDialog, fragment);
        this.session = session;
        this.audioLanguage = audioLanguage;
        this.subId = subId;
        this.playable = playable;
        this.catchup = catchup;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void perform() {
        Playable playable = this.playable;
        // 1 when there is nothing to play, which selects the error path below.
        int missing = playable == null ? 1 : 0;
        Fragment fragment = this.fragment;
        ContentItem item = this.content;
        if (missing != 0) {
            // Only the two live TV fragment types enter their error state; any other fragment
            // still gets the dialog and the stats event.
            if (fragment instanceof LiveTvFragment2) {
                ((LiveTvFragment2) fragment).hostHolder.host.setErrorState(true);
            }
            if (fragment instanceof LiveTvFragment) {
                ((LiveTvFragment) fragment).listener.host.setErrorState(true);
            }
            Integer title = R.string.iris_error_player_url;
            Integer message = R.string.iris_error_player_url_generic_code;
            AppUtils.showErrorDialog(fragment.getFragmentManager(), title, message, null);
            String code = fragment.getString(R.string.iris_error_player_url_generic_code);
            String text = fragment.getString(R.string.iris_error_player_url);
            ServiceBase service = IrisRuntime.statsService;
            // Locking the class keeps creating the event, resetting suppressReporting and
            // reporting together against other code that locks the same class.
            synchronized (PlayerStatsReporter.class) {
                ErrorEvent event = PlayerStatsReporter.createEvent(2, item, (ErrorCode2) service);
                PlayerStatsReporter.suppressReporting = false;
                Analytics4 analytics = AnalyticsHub.getReporter();
                event.code = code;
                event.text = text;
                analytics.report(event, null);
            }
        } else if (session != null) {
            // The inherited content must be an Event here, or the cast throws ClassCastException.
            Event delivery = (Event) item;
            boolean connected = ChromecastHelper.isConnected();
            String audioLanguage = this.audioLanguage;
            String subId = this.subId;
            boolean catchup = this.catchup;
            if (connected) {
                FragmentActivity activity = fragment.getActivity();
                ApplicationActivity.Companion.getClass();
                ApplicationActivity activity1 = (ApplicationActivity) activity;
                PlatformSettings castRequest;
                // With no activity there is no cast request, so nothing is cast and the
                // local-player path is not taken either.
                if (activity1 == null) {
                    castRequest = null;
                } else {
                    ApplicationActivity.Companion.getClass();
                    ExpandedControlLauncher launcher = activity instanceof ApplicationActivity ? activity1 : new FallbackFactory(1);
                    CastReceiverProxy castReceiverProxy = activity1.getCastReceiverProxy();
                    castRequest = new PlatformSettings(activity, castReceiverProxy, launcher);
                }
                if (castRequest != null) {
                    // Catch-up hands the event to prepareCatchup; start-over instead sets the
                    // start-over content, the metadata and the STARTOVER mode itself.
                    if (catchup) {
                        castRequest.prepareCatchup(delivery);
                    } else {
                        castRequest.startOverContent = delivery;
                        ((CastMetadataBuilder) castRequest.metadataBuilder).setContentDataForStartOver(delivery);
                        castRequest.mode = StartOverMode.STARTOVER;
                    }
                    // The content id and both track languages are set in either mode.
                    castRequest.contentId = delivery.contentId;
                    ((CastMetadataBuilder) castRequest.metadataBuilder).setAudioLanguage(audioLanguage);
                    ((CastMetadataBuilder) castRequest.metadataBuilder).setSubtitleLanguage(subId);
                    new CastStarter(castRequest, fragment, playable, null).start();
                }
            } else {
                // Local path: reports the app transition and sends a START_OVER analytics event
                // for the live player view before opening the player.
                ApplicationNavigationManager.reportAppTransition("LivePlayer", false, null);
                ServiceHolder2 event = new ServiceHolder2(2);
                EventAction action = EventAction.START_OVER;
                event.putSetting(EventField.ACTION, action);
                event.putSetting(EventField.NAME, "LivePlayer");
                String label = AppUtils.formatLabel(delivery.details, fragment.getActivity());
                event.putSetting(EventField.LABEL, label);
                EventView view = EventView.PLAYER;
                event.putSetting(EventField.VIEW, view);
                event.setRootFlag(false);
                SectionType section = SectionType.LivePlayer;
                event.putSetting(EventField.SECTION, section);
                AnalyticsEvent2 analyticsEvent = event.takeState();
                Analytics2.getInstance().send(analyticsEvent);
                Object placeholder = Placeholder.INSTANCE;
                StartOverPlayerFragment startOverFragment = new StartOverPlayerFragment();
                // The player fragment reads its arguments by these keys ("subId", "aud", "event",
                // "playable", "isCatchup"), so renaming one here breaks that lookup.
                Bundle bundle = new Bundle();
                bundle.putString("subId", subId);
                bundle.putString("aud", audioLanguage);
                bundle.putSerializable("event", delivery);
                bundle.putSerializable("playable", playable);
                bundle.putBoolean("isCatchup", catchup);
                startOverFragment.setArguments(bundle);
                PositionProvider provider;
                // Catch-up positions come from a PlaybackHolder; start-over uses a provider that
                // also takes a buffer read from the platform_nstartover_buffer integer resource.
                if (catchup) {
                    provider = new PlaybackHolder(delivery, playable);
                } else {
                    int buffer = ServiceLocator.applicationContext.getResources().getInteger(R.integer.platform_nstartover_buffer);
                    provider = new BufferedStartOverProvider(delivery, playable, buffer);
                }
                // The request and its starting position are attached to the fragment before it is
                // shown, so they exist when the fragment starts.
                StartOverRequest request = new StartOverRequest(startOverFragment, provider);
                request.position = this.position;
                startOverFragment.request = request;
                ServiceLocator.navigationManager.showFragment(startOverFragment);
            }
        }
    }
}
