/*
 * Runs a live-TV screen, built from the fragment_live_tv_phone layout, with a player child
 * fragment above a channel list: fullscreen in landscape, split otherwise. onCreateView builds an
 * EventLoader, a channel adapter and a live player controller. onViewCreated then passes the
 * configured channel ids to updateChannelList, which picks a channel and sends it through
 * playChannel. playChannel stores the channel in TrackPrefs, restarts the delayed switch timer,
 * loads events, updates the list selection, and either starts a StreamLoader or reports a missing
 * stream URL. The view references and listeners set up in onCreateView are released in
 * onDestroyView, so callbacks that use them expect a live view.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.ChannelService;
import tv.mirada.iris.android.androidinterface.model.ImageLocator;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEvent;
import tv.mirada.iris.domain.parental.ParentalControl;
import tv.mirada.iris.android.androidinterface.model.Event;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

import tv.mirada.iris.android.androidcomponents.common.ScrollEnableLinearLayoutManager;
import tv.mirada.iris.android.androidcomponents.player.LivePlayerUIFragment;
import tv.mirada.iris.android.cast.CastReceiverProxy;
import tv.mirada.iris.android.cast.CastReceiverProxyProvider;
import tv.mirada.iris.android.cast.ChromecastHelper;
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity;
import tv.mirada.iris.android.televisa.live.RelativeLayoutInterceptTouch;

/**
 * The same instance is the listener for the event loader, the channel adapter, the player
 * controller and the settings service, so those objects call back into it while the view exists.
 */
public class LiveTvFragment2 extends Fragment implements ResultCallback, ChannelSelectionListener, PlayerStateListener, EventListener3, LiveTvCallbacks {
    /**
     * Set in onCreateView and cleared in onDestroyView; swipes and list updates move it by channel
     * index.
     */
    public RecyclerView channelList;
    /**
     * Created with the view and dropped in onDestroyView after its refresh task is cancelled; it
     * is also the adapter's program provider.
     */
    public EventLoader eventLoader;
    /**
     * Only updateChannelList sets this, to channel count greater than one, and only when a player
     * exists; swipes do nothing while it is false.
     */
    public boolean hasMultipleChannels;
    /**
     * Hidden whenever a channel is played or swiped to.
     */
    public View notSubscribedView;
    /**
     * Non-null once the LivePlayer screen-open event has been sent; onPause and openExtendedInfo
     * reset it, so the next registerLiveTracking sends again.
     */
    public ScreenOpenEvent liveTrackingEvent;

    /**
     * Holds the last channel and the per-channel audio and subtitle languages; the same object
     * goes to the switch timer, the stream loader and the player controller.
     */
    public final TrackPrefs trackPreferences;

    /**
     * Its Handler holds the delayed action posted by playChannel; each switch drops earlier
     * pending actions first, and onStop drops them all.
     */
    public final ChannelSwitchTimer delayedSwitcher;

    /**
     * Event received while no player fragment existed; onCreateView replays it once the controller
     * is wired, then clears it.
     */
    public Event pendingEvent = null;

    /**
     * Found in the child manager in onCreateView and cleared in onDestroyView; several callbacks
     * use it without a null check, so they need a live view.
     */
    public LivePlayerUIFragment playerFragment = null;

    /**
     * Guards only the navigation toggles in enterFullscreen and exitFullscreen; the layout changes
     * there run on every call.
     */
    public boolean fullscreen;

    /**
     * Rebuilt for each view; its selectedId is the channel key under which track languages are
     * saved.
     */
    public ChannelListAdapter2 channelAdapter;
    public RelativeLayoutInterceptTouch playerContainer;
    /**
     * When set, its host's navigation is hidden in fullscreen and shown otherwise.
     */
    public HostHolder hostHolder;

    /**
     * Services are resolved here, so the service locator and parental control must be ready before
     * the fragment is created; a null parental control makes the Kotlin null check throw.
     */
    public LiveTvFragment2() {
        ServiceHolder2 services = ServiceLocator.services;
        this.trackPreferences = services.getTrackPrefs();
        ParentalControl parentalControl = IrisRuntime.parentalControl;
        Intrinsics.checkNotNullExpressionValue(parentalControl, "getParentalControl()");
        this.delayedSwitcher = new ChannelSwitchTimer(
                parentalControl,
                services.getTrackPrefs(),
                ServiceHolder2.getChannelRepository()
        );
        this.fullscreen = false;
        this.liveTrackingEvent = null;
    }

    /**
     * Added to the activity's fragment manager in onCreateView and removed in onDestroyView.
     */
    public final BackStackListener backStackListener = new BackStackListener(this, 1);

    @Override
    public final void onPlaybackEvent() {

    }

    /**
     * Returning false leaves the touch to normal handling by the player.
     */
    @Override
    public final boolean onTouchHandled(MotionEvent event) {
        return false;
    }

    /**
     * Uses the player fragment without a check, so this must only arrive while the view exists.
     */
    @Override
    public final void onPauseRequested() {
        this.playerFragment.playerController.pause();
    }

    /**
     * Built lazily by getParentalGate and cached; the same gate goes to the event loader, the
     * adapter and the player controller.
     */
    public ParentalGate parentalGate;
    public ConstraintLayout rootLayout;

    /**
     * Forwards a program tap to the player along with this fragment; ignored when no player
     * exists.
     */
    @Override
    public final void onProgramSelected(Event delivery, int position) {
        LivePlayerUIFragment f = this.playerFragment;
        if (f != null) {
            f.onEventSelected(this, delivery, position);
        }
    }

    /**
     * The update task touches views, so it is posted to the UI thread; requireActivity throws if
     * the fragment is detached.
     */
    @Override
    public final void onDataChanged() {
        requireActivity().runOnUiThread(new UpdateTask(this, 2));
    }

    /**
     * Puts the new channel and its current event on the controller; the cast assumes the
     * controller is a ChannelPlayer.
     */
    @Override
    public final void onChannelEventChanged(Channel channel, Event delivery) {
        MediaPlayerFragment f = this.playerFragment;
        if (f != null) {
            ((ChannelPlayer) f.playerController).setChannel(channel);
            this.playerFragment.playerController.setEvent(delivery);
        }
    }

    /**
     * Tracks the request, then uses the parental gate and the playback session to pick one of
     * three outcomes: a refusal dialog, a PIN dialog or the info screen.
     */
    @Override
    public final void onEventInfoRequested(Event delivery) {
        AnalyticsHub.getInstance().track(new ChannelEventMessage(delivery, 6));
        UxTestLogger.log(2, "ux_test", "live_ei");
        // Both flags stay false when there is no player, holder or session, because each
        // NullPointerException leaves them unchanged: the request is then never blocked as busy
        // and never skips the PIN.
        boolean busy = false;
        boolean sameEvent = false;
        try {
            busy = ((PlaybackSession) this.playerFragment.holder.session).isBusy();
            try {
                BaseSession session = this.playerFragment.holder.session;
                // True only for a session that is not released and already plays this event, so a
                // locked event already on screen opens without a PIN.
                sameEvent = !((PlaybackSession) session).released
                        && ((PlaybackSession) session).currentEvent.equals(delivery);
            } catch (NullPointerException e) {
                sameEvent = false;
            }
        } catch (NullPointerException e) {
            // no active playback session
        }
        // While the session is busy, the request is dropped with no feedback.
        if (!busy) {
            ParentalCheckResult result = ((ParentalGate) getParentalGate()).check(delivery);
            if (result == ParentalCheckResult.ADULT_DISABLED) {
                ParentalDialogs.showAdultContentDisabled(getContext(), this);
            } else if (!sameEvent && result.locked) {
                ParentalDialogs.showPinDialog(getActivity(), new PinDialogCallback(new EventAction(this, delivery, 1), null));
            } else {
                openExtendedInfo(delivery);
            }
        }
    }

    @Override
    public final void onChannelsChanged() {
        // Redraws every row; does nothing before onCreateView or after onDestroyView, when the
        // adapter is null.
        RecyclerView.Adapter adapter = this.channelAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onChannelPlay(String channelId, Event delivery) {
        // Sent with the same message code as an info request, then the channel plays locally.
        AnalyticsHub.getInstance().track(new ChannelEventMessage(delivery, 6));
        playChannel(channelId, delivery);
    }

    /**
     * Sends the play to the cast receiver when a session is connected and already shows live
     * content; otherwise it goes to the local player or the pending slot.
     */
    @Override
    public final void onCastPlay(String channelId, Event delivery) {
        FragmentActivity fragmentActivity = getActivity();
        // The cast assumes the host activity is an ApplicationActivity; a null activity passes the
        // cast and takes the local path at the end.
        CastReceiverProxyProvider activity = (ApplicationActivity) fragmentActivity;
        if (activity != null
                && activity.getCastReceiverProxy() != null
                && activity.getCastReceiverProxy().getSessionManager().c() != null
                && activity.getCastReceiverProxy().getSessionManager().c().d() != null) {
            try {
                int status = activity.getCastReceiverProxy().getSessionManager().c().d().g();
                // Only status 2 or 4 with live content on the receiver switches the cast channel
                // and the list selection; every other status falls through to the local path.
                if (status == 2 || status == 4) {
                    if (ChromecastHelper.contentIsLive(activity.getCastReceiverProxy().getSessionManager().c().d().e())) {
                        Channel channel = ChannelUrlParser.getChannel(channelId);
                        playerFragment.holder.castChannel(channel, delivery);
                        if (channelAdapter != null) {
                            channelAdapter.setSelectedChannel(channelId);
                        }
                        return;
                    }
                }
                playOrQueueEvent(delivery);
            } catch (JSONException e) {
                e.printStackTrace();
                playOrQueueEvent(delivery);
            }
        } else {
            playOrQueueEvent(delivery);
        }
    }

    /**
     * The last-channel preference, timer, loader and selection are updated even without a player,
     * so a later onResume replays this channel.
     */
    public final void playChannel(String channelId, Event delivery) {
        if (notSubscribedView != null) {
            notSubscribedView.setVisibility(View.INVISIBLE);
        }
        trackPreferences.setLastChannel(channelId, false);

        {
            // Clearing every callback first keeps at most one action pending: three switches
            // within 20 seconds leave only the third channel's action, which fires 20000 ms after
            // that last switch.
            ChannelSwitchTimer switcher = this.delayedSwitcher;
            Handler timer = switcher.handler;
            timer.removeCallbacksAndMessages(null);
            final ActionRunnable action = new ActionRunnable(switcher, delivery, channelId);
            timer.postDelayed(action, 20000);
        }

        // Event loading for the new id is skipped once the view is destroyed and the loader is
        // null.
        EventLoader loader = this.eventLoader;
        if (loader != null) {
            loader.loadEvents(channelId);
        }

        ChannelListAdapter2 adapter = this.channelAdapter;
        // Let's update the UI
        if (adapter != null) {
            adapter.setSelectedChannel(channelId);
        }

        // Without a player, no stream starts and no URL error is reported.
        if (this.playerFragment != null) {
            Channel channel = ChannelUrlParser.getChannel(channelId);
            ((ChannelPlayer) this.playerFragment.playerController).setChannel(channel);
            this.playerFragment.playerController.setEvent(delivery);
            // Channel and event are set on the controller before this check, so both branches
            // leave the controller on the new channel.
            if (!ChannelUrlParser.hasValidUrl(channel)) {
                // No usable stream url: show and report the error
                int titleId = R.string.iris_error_player_url;
                int genericCodeId = R.string.iris_error_player_url_generic_code;
                AppUtils.showPlayerErrorDialog(getChildFragmentManager(), titleId, genericCodeId, null);
                String genericCode = getString(R.string.iris_error_player_url_generic_code);
                String title = getString(R.string.iris_error_player_url);
                ServiceBase mediaStreamService = IrisRuntime.mediaStreamService;
                // The error event is filled and sent under the PlayerStatsReporter class lock, so
                // the suppressReporting reset and the send happen together for other code that
                // locks on that class.
                synchronized (PlayerStatsReporter.class) {
                    ErrorEvent event = PlayerStatsReporter.createEvent(1, delivery, (MediaStreamService) mediaStreamService);
                    event.channel = channel;
                    event.errorType = 1;
                    event.timestamp = new Date();
                    PlayerStatsReporter.suppressReporting = false;
                    AnalyticsTracker tracker = AnalyticsHub.getInstance();
                    event.errorCode = genericCode;
                    event.errorMessage = title;
                    tracker.trackError(event, null);
                }
                ((ChannelPlayer) this.playerFragment.playerController).setActive(false);
                LivePlayerUIFragment f = this.playerFragment;
                String msg = getString(R.string.iris_error_player_url);
                String errDesc = getString(R.string.iris_error_player_url_generic_code);
                ViewUtils.runOnUi(f, new DispatchTask(22, f, msg, errDesc));
            } else {
                // The controller is passed only when it is a ChannelPlayer; otherwise the loader
                // gets null.
                StreamLoader streamLoader = new StreamLoader(
                        channel,
                        delivery,
                        this.trackPreferences,
                        this.playerFragment.playerController instanceof ChannelPlayer ? (ChannelPlayer) this.playerFragment.playerController : null
                );
                streamLoader.execute();
            }
        }
    }

    /**
     * Rebinds the layout for the new configuration through a ViewBinder, right away when a view
     * exists and deferred otherwise.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final ViewBinder fn = new ViewBinder(this, 2);
        boolean bound = false;
        // The LiveData value is null before the first view and between onDestroyView and the next
        // onCreateView.
        ViewOwner lifecycleOwner = (ViewOwner) getViewLifecycleOwnerLiveData().getValue();
        if (lifecycleOwner != null) {
            final View view = getView();
            Intrinsics.checkNotNull(view);
            fn.invoke(view);
            bound = true;
        }
        if (!bound) {
            // wait until the view exists before applying the new configuration
            final LiveData liveData = getViewLifecycleOwnerLiveData();
            Intrinsics.checkNotNullExpressionValue(liveData, "viewLifecycleOwnerLiveData");
            final DispatchLambda fn2 = new DispatchLambda(fn, this, 26);
            liveData.observeForever(new LiveDataRemover(liveData, new LiveDataObserver(fn2)));
        }
    }

    /**
     * Does nothing unless the parent is a PlayerHostFragment with a container; the container is
     * animated with action 0 when showing and 1 when hiding.
     */
    public final void setHostVisible(boolean visible) {
        PlayerHostFragment host;
        Fragment parent = getParentFragment();
        if (parent instanceof PlayerHostFragment) {
            host = (PlayerHostFragment) parent;
        } else {
            host = null;
        }
        if (host != null) {
            if (visible) {
                FragmentContainerView container = host.container;
                if (container != null) {
                    ViewTransitions.animate(container, false, new HostVisibilityAction(host, 0));
                }
            } else {
                FragmentContainerView container = host.container;
                if (container != null) {
                    ViewTransitions.animate(container, false, new HostVisibilityAction(host, 1));
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        FragmentManager manager = this.requireActivity().getSupportFragmentManager();
        // Drops the back-stack listener added in onCreateView, so the activity stops calling into
        // a fragment that has no view.
        ArrayList list = manager.m;
        if (list != null) {
            list.remove(this.backStackListener);
        }

        // The player fragment goes into a child transaction before the field is cleared below,
        // since the reference is still needed here.
        FragmentManager fragMgr = this.getChildFragmentManager();
        androidx.fragment.app.a transaction = CommonHelpers.createTransaction(fragMgr, fragMgr);
        transaction.m(this.playerFragment);
        transaction.h();

        ExtendedWriter.setupStatusBar(this.getActivity());

        // View references are cleared, so callbacks that check for null skip their work until the
        // next onCreateView.
        this.playerFragment = null;
        this.channelAdapter = null;
        this.playerContainer = null;
        this.channelList = null;

        // The refresh task is cancelled and this fragment unsubscribed before the loader is
        // dropped, so the old loader keeps no link back to this fragment.
        EventLoader loader = this.eventLoader;
        loader.handler.removeCallbacks(loader.refreshTask);
        loader = this.eventLoader;
        loader.listeners.remove(this);
        this.eventLoader = null;

        // Pairs with registerListener in onCreateView.
        IrisRuntime.getSettingsService().unregisterListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ExtendedWriter.setupStatusBar(this.getActivity());
        this.setHostVisible(true);
        toString();
    }

    /**
     * Builds the gate once and caches it, so later changes to the arguments are ignored; the gate
     * is tied to the LIVE_TV_EVENT argument when that is an Event, and to null otherwise.
     */
    public final ParentalControl getParentalGate() {
        if (this.parentalGate == null) {
            Bundle arguments = this.getArguments();
            Event delivery = null;
            if (arguments != null) {
                // From API 33 the typed getSerializable overload is used via the helper; older
                // releases read the raw value and keep it only if it is a Event.
                if (Build.VERSION.SDK_INT >= 33) {
                    delivery = (Event) BundleCompatHelper.getLiveTvEvent(arguments);
                } else {
                    Serializable event = arguments.getSerializable("LIVE_TV_EVENT");
                    if (event instanceof Event) {
                        delivery = (Event) event;
                    } else {
                        delivery = null;
                    }
                }
            }
            // The two branches differ only in the event passed to the gate.
            if (delivery != null) {
                Context context = ServiceLocator.appContext;
                ParentalControl control = IrisRuntime.parentalControl;
                Intrinsics.checkNotNullExpressionValue(control, "getParentalControl()");
                this.parentalGate = new ParentalGate(control, delivery);
            } else {
                Context context = ServiceLocator.appContext;
                ParentalControl control = IrisRuntime.parentalControl;
                Intrinsics.checkNotNullExpressionValue(control, "getParentalControl()");
                this.parentalGate = new ParentalGate(control, null);
            }

        }
        return this.parentalGate;
    }

    @Override
    public final void onServiceEvent(ServiceEvent event) {
        if (event.source instanceof ChannelService) {
            int code = event.code;
            if ((code == 110 || code == 120 || code == 930) && getActivity() != null && isResumed()) {
                getActivity().runOnUiThread(new UpdateTask(this, 1));
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Handler handler = this.delayedSwitcher.handler;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Sends the LivePlayer screen-open event at most once until liveTrackingEvent is reset; with
     * no configured channels nothing is sent and the field stays null, so a later call tries
     * again.
     */
    public final void registerLiveTracking() {
        if (this.liveTrackingEvent == null) {
            boolean forceSubscribedChannels = CapabilityDecisions.getDefaultCapabilityDecisions().getForceSubscribedChannelsInLive();
            List channels = PlaybackConfigFactory.create(ServiceLocator.services, forceSubscribedChannels).getChannelIds();
            if (!channels.isEmpty()) {
                this.liveTrackingEvent = new ScreenOpenEvent("LivePlayer", "LivePlayer", null, null, false);
                AnalyticsHub.getInstance().track(this.liveTrackingEvent);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        ExtendedWriter.setupStatusBar(this.getActivity());
        // Clearing the field makes the next onResume send a fresh screen-open event.
        this.liveTrackingEvent = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        FragmentActivity fragmentActivity = this.getActivity();
        CastReceiverProxy castReceiverProxy = ((ApplicationActivity) fragmentActivity).getCastReceiverProxy();
        // Counts as cast playback only when every link in the session chain exists and the status
        // is 2; in that case local playback is not restarted.
        boolean chromecastPlaying = (castReceiverProxy != null
                && castReceiverProxy.getSessionManager() != null
                && castReceiverProxy.getSessionManager().c() != null
                && castReceiverProxy.getSessionManager().c().d() != null
                && castReceiverProxy.getSessionManager().c().d().g() == 2);
        if (!chromecastPlaying) {
            String channel = this.trackPreferences.getLastChannel();
            if (channel != null) {
                MediaPlayerFragment f;
                PlayerHolder holder;
                BaseSession session;
                // On Android TV, a session already in picture-in-picture keeps playing and is not
                // restarted.
                boolean pipPlaying = this.getActivity() != null
                        && this.getActivity() instanceof ApplicationActivity
                        && DeviceInfo.isAndroidTv()
                        && (f = this.playerFragment) != null
                        && (holder = f.holder) != null
                        && (session = holder.session) != null
                        && ((PlaybackSession) session).isInPip();
                if (!pipPlaying) {
                    // eventLoader exists here because onCreateView runs before onResume.
                    this.playChannel(channel, this.eventLoader.getEvent(channel));
                }
            }
        }

        // Configuration orientation 2 is landscape, which gets the fullscreen layout; every other
        // value gets the split layout.
        if (this.getActivity() != null && this.getActivity().getResources().getConfiguration().orientation == 2) {
            this.enterFullscreen();
        } else {
            this.exitFullscreen();
        }

        this.registerLiveTracking();
    }

    @Override
    public final boolean onInterceptTouch(MotionEvent event) {
        return false;
    }

    @Override
    public final void onSwipePrevious() {
        UxTestLogger.log(2, "ux_test", "live_swipe");
        // Works only with more than one channel and, when an activity exists, only in landscape.
        if (!this.hasMultipleChannels) {
            return;
        }
        if (this.getActivity() != null && this.getActivity().getResources().getConfiguration().orientation != 2) {
            return;
        }

        if (this.notSubscribedView != null) {
            this.notSubscribedView.setVisibility(View.INVISIBLE);
        }

        String currentChannelId = null;
        Channel channel = ((ChannelPlayer) this.playerFragment.playerController).channel;

        // Without a current channel there is nothing to step from, so the swipe is ignored.
        if (channel != null) {
            currentChannelId = channel.id;
        } else {
            return;
        }

        boolean forced = CapabilityDecisions.getDefaultCapabilityDecisions().getForceSubscribedChannelsInLive();

        List channels = PlaybackConfigFactory.create(ServiceLocator.services, forced).getChannelIds();
        int position = 0;

        // With [a, b, c], current b gives 0 (a), and current a gives -1, which wraps to 2 (c); an
        // id not in the list leaves 0, so the first channel plays.
        for (int i = 0; i < channels.size(); ++i) {
            if (((String) channels.get(i)).equals(currentChannelId)) {
                position = i - 1;
                break;
            }
        }

        // wrap around to the last channel
        if (position >= 0) {
            Event previous = this.eventLoader.getEvent((String) channels.get(position));
            this.playChannel((String) channels.get(position), previous);
        } else {
            position = channels.size() - 1;
            Event previous = this.eventLoader.getEvent((String) channels.get(position));
            this.playChannel((String) channels.get(position), previous);
        }

        // The selection is set again with the final, wrapped index, after playChannel has already
        // set it.
        this.channelAdapter.setSelectedChannel((String) channels.get(position));
        this.channelList.d0(position);

        // Title, icon and dial are refreshed on the player for the new channel.
        this.playerFragment.updateChannelTitle();
        this.playerFragment.loadChannelIcon();
        this.playerFragment.updateChannelDial();

        if (this.playerFragment != null) {
            this.playerFragment.showControls();
        }

    }

    /**
     * Switches to the landscape layout: hides the list and host, lets the player fill the root,
     * and locks the drawer.
     */
    public final void enterFullscreen() {
        if (!this.fullscreen) {
            this.fullscreen = true;
            HostHolder holder = this.hostHolder;
            if (holder != null) {
                holder.host.setNavigationVisible(false);
            }
        }

        // 8 is View.GONE, so the list takes no space.
        ViewUtils.setVisibility(8, this.channelList);
        this.setHostVisible(false);

        // Controls are shown only outside picture-in-picture.
        if (this.playerFragment != null && !this.playerFragment.isInPipMode()) {
            this.playerFragment.showControls();
            LivePlayerUIFragment f = this.playerFragment;
            ViewUtils.runOnUi(f, new PlayerControlRunnable(f, 2));
        }

        // -1 is MATCH_PARENT; removing the container's constraints from a clone of the root set
        // and applying it drops the anchors that exitFullscreen added.
        ConstraintParams params = new ConstraintParams(-1, -1);
        this.playerContainer.setLayoutParams(params);
        ConstraintSetBuilder cloner = new ConstraintSetBuilder();
        cloner.clone(this.rootLayout);
        int target = this.playerContainer.getId();
        cloner.constraints.remove(Integer.valueOf(target));
        cloner.applyTo(this.rootLayout);

        this.playerFragment.updateChannelTitle();
        this.playerFragment.loadChannelIcon();
        // Lock mode 1 keeps the drawer closed while fullscreen.
        DrawerLayout layout = ((ApplicationActivity) ApplicationActivity.holder.instance).drawerLayout;
        if (layout != null) {
            layout.setDrawerLockMode(1);
        }
    }

    @Override
    public final void onSwipeNext() {
        UxTestLogger.log(2, "ux_test", "live_swipe");
        if (!this.hasMultipleChannels) {
            return;
        }
        if (this.getActivity() != null && this.getActivity().getResources().getConfiguration().orientation != 2) {
            return;
        }

        if (this.notSubscribedView != null) {
            this.notSubscribedView.setVisibility(View.INVISIBLE);
        }

        String currentChannelId = null;
        Channel channel = ((ChannelPlayer) this.playerFragment.playerController).channel;

        if (channel != null) {
            currentChannelId = channel.id;
        } else {
            return;
        }

        boolean forced = CapabilityDecisions.getDefaultCapabilityDecisions().getForceSubscribedChannelsInLive();

        List channels = PlaybackConfigFactory.create(ServiceLocator.services, forced).getChannelIds();
        int position = 0;

        // With [a, b, c], current b gives 2 (c), and current c gives 3, equal to the size, which
        // wraps to 0 (a); an id not in the list leaves 0, so the first channel plays.
        for (int i = 0; i < channels.size(); ++i) {
            if (((String) channels.get(i)).equals(currentChannelId)) {
                position = i + 1;
                break;
            }
        }

        // wrap around to the first channel
        if (position < channels.size()) {
            Event next = this.eventLoader.getEvent((String) channels.get(position));
            this.playChannel((String) channels.get(position), next);
        } else if (position == channels.size()) {
            position = 0;
            Event next = this.eventLoader.getEvent((String) channels.get(position));
            this.playChannel((String) channels.get(position), next);
        }

        this.channelAdapter.setSelectedChannel((String) channels.get(position));
        this.channelList.d0(position);

        this.playerFragment.updateChannelTitle();
        this.playerFragment.loadChannelIcon();
        this.playerFragment.updateChannelDial();

        if (this.playerFragment != null) {
            this.playerFragment.showControls();
            LivePlayerUIFragment f = this.playerFragment;
            ViewUtils.runOnUi(f, new PlayerControlRunnable(f, 2));
        }

    }

    /**
     * Restores the split layout and shows navigation, list and host; pipFlag is set only when the
     * player is not already in picture-in-picture.
     */
    public final void exitFullscreen() {
        if (this.fullscreen) {
            this.fullscreen = false;
            HostHolder holder = this.hostHolder;
            if (holder != null) {
                holder.host.setNavigationVisible(true);
            }
        }

        // 0 is View.VISIBLE.
        ViewUtils.setVisibility(0, this.channelList);
        ExtendedWriter.setupStatusBar(this.getActivity());
        this.setHostVisible(true);

        LivePlayerUIFragment f = this.playerFragment;
        if (f != null) {
            if (!f.isInPipMode()) {
                f.pipFlag = Boolean.TRUE;
            }
            f.setControlsVisible(true);
        }

        // A size of 0 is match-constraint in ConstraintLayout, so the constraints below decide
        // both sizes.
        ConstraintParams params1 = new ConstraintParams(0, 0);
        this.playerContainer.setLayoutParams(params1);
        ConstraintParams params2 = new ConstraintParams(0, 0);
        this.channelList.setLayoutParams(params2);
        // player on top with a 16:9 ratio, channel list below it
        ConstraintSetBuilder constraints = new ConstraintSetBuilder();
        constraints.clone(this.rootLayout);
        constraints.connect(this.playerContainer.getId(), 3, 0, 3);
        constraints.connect(this.playerContainer.getId(), 6, 0, 6);
        constraints.connect(this.playerContainer.getId(), 7, 0, 7);
        // H,16:9 makes the height follow the width: a container 1080 px wide gets 1080 × 9 / 16 =
        // 607.5, about 608 px.
        constraints.get(this.playerContainer.getId()).layout.dimensionRatio = "H,16:9";
        // The list's top is tied to the player's bottom and its bottom to the parent, so it fills
        // the space under the player.
        constraints.connect(this.channelList.getId(), 3, this.playerContainer.getId(), 4);
        constraints.connect(this.channelList.getId(), 6, 0, 6);
        constraints.connect(this.channelList.getId(), 7, 0, 7);
        constraints.connect(this.channelList.getId(), 4, 0, 4);
        constraints.applyTo(this.rootLayout);
    }

    /**
     * Opens the extended-info screen for an event's content, sends navigation and analytics
     * events, and adds the screen to the activity's container.
     */
    public final void openExtendedInfo(Event delivery) {
        if (getActivity() == null) {
            return;
        }
        // Ignored while detached and for events without content metadata.
        ContentMetadata content = delivery.content;
        if (content == null) {
            return;
        }
        ExtendedInfoFactory factory = ExtendedInfoNav.factory;
        String contentId = content.contentId;
        String deliveryId = delivery.deliveryId;
        String title = AppUtils.getDisplayTitle(content, getContext());
        PlayerHostFragment extendedInfo = ViewUtils.newHostFragment(factory.createArgs(contentId, deliveryId, title, null));
        extendedInfo.dismissListener = new io.sentry.util.h(this, 12);
        NavigationEvent navigation = AnalyticsTracker.createNavigationEvent("LivePlayer", "APP", false, null, "ExtendedInfo", "APP", "Nav", true, null);
        AnalyticsHub.getInstance().trackNavigation(navigation);
        String label = AppUtils.getDisplayTitle(delivery.content, getContext());
        ServiceHolder2 builder = new ServiceHolder2(2);
        builder.put(AnalyticsKey.ACTION, AnalyticsAction.DELIVERY_SELECTED);
        builder.put(AnalyticsKey.NAME, "ExtendedInfo");
        builder.put(AnalyticsKey.LABEL, label);
        builder.put(AnalyticsKey.VIEW, AnalyticsView.EXTENDED_INFO);
        builder.setInteractive(false);
        builder.put(AnalyticsKey.SECTION, AnalyticsSection.LivePlayer);
        AnalyticsEvent event = builder.build();
        AnalyticsManager.getInstance().send(event);
        FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
        androidx.fragment.app.a transaction = new androidx.fragment.app.a(supportFragmentManager);
        // The tag lets onCreateView find this screen and pick the orientation mode when the view
        // is rebuilt.
        transaction.d(R.id.application_screen_container, extendedInfo, "EXTENDED_INFO_FRAGMENT_TAG", 1);
        transaction.c(null);
        transaction.f = 4097;
        transaction.g();
        // Cleared so the next registerLiveTracking call sends a new screen-open event.
        this.liveTrackingEvent = null;
    }

    @Override
    public final void resetPlayerUi() {
        if (this.getActivity() == null) {
            return;
        }

        this.getActivity().runOnUiThread(new UpdateTask(this, 0));
    }

    /**
     * Applies a new channel id list, decides which channel is selected, and decides whether
     * playback starts here.
     */
    public final void updateChannelList(List channels) {
        TrackPrefs prefs = this.trackPreferences;
        String selectedChannel = prefs.getLastChannel();
        Event noEvent = null;

        // For an empty list, the stored channel is erased, an unstopped session is deactivated,
        // and no channel stays selected.
        if (channels.isEmpty()) {
            String key = prefs.keys.getLastChannelKey();
            ((PreferenceEditor) prefs.editor).remove(key);

            MediaPlayerFragment f = this.playerFragment;
            if (f != null) {
                PlayerController controller = f.playerController;
                BaseSession playback = f.holder.session;
                if (controller != null && playback != null && !((PlaybackSession) playback).isStopped()) {
                    ((ChannelPlayer) controller).setActive(false);
                }
            }

            if (this.channelAdapter != null) {
                this.channelAdapter.channels = channels;
                this.channelAdapter.notifyDataSetChanged();
            }

            selectedChannel = null;
        } else if (selectedChannel != null && channels.contains(selectedChannel)) {
            if (this.channelAdapter != null) {
                this.channelAdapter.channels = channels;
                this.channelAdapter.setSelectedChannel(selectedChannel);
                this.channelAdapter.notifyDataSetChanged();
            }

            this.channelList.d0(channels.indexOf(selectedChannel));
        } else {
            // Otherwise the first channel is used: with stored channel x and list [a, b], a is
            // selected, played and stored as the new last channel.
            selectedChannel = (String) channels.get(0);
            if (this.channelAdapter != null) {
                this.channelAdapter.channels = channels;
                this.channelAdapter.setSelectedChannel(selectedChannel);
                this.channelAdapter.notifyDataSetChanged();
            }

            EventLoader loader = this.eventLoader;
            this.playChannel(selectedChannel, loader != null ? loader.getEvent(selectedChannel) : noEvent);
            this.channelList.d0(channels.indexOf(selectedChannel));
        }

        // Channel navigation is shown only for two or more channels; without a player,
        // hasMultipleChannels keeps its old value.
        if (this.playerFragment != null) {
            this.hasMultipleChannels = channels.size() > 1;
            LivePlayerUIFragment f = this.playerFragment;
            if (this.hasMultipleChannels) {
                f.channelNavigation.setVisibility(0);
            } else {
                f.channelNavigation.setVisibility(8);
            }
        }

        boolean empty = channels.isEmpty();
        if (this.getView() != null) {
            // The no-channels message is visible exactly when the list is empty.
            ViewUtils.setVisibility(!empty ? 8 : 0, this.getView().findViewById(R.id.fragment_live_tv_phone_error_no_channels_container));
        }

        EventLoader loader = this.eventLoader;
        // Loads events for the selected id, which is null after an empty list, then refreshes.
        if (loader != null) {
            loader.loadEvents(selectedChannel);
            this.eventLoader.refresh();
        }
    }

    /**
     * Gives the event to the player controller, or keeps it in pendingEvent until onCreateView has
     * a player.
     */
    public final void playOrQueueEvent(Event delivery) {
        MediaPlayerFragment f = this.playerFragment;
        if (f != null) {
            f.playerController.setEvent(delivery);
            PlayerController controller = this.playerFragment.playerController;
            if (controller != null) {
                controller.setEvent(delivery);
            }
        } else {
            this.pendingEvent = delivery;
        }
    }

    @Override
    public final void onStopRequested() {
        this.playerFragment.playerController.pause();
    }

    @Override
    public final void onEventsLoaded() {
        this.channelAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onSubtitleTrackChanged(String id) {
        TrackInfo track = Segment.findTrack(((PlaybackSession) this.playerFragment.holder.session).tracks, id, TrackType.SUBTITLE);
        TrackPrefs prefs = this.trackPreferences;
        if (track != null && !"und".equalsIgnoreCase(track.language)) {
            prefs.setSubtitleLanguage(this.channelAdapter.selectedId, LanguageUtils.normalize(track.language));
        } else {
            prefs.setSubtitleLanguage(this.channelAdapter.selectedId, null);
        }
    }

    @Override
    public final void onAudioTrackChanged(String id) {
        TrackInfo track = Segment.findTrack(((PlaybackSession) this.playerFragment.holder.session).tracks, id, TrackType.AUDIO);
        TrackPrefs prefs = this.trackPreferences;
        if (track != null && !"und".equalsIgnoreCase(track.language)) {
            prefs.setAudioLanguage(this.channelAdapter.selectedId, LanguageUtils.normalize(track.language));
        } else {
            prefs.setAudioLanguage(this.channelAdapter.selectedId, null);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        toString();
        boolean forceSubscribedChannels = CapabilityDecisions.getDefaultCapabilityDecisions().getForceSubscribedChannelsInLive();
        ServiceHolder2 services = ServiceLocator.services;
        Segment segment = PlaybackConfigFactory.create(services, forceSubscribedChannels);

        requireActivity().getSupportFragmentManager().addOnBackStackChangedListener(this.backStackListener);

        // Passes orientation mode 4 when no extended-info screen is in the activity's manager, and
        // 1 when one is.
        if (requireActivity().getSupportFragmentManager().findFragmentByTag("EXTENDED_INFO_FRAGMENT_TAG") == null) {
            ExtendedWriter.setScreenOrientation(this.getActivity(), 4);
        } else {
            ExtendedWriter.setScreenOrientation(this.getActivity(), 1);
        }

        // drop a player fragment left over from a previous view
        if (this.getChildFragmentManager().getFragments().size() > 0) {
            FragmentManager childFragm = this.getChildFragmentManager();
            androidx.fragment.app.a transaction = CommonHelpers.createTransaction(childFragm, childFragm);
            transaction.m((Fragment) this.getChildFragmentManager().getFragments().get(0));
            if (transaction.g) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            transaction.h = false;
            transaction.q.z(transaction, false);
        }

        View view = inflater.inflate(R.layout.fragment_live_tv_phone, container, false);
        this.playerContainer = (RelativeLayoutInterceptTouch) view.findViewById(R.id.fragment_live_tv_phone_player_container);
        this.channelList = (RecyclerView) view.findViewById(R.id.fragment_live_tv_phone_channel_list);
        this.rootLayout = (ConstraintLayout) view.findViewById(R.id.fragment_live_tv);
        this.notSubscribedView = view.findViewById(R.id.media_player_not_subscribed_layout);
        Button subscribeButton = (Button) view.findViewById(R.id.subscribeLinkPlayer);
        // The subscribe link shows only when the subscription-link feature flag is on.
        subscribeButton.setVisibility(((FeatureFlags) segment.featureFlags).isSubscriptionLinkEnabled() ? 0 : 8);
        subscribeButton.setOnClickListener(new ViewClickListener(this, 5));
        // A new loader is created only when none exists; onDestroyView clears it, so each view
        // gets its own loader subscribed to this fragment.
        if (this.eventLoader == null) {
            ChannelRepository repository = ServiceHolder2.getChannelRepository();
            ImageLoader imageLoader = ServiceLocator.imageLoader;
            ResumedChecker resumedChecker = new ResumedChecker(this, 1);
            ConfigProvider2 configProvider = ServiceHolder2.getConfigProvider();
            ParentalControl control = this.getParentalGate();
            this.eventLoader = new EventLoader(repository, imageLoader, resumedChecker, configProvider, control);
            this.eventLoader.listeners.add(this);
        }

        ParentalControl parentalControl = this.getParentalGate();
        this.channelAdapter = new ChannelListAdapter2(parentalControl);
        this.channelAdapter.programProvider = this.eventLoader;
        // Stable ids let RecyclerView keep row identity across notifyDataSetChanged calls.
        this.channelAdapter.setHasStableIds(true);
        this.channelAdapter.listener = this;
        RecyclerView.ItemAnimator itemAnimator = this.channelList.getItemAnimator();
        // Change animations are disabled only when the list's animator is a NoChangeAnimator.
        if (itemAnimator instanceof NoChangeAnimator) {
            ((NoChangeAnimator) itemAnimator).supportsChangeAnimations = false;
        }

        this.channelList.setAdapter(this.channelAdapter);
        view.getContext();
        this.channelList.setLayoutManager(new ScrollEnableLinearLayoutManager());
        this.playerContainer.setOnInterceptTouchEventListener(this);

        // A new LivePlayerController replaces any controller the player had, so each view uses the
        // current prefs, settings and parental gate.
        this.playerFragment = (LivePlayerUIFragment) this.getChildFragmentManager().findFragmentById(R.id.live_tv_player_container);
        if (this.playerFragment != null) {
            LivePlayerUIFragment player = this.playerFragment;
            FeatureFlags featureFlags = ServiceHolder2.getUserSettings();
            player.playerController = new LivePlayerController(player, this.trackPreferences, featureFlags, this.getParentalGate());
            player = this.playerFragment;
            PlayerController controller = player.playerController;
            ((LivePlayerController) controller).callbacks = this;
            // Icon and dial come from the controller's channel; the generic icon serves as
            // placeholder, as the error image, and when there is no channel.
            Channel channel = ((ChannelPlayer) controller).channel;
            if (channel != null) {
                ImageLocator logo = channel.images.logo;
                ImageRequestBuilder request = ImageRequests.with(player.getContext());
                request.placeholder = R.drawable.icon_generic_channel;
                request.source = logo;
                request.error = R.drawable.icon_generic_channel;
                request.into(player.channelIcon);
                player.channelDial.setText(((ChannelPlayer) player.playerController).channel.getDisplayNumber());
            } else {
                player.channelIcon.setImageResource(R.drawable.icon_generic_channel);
            }

            // The title shows the current program, or a not-available text when there is none.
            ContentItem program = ((ChannelPlayer) player.playerController).currentProgram;
            if (program != null) {
                player.contentTitle.setText(program.metadata.title);
            } else {
                player.contentTitle.setText(R.string.live_tv_phone_channel_list_element_event_not_available);
            }

            MediaPlayerFragment host = this.playerFragment;
            ((ChannelPlayer) host.playerController).switchHandler = new ChannelSwitchedEventsHandler(this);
            host.controls = new PlayerFragmentListener(this);

            // Replays an event that arrived before a player existed, now that the controller and
            // handlers are in place.
            if (this.pendingEvent != null) {
                this.playOrQueueEvent(this.pendingEvent);
                this.pendingEvent = null;
            }
        }

        // Pairs with unregisterListener in onDestroyView.
        IrisRuntime.getSettingsService().registerListener(this);

        // Navigation visibility follows the fullscreen flag, which keeps its value when the view
        // is recreated.
        if (this.hostHolder != null) {
            if (this.fullscreen) {
                this.hostHolder.host.setNavigationVisible(false);
            } else {
                this.hostHolder.host.setNavigationVisible(true);
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        boolean forceSubscribedChannels = CapabilityDecisions.getDefaultCapabilityDecisions().getForceSubscribedChannelsInLive();
        List channels = PlaybackConfigFactory.create(ServiceLocator.services, forceSubscribedChannels).getChannelIds();
        this.updateChannelList(channels);
    }
}
