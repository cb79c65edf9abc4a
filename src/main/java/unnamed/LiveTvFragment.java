/*
 * Runs the live TV screen: a child player fragment and a channel list, wired together in
 * onCreateView and torn down in onDestroyView. A channel change goes through selectChannel and
 * playChannel, which save the channel in TrackPrefs, restart the channel switch timer, update the
 * loader and adapter, and pass the parsed channel to the player presenter, or else show and report
 * a URL error. Incoming events go through a parental gate, built lazily from the fragment
 * arguments, before extended info opens. playbackAllowed is kept in step with the host fragment,
 * and onResume replays the last channel unless a live cast or a stalled player is found.
 */
package unnamed;

import tv.mirada.iris.domain.parental.ParentalControl;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.Event;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.MediaInfo;
import com.talletia.iptvclient.android.idmnc.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tv.mirada.iris.android.androidcomponents.common.ScrollEnableLinearLayoutManager;
import tv.mirada.iris.android.androidcomponents.live.LiveTvChannelView;
import tv.mirada.iris.android.androidcomponents.player.LivePlayerUIFragment;
import tv.mirada.iris.android.cast.CastReceiverProxy;
import tv.mirada.iris.android.cast.CastReceiverProxyProvider;
import tv.mirada.iris.android.cast.ChromecastHelper;
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity;
import tv.mirada.iris.android.televisa.live.RelativeLayoutInterceptTouch;

public class LiveTvFragment extends Fragment implements PlayerNotifier, ResultCallback, ChannelSelectionListener, ChannelSwipeListener, EventListener3, LiveTvCallbacks, PlayerStateListener {
   /**
    * Position constant; none of the methods here read it.
    */
   public static final int defaultIndex = 0;
   /**
    * Set and cleared by onEnterFullscreen and onExitFullscreen; isPortraitMode treats fullscreen
    * like portrait, so swipes are ignored while it is true.
    */
   public boolean inFullscreen;
   /**
    * Child fragment looked up in onCreateView and set to null in onDestroyView, so most callbacks
    * check it for null first.
    */
   public LivePlayerUIFragment playerFragment;
   public LiveTvChannelView channelView;
   public EventLoader channelLoader;
   public ChannelListAdapter2 channelAdapter;
   public HostHolder listener;
   /**
    * Cache filled on first call to getLiveEventParams; the loader, adapter and player controller
    * all share this one gate.
    */
   public ParentalGate liveEventHolder;
   /**
    * Holds an event that arrives before the player exists; onCreateView applies it and then clears
    * it.
    */
   public Event pendingEvent = null;
   /**
    * Guard for sendScreenView: while it is set, no new screen-open event is posted. onPause and
    * showExtendedInfo clear it so the next screen view reports again.
    */
   public ScreenOpenEvent pendingTrackEvent = null;
   public final BackStackListener backStackListener = new BackStackListener(this, 0);
   public final TrackPrefs lastChannelStore;
   public final ChannelSwitchTimer channelSwitcher;
   /**
    * True while the host may play. It changes only on a real transition, so the host fragment is
    * told once for each flip.
    */
   public boolean playbackAllowed = true;
   /**
    * Set when extended info opens; onPause and onExitFullscreen then leave the player and
    * edge-to-edge state alone.
    */
   public boolean extendedInfoShown = false;

   /**
    * Builds the track store and the channel switch timer when the fragment is created, before any
    * view exists, so playChannel can use them at any time.
    */
   public LiveTvFragment() {
      ServiceHolder2 locator = ServiceLocator.buildHelper;
      // Kept in its own field and used for last channel, audio and subtitle preferences; the timer
      // gets the result of a second getFlow call.
      this.lastChannelStore = locator.getFlow();
      ParentalControl parentalControl = IrisRuntime.parentalControl;
      TrackPrefs trackPrefs = locator.getFlow();
      TaskRunner repository = ServiceHolder2.createChannelRepository();
      this.channelSwitcher = new ChannelSwitchTimer(parentalControl, trackPrefs, repository);
   }

   @Override
   public final void onProgramSelected(Event event, int position) {
      // Does nothing when no view exists, because playerFragment is null outside onCreateView and
      // onDestroyView.
      LivePlayerUIFragment player = this.playerFragment;
      if (player != null) {
         player.showProgram(this, event, position);
      }
   }

   @Override
   public final void refreshChannels() {
      // Posts task kind 2 to the UI thread so callers on other threads can ask for a refresh.
      this.requireActivity().runOnUiThread(new LiveTvTask(this, 2));
   }

   @Override
   public final void onChannelChanged(Channel channel, Event event) {
      // Pushes both channel and event to the presenter, the channel first, so the event is set
      // against the new channel.
      LivePlayerUIFragment player = this.playerFragment;
      if (player != null) {
         ((ChannelPlaybackPresenter) player.presenter).setChannel(channel);
         this.playerFragment.presenter.setEvent(event);
      }
   }

   /**
    * Handles a request for an event's extended info. Nothing happens while an ad plays; otherwise
    * the parental gate decides between the adult disabled dialog, a PIN dialog, or opening
    * extended info directly.
    */
   @Override
   public final void deliver(Event event) {
      AnalyticsHub.getInstance().post(new ChannelEventMessage(event, 6));
      Logger2.log(2, "ux_test", "live_ei");
      boolean playingAd = false;
      boolean isCurrentEvent;
      // Any missing player, holder, session or current event throws NullPointerException. The
      // catch then marks the event as not current, and playingAd keeps whatever was set before the
      // throw.
      try {
         playingAd = ((PlaybackPresenter2) this.playerFragment.playerHolder.session).isPlayingAd();
         PlaybackPresenter2 session = (PlaybackPresenter2) this.playerFragment.playerHolder.session;
         // The event counts as current only when the player view is hidden and it equals the
         // playing event; that case skips the PIN prompt.
         isCurrentEvent = !session.playerVisible && session.currentEvent.equals(event);
      } catch (NullPointerException e) {
         isCurrentEvent = false;
      }

      if (!playingAd) {
         AccessResult access = ((ParentalGate) this.getLiveEventParams()).check(event);
         if (access == AccessResult.ADULT_DISABLED) {
            Context context = this.getContext();
            if (context != null) {
               DialogHelper.showAdultDisabledDialog(context, this);
            }
         } else if (!isCurrentEvent && access.requiresConfirmation) {
            // After a correct PIN, ConfirmCallback gets this fragment and the event to carry on
            // with.
            DialogHelper.showParentalPinDialog(this.requireActivity(), new DeferredAction2(new ConfirmCallback(this, event, 0), (String) null));
         } else {
            this.showExtendedInfo(event);
         }
      }
   }

   @Override
   public final void onDataChanged() {
      // Null after onDestroyView, so data-change callbacks after teardown are ignored.
      ChannelListAdapter2 adapter = this.channelAdapter;
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }
   }

   /**
    * Moves to the next channel in the configured list, wrapping to the first.
    */
   @Override
   public final void swipeToNextChannel() {
      Logger2.log(2, "ux_test", "live_swipe");
      // True in portrait, in any orientation other than landscape, or in fullscreen, so swipes
      // work only in landscape when not in fullscreen.
      if (this.isPortraitMode()) {
         return;
      }

      Channel current = ((ChannelPlaybackPresenter) this.playerFragment.presenter).currentChannel;
      if (current == null) {
         return;
      }

      boolean forceSubscribed = CapabilityDecisions.getDefaultCapabilityDecisions().getForceSubscribedChannelsInLive();
      // Reads the channel order fresh from the playback config on every swipe instead of using the
      // adapter's list.
      List channelIds = PlaybackConfigFactory.create(ServiceLocator.buildHelper, forceSubscribed).getChannelIds();
      int index = 0;
      boolean found;
      // leaves index one past the current channel, or 0 when it is not in the list
      do {
         if (index >= channelIds.size()) {
            index = 0;
            break;
         }

         found = ((String) channelIds.get(index)).equals(current.channelId);
         index++;
      } while (!found);

      if (index < channelIds.size()) {
         this.selectChannel(index, (String) channelIds.get(index));
      } else if (index == channelIds.size()) {
         this.selectChannel(0, (String) channelIds.get(0));
      }
   }

   /**
    * Inflates the channel list layout into the channel view and attaches the adapter. It is called
    * on each channel load, so every call does the setup again.
    */
   public final void showChannelList(int position) {
      LiveTvChannelView liveChannelView = this.channelView;
      if (liveChannelView != null) {
         ChannelListAdapter2 adapter = this.channelAdapter;
         View.inflate(liveChannelView.getContext(), R.layout.live_tv_channel_view, liveChannelView);
         liveChannelView.channelList = (RecyclerView) liveChannelView.findViewById(R.id.live_tv_channel_list);
         ((Activity) liveChannelView.getContext()).getWindowManager().getDefaultDisplay().getSize(new Point());
         liveChannelView.channelList.setAdapter(adapter);
         androidx.recyclerview.widget.c itemAnimator = liveChannelView.channelList.getItemAnimator();
         // Change animations are turned off only when the animator is a ChangeItemAnimator; other
         // animators stay as they are.
         if (itemAnimator instanceof ChangeItemAnimator) {
            ((ChangeItemAnimator) itemAnimator).supportsChangeAnimations = false;
         }

         RecyclerView list = liveChannelView.channelList;
         list.getContext();
         list.setLayoutManager(new ScrollEnableLinearLayoutManager());
         // indexOf returns -1 for a missing id, and this check skips the position call in that
         // case.
         if (position >= 0) {
            liveChannelView.channelList.d0(position);
         }

         // ChannelListListener takes the channel view and kind 1.
         liveChannelView.channelList.h(new ChannelListListener(liveChannelView, 1));
      }
   }

   @Override
   public final void onAudioTrackSelected(String trackId) {
      // Looks up the chosen audio track in the session's track registry; a missing session or
      // player throws here.
      TrackInfo track = Segment.findTrack(
         ((PlaybackPresenter2) this.playerFragment.playerHolder.session).trackRegistry,
         trackId,
         TrackType.AUDIO
      );
      TrackPrefs prefs = this.lastChannelStore;
      // A missing track, or language "und", is stored as null for the selected channel; any other
      // language is normalized first, so a track tagged "en" is saved under the adapter's
      // selectedId in its normalized form.
      if (track != null && !"und".equalsIgnoreCase(track.language)) {
         prefs.setAudioTrack(this.channelAdapter.selectedId, LanguageUtils.normalizeLanguage(track.language));
      } else {
         prefs.setAudioTrack(this.channelAdapter.selectedId, null);
      }
   }

   /**
    * Opens the extended info fragment for an event, logs it to both analytics systems, and hides
    * the player controls.
    */
   public final void showExtendedInfo(Event event) {
      if (this.getActivity() == null) {
         return;
      }

      Content content = event.content;
      // Events without content are ignored, since the title and label come from it.
      if (content == null) {
         return;
      }

      String title = content.title;
      String channelName = event.channelName;
      String localizedTitle = AppUtils.localizedTitle(content, this.getContext());
      ContentHostFragment extendedInfo = ViewUtils2.newInstance(ExtendedInfoArgs.build(title, channelName, localizedTitle, null));
      // The callback receives this fragment with kind 11.
      extendedInfo.callback = new io.sentry.util.h(this, 11);
      // Checked again after the fragment is built, because the transaction needs the activity's
      // fragment manager.
      if (this.getActivity() == null) {
         return;
      }

      androidx.fragment.app.p fragmentManager = this.getActivity().getSupportFragmentManager();
      // The transaction on the activity's fragment manager is built with the new fragment, the
      // application_screen_container id and the EXTENDED_INFO_FRAGMENT_TAG tag.
      androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
      transaction.f = 4097;
      transaction.d(R.id.application_screen_container, extendedInfo, "EXTENDED_INFO_FRAGMENT_TAG", 1);
      transaction.c(null);
      transaction.g();
      AnalyticsHub.getInstance().logEvent(Analytics4.buildEvent("LivePlayer", "APP", false, (EventAction) null, "ExtendedInfo", "APP", "Nav", true, (String) null));
      Content eventContent = event.content;
      // Second analytics path: the builder collects action, name, label, view and section, and
      // takeState passes the result to track.
      ServiceHolder2 builder = new ServiceHolder2(2);
      builder.putSetting(EventField.ACTION, EventAction.DELIVERY_SELECTED);
      builder.putSetting(EventField.NAME, "ExtendedInfo");
      String label = AppUtils.localizedTitle(eventContent, this.getContext());
      builder.putSetting(EventField.LABEL, label);
      builder.putSetting(EventField.VIEW, EventView.EXTENDED_INFO);
      builder.setRootFlag(false);
      builder.putSetting(EventField.SECTION, SectionType.LivePlayer);
      Analytics2.getInstance().track(builder.takeState());
      // Sets the flag, clears the screen view guard so the next sendScreenView posts again, and
      // calls updatePlayerState so the host is told playback is no longer allowed.
      this.extendedInfoShown = true;
      this.pendingTrackEvent = null;
      this.updatePlayerState();
      if (this.getActivity() != null) {
         LivePlayerUIFragment player = this.playerFragment;
         // Removes the pending auto-hide runnable before hiding, so the controls stay hidden.
         player.handler.removeCallbacks(player.hideRunnable);
         player.setControlsVisible(false);
      }
   }

   /**
    * Builds the parental gate once and caches it. It uses the Event under LIVE_TV_EVENT in the
    * arguments when present, and otherwise a gate with a null event.
    */
   public final ParentalControl getLiveEventParams() {
      if (this.liveEventHolder == null) {
         Bundle arguments = this.getArguments();
         if (arguments != null) {
            Event event;
            // From API 33 on, the bundle is read through BundleHelper; older versions use the
            // untyped getSerializable and an instanceof check, so a value of the wrong type yields
            // null.
            if (Build.VERSION.SDK_INT >= 33) {
               event = (Event) BundleHelper.getSerializableCompat(arguments);
            } else {
               Serializable serializable = arguments.getSerializable("LIVE_TV_EVENT");
               if (serializable instanceof Event) {
                  event = (Event) serializable;
               } else {
                  event = null;
               }
            }

            if (event != null) {
               Context context = ServiceLocator.applicationContext;
               ParentalControl parentalControl = IrisRuntime.parentalControl;
               this.liveEventHolder = new ParentalGate(parentalControl, event);
               return this.liveEventHolder;
            }
         }

         Context context = ServiceLocator.applicationContext;
         ParentalControl parentalControl = IrisRuntime.parentalControl;
         this.liveEventHolder = new ParentalGate(parentalControl, (Event) null);
      }

      return this.liveEventHolder;
   }

   /**
    * Turns playbackAllowed from true to false and tells the host once; repeated calls do nothing
    * until onEnterFullscreen or onPause set it back to true.
    */
   public final void updatePlayerState() {
      if (this.playbackAllowed) {
         this.playbackAllowed = false;
         HostHolder host = this.listener;
         if (host != null) {
            host.fragment.updatePlayerState(false);
         }
      }
   }

   @Override
   public final void onEvent(ChangeEvent event) {
      if (event.source instanceof ErrorPayload) {
         int code = event.code;
         // Only error payloads with codes 110, 120 or 930 are handled, and only while the fragment
         // is attached and resumed; the task then runs on the UI thread.
         if ((code == 110 || code == 120 || code == 930) && this.getActivity() != null && this.isResumed()) {
            this.getActivity().runOnUiThread(new LiveTvTask(this, 1));
         }
      }
   }

   public final boolean isPortraitMode() {
      boolean portrait;
      // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE. Any other value counts as
      // portrait. With no activity the result is false unless in fullscreen.
      if (this.getActivity() != null && this.getActivity().getResources().getConfiguration().orientation != 2) {
         portrait = true;
      } else {
         portrait = false;
      }

      return portrait || this.inFullscreen;
   }

   /**
    * Posts one LivePlayer screen-open event per guard cycle, and only when the configured channel
    * list is not empty.
    */
   public final void sendScreenView() {
      if (this.pendingTrackEvent == null) {
         boolean forceSubscribed = CapabilityDecisions.getDefaultCapabilityDecisions().getForceSubscribedChannelsInLive();
         if (!PlaybackConfigFactory.create(ServiceLocator.buildHelper, forceSubscribed).getChannelIds().isEmpty()) {
            this.pendingTrackEvent = new ScreenOpenEvent("LivePlayer", "LivePlayer", (String) null, (String) null, false);
            AnalyticsHub.getInstance().post(this.pendingTrackEvent);
         }
      }
   }

   /**
    * Plays a channel. It saves it as the last channel, restarts the switch timer, marks it
    * selected in loader and adapter, and either starts stream loading or reports a URL error.
    */
   public final void playChannel(String channelId, Event event) {
      TrackPrefs prefs = this.lastChannelStore;
      // The id is saved before playback starts, so onResume and onChannelsLoaded can find it even
      // if loading fails.
      prefs.save(channelId, false);
      ChannelSwitchTimer switcher = this.channelSwitcher;
      Handler handler = switcher.handler;
      // Clearing the handler first means only the latest channel's action stays pending; it fires
      // 20000 ms (20 s) after the last call unless onStop clears it.
      handler.removeCallbacksAndMessages(null);
      handler.postDelayed(new ActionRunnable(switcher, event, channelId), 20000L);
      EventLoader loader = this.channelLoader;
      if (loader != null) {
         loader.setSelectedChannel(channelId);
      }

      ChannelListAdapter2 adapter = this.channelAdapter;
      if (adapter != null) {
         adapter.setSelectedChannel(channelId);
      }

      if (this.playerFragment != null) {
         // The channel and event reach the presenter even when the channel is invalid, so the UI
         // shows what was asked for.
         Channel channel = ChannelUrlParser.parseChannel(channelId);
         ((ChannelPlaybackPresenter) this.playerFragment.presenter).setChannel(channel);
         this.playerFragment.presenter.setEvent(event);
         if (ChannelUrlParser.isValid(channel)) {
            ChannelPlaybackPresenter presenter = this.playerFragment.presenter instanceof ChannelPlaybackPresenter
               ? (ChannelPlaybackPresenter) this.playerFragment.presenter
               : null;
            // StreamLoader gets the presenter only when it is a ChannelPlaybackPresenter, and null
            // otherwise.
            new StreamLoader(channel, event, prefs, presenter).execute(new Void[0]);
         } else {
            // Invalid channel: show an error dialog, report it to analytics, stop the loading
            // state, and show the same message in the player.
            Integer messageRes = R.string.iris_error_player_url;
            Integer codeRes = R.string.iris_error_player_url_generic_code;
            AppUtils.showErrorDialog(this.getChildFragmentManager(), messageRes, codeRes, (Integer) null);
            String errorCode = this.getString(R.string.iris_error_player_url_generic_code);
            String errorMessage = this.getString(R.string.iris_error_player_url);
            MediaStreamService streamService = IrisRuntime.mediaStreamService;
            // Locked on the tracker class, so setting reported and sending the report happen
            // together for concurrent callers.
            synchronized (PlaybackErrorTracker.class) {
               PlaybackErrorReport report = PlaybackErrorTracker.createReport(1, event, (PlaybackStreamService) streamService);
               report.channel = channel;
               report.errorType = 1;
               report.timestamp = new Date();
               PlaybackErrorTracker.reported = false;
               Analytics4 hub = AnalyticsHub.getInstance();
               report.errorCode = errorCode;
               report.errorMessage = errorMessage;
               hub.reportError(report, null);
            }

            ((ChannelPlaybackPresenter) this.playerFragment.presenter).setLoading(false);
            LivePlayerUIFragment player = this.playerFragment;
            String title = this.getString(R.string.iris_error_player_url);
            String detail = this.getString(R.string.iris_error_player_url_generic_code);
            ViewUtils2.runOnUi(player, new DispatchTask(22, player, title, detail));
         }
      }
   }

   @Override
   public final void onPlaybackStopped() {
      if (this.getActivity() == null) {
         return;
      }

      // Posts task kind 0 to the UI thread; nothing is posted when the fragment is detached.
      this.getActivity().runOnUiThread(new LiveTvTask(this, 0));
   }

   /**
    * Called from swipes and the channel list. It plays the channel with the loader's current
    * event, refreshes the player title, dial and icon, and passes the position to the list.
    */
   public final void selectChannel(int position, String channelId) {
      // channelLoader is used without a null check, so this needs a live view.
      this.playChannel(channelId, this.channelLoader.getCurrentEvent(channelId));
      this.channelAdapter.setSelectedChannel(channelId);
      LivePlayerUIFragment player = this.playerFragment;
      if (player != null) {
         player.updateChannelTitle();
         this.playerFragment.updateChannelDial();
         this.playerFragment.loadChannelIcon();
         LivePlayerUIFragment current = this.playerFragment;
         // PlayerControlRunnable kind 2 runs through runOnUi on the player.
         ViewUtils2.runOnUi(current, new PlayerControlRunnable(current, 2));
      }

      LiveTvChannelView liveChannelView = this.channelView;
      if (liveChannelView != null) {
         RecyclerView list = liveChannelView.channelList;
         if (list != null) {
            list.d0(position);
         }
      }
   }

   /**
    * Handles the configured channel ids in three cases: an empty list clears the selection, a
    * stored channel still in the list is reselected without replay, and otherwise the first
    * channel is selected and played.
    */
   public final void onChannelsLoaded(List channelIds) {
      TrackPrefs prefs = this.lastChannelStore;
      String selected = prefs.getLastChannel();
      boolean empty = channelIds.isEmpty();
      if (empty) {
         // With no channels, the value read from channelSource is written to channelSink, and the
         // loading state is turned off if a session is not stopped.
         String stored = prefs.channelSource.read();
         ((PreferenceStore) prefs.channelSink).store(stored);
         LivePlayerUIFragment player = this.playerFragment;
         if (player != null) {
            PlaybackPresenter2 session = (PlaybackPresenter2) player.playerHolder.session;
            if (session != null && !session.isStopped()) {
               ((ChannelPlaybackPresenter) this.playerFragment.presenter).setLoading(false);
            }
         }

         selected = null;
      } else if (selected != null && channelIds.contains(selected)) {
         ChannelListAdapter2 adapter = this.channelAdapter;
         if (adapter != null) {
            adapter.channelIds = channelIds;
            adapter.setSelectedChannel(selected);
            this.channelAdapter.notifyDataSetChanged();
         }

         this.showChannelList(channelIds.indexOf(selected));
      } else {
         // Fallback: ids [X, Y] with no stored channel, or a stored channel not in the list,
         // select X at position 0 and play it.
         selected = (String) channelIds.get(0);
         ChannelListAdapter2 adapter = this.channelAdapter;
         if (adapter != null) {
            adapter.channelIds = channelIds;
            adapter.setSelectedChannel(selected);
            this.channelAdapter.notifyDataSetChanged();
         }

         this.showChannelList(channelIds.indexOf(selected));
         EventLoader loader = this.channelLoader;
         this.playChannel(selected, loader != null ? loader.getCurrentEvent(selected) : null);
      }

      boolean noChannels = channelIds.isEmpty();
      if (this.getView() != null) {
         // The no-channels container is shown (0) only for an empty list and made invisible (4)
         // otherwise.
         ViewUtils2.setVisibility(!noChannels ? 4 : 0, this.getView().findViewById(R.id.fragment_live_tv_phone_error_no_channels_container));
      }

      EventLoader loader = this.channelLoader;
      if (loader != null) {
         // selected may be null here for an empty list; the loader refreshes either way.
         loader.setSelectedChannel(selected);
         this.channelLoader.refresh();
      }
   }

   /**
    * Applies the event to the player presenter at once, or keeps it in pendingEvent until
    * onCreateView finds the player.
    */
   public final void setPendingEvent(Event event) {
      LivePlayerUIFragment player = this.playerFragment;
      if (player != null) {
         player.presenter.setEvent(event);
         if (this.playerFragment.presenter != null) {
            this.playerFragment.presenter.setEvent(event);
         }
      } else {
         this.pendingEvent = event;
      }
   }

   /**
    * Never consumes intercepted touches, so they go on to the child views.
    */
   @Override
   public final boolean onTouchIntercepted(MotionEvent event) {
      return false;
   }

   /**
    * Marks fullscreen and, if playback was not allowed, allows it and tells the host once.
    */
   @Override
   public final void onEnterFullscreen() {
      this.inFullscreen = true;
      if (!this.playbackAllowed) {
         this.playbackAllowed = true;
         HostHolder host = this.listener;
         if (host != null) {
            host.fragment.updatePlayerState(true);
         }
      }

      ExtendedWriter.setupStatusBar(this.getActivity());
   }

   @Override
   public final void onControlsHidden() {
   }

   @Override
   public final void stopPlayback() {
      // Needs the player fragment, so it is only valid while the view exists.
      this.playerFragment.presenter.stop();
   }

   @Override
   public final void onAdapterRefresh() {
      ChannelListAdapter2 adapter = this.channelAdapter;
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }
   }

   @Override
   public final void onSubtitleTrackSelected(String trackId) {
      // Same lookup as the audio case, but for subtitles: "und" or a missing track stores null for
      // the selected channel.
      TrackInfo track = Segment.findTrack(
         ((PlaybackPresenter2) this.playerFragment.playerHolder.session).trackRegistry,
         trackId,
         TrackType.SUBTITLE
      );
      TrackPrefs prefs = this.lastChannelStore;
      if (track != null && !"und".equalsIgnoreCase(track.language)) {
         prefs.setSubtitleTrack(this.channelAdapter.selectedId, LanguageUtils.normalizeLanguage(track.language));
      } else {
         prefs.setSubtitleTrack(this.channelAdapter.selectedId, null);
      }
   }

   /**
    * Builds the view and wires the player, channel loader and adapter. onViewCreated then loads
    * the channels, and onDestroyView undoes this setup.
    */
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      boolean forceSubscribed = CapabilityDecisions.getDefaultCapabilityDecisions().getForceSubscribedChannelsInLive();
      ServiceHolder2 locator = ServiceLocator.buildHelper;
      Segment config = PlaybackConfigFactory.create(locator, forceSubscribed);
      // The back stack listener registered here is removed in onDestroyView.
      this.requireActivity().getSupportFragmentManager().b(this.backStackListener);
      if (this.getChildFragmentManager().J().size() > 0) {
         // drop the player fragment left from an earlier view and commit right away
         androidx.fragment.app.p childFragmentManager = this.getChildFragmentManager();
         androidx.fragment.app.a transaction = CommonHelpers.beginTransaction(childFragmentManager, childFragmentManager);
         // Only the first child fragment is removed, and it is committed before the layout is
         // inflated.
         transaction.m((Fragment) this.getChildFragmentManager().J().get(0));
         if (transaction.g) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
         }

         transaction.h = false;
         transaction.q.z(transaction, false);
      }

      // The player fragment is found after inflation, by the live_tv_player id, in the child
      // fragment manager.
      View view = inflater.inflate(R.layout.fragment_live_tv, container, false);
      if (this.getActivity() == null) {
         return view;
      }

      ExtendedWriter.setupEdgeToEdge(this.getActivity());
      this.playerFragment = (LivePlayerUIFragment) this.getChildFragmentManager().E(R.id.live_tv_player);
      Event pending = this.pendingEvent;
      // Applies an event that was delivered before the player existed.
      if (pending != null) {
         this.setPendingEvent(pending);
         this.pendingEvent = null;
      }

      this.channelView = (LiveTvChannelView) view.findViewById(R.id.live_tv_channel_view);
      Button subscribeButton = (Button) view.findViewById(R.id.subscribeLinkPlayer);
      // Visibility 0 (visible) when the feature flag is on, 8 (gone) when it is off.
      subscribeButton.setVisibility(((FeatureFlags) config.featureFlags).isEnabled() ? 0 : 8);
      subscribeButton.setOnClickListener(new ViewClickListener(this, 4));
      LivePlayerUIFragment player = this.playerFragment;
      if (player != null) {
         this.channelView.setLivePlayerUIFragment(player);
         LivePlayerUIFragment livePlayer = this.playerFragment;
         FeatureFlags featureFlags = ServiceHolder2.createFeatureFlags();
         ParentalControl parentalControl = this.getLiveEventParams();
         TrackPrefs prefs = this.lastChannelStore;
         // The controller shares the track store and the parental gate with the rest of the
         // screen, and this fragment gets its live TV, playback and control callbacks.
         livePlayer.presenter = new LivePlayerController(livePlayer, prefs, featureFlags, parentalControl);
         LivePlayerUIFragment currentPlayer = this.playerFragment;
         ((LivePlayerController) currentPlayer.presenter).liveTvCallback = this;
         ((ChannelPlaybackPresenter) currentPlayer.presenter).callback = this;
         currentPlayer.controls = this;
         if (currentPlayer.playerHolder != null) {
            ((PlaybackPresenter2) currentPlayer.playerHolder.session).pendingCallbacks.add(this.channelView);
         }
      }

      ((RelativeLayoutInterceptTouch) view.findViewById(R.id.liveTvFragmentParent)).setOnInterceptTouchEventListener(this);
      // Paired with removeListener in onDestroyView, so settings events reach this fragment only
      // while the view exists.
      IrisRuntime.getSettingsService().addListener(this);
      // The loader is created only when absent. onDestroyView sets it to null, so each new view
      // gets a new loader.
      if (this.channelLoader == null) {
         TaskRunner repository = ServiceHolder2.createChannelRepository();
         ImageLoader executor = ServiceLocator.miradaExecutor;
         ChannelListCallback callback = new ChannelListCallback(this, 0);
         ConfigProvider2 eventService = ServiceHolder2.createEventService();
         ParentalControl parentalControl = this.getLiveEventParams();
         this.channelLoader = new EventLoader(repository, executor, callback, eventService, parentalControl);
         this.channelLoader.listeners.add(this);
      }

      ParentalControl parentalControl = this.getLiveEventParams();
      // A new adapter is made for each view and shares the loader and the gate. Stable ids are set
      // before any data arrives.
      ChannelListAdapter2 adapter = new ChannelListAdapter2(parentalControl);
      this.channelAdapter = adapter;
      adapter.eventLoader = this.channelLoader;
      adapter.selectionListener = this;
      adapter.setHasStableIds(true);
      // Ends the view setup with playbackAllowed false and the host told once.
      this.updatePlayerState();
      return view;
   }

   /**
    * Undoes onCreateView: it removes listeners, drops the player fragment, stops the loader's
    * pending runnable, and reapplies the host's insets padding.
    */
   @Override
   public final void onDestroyView() {
      ContentHostFragment host = null;
      this.channelView = null;
      ArrayList backStackListeners = this.requireActivity().getSupportFragmentManager().m;
      if (backStackListeners != null) {
         // The activity's listener list may be null; the removal happens only when it exists.
         backStackListeners.remove(this.backStackListener);
      }

      androidx.fragment.app.p childFragmentManager = this.getChildFragmentManager();
      androidx.fragment.app.a transaction = CommonHelpers.beginTransaction(childFragmentManager, childFragmentManager);
      transaction.m(this.playerFragment);
      transaction.h();
      this.playerFragment = null;
      this.channelAdapter = null;
      // The fragment stops listening before the loader is stopped and dropped, so no callback
      // arrives on a half-torn-down fragment.
      this.channelLoader.listeners.remove(this);
      EventLoader loader = this.channelLoader;
      loader.handler.removeCallbacks(loader.runnable);
      this.channelLoader = null;
      IrisRuntime.getSettingsService().removeListener(this);
      Fragment parentFragment = this.getParentFragment();
      if (parentFragment instanceof ContentHostFragment) {
         host = (ContentHostFragment) parentFragment;
      }

      if (host != null) {
         FragmentContainerView hostContainer = host.container;
         if (hostContainer != null) {
            // HostInsetsListener kind 0 here and kind 1 in onViewCreated are the two listener
            // kinds this class passes for the host container.
            ElementsMappers.applyWindowInsetsPadding(hostContainer, false, new HostInsetsListener(host, 0));
         }
      }

      super.onDestroyView();
   }

   @Override
   public final void onPause() {
      super.onPause();
      ExtendedWriter.setupStatusBar(this.getActivity());
      // Playback is allowed again only when no extended info is open, the app is in the
      // background, and playback was not allowed.
      if (!this.extendedInfoShown && !AppContext.isAppForeground() && !this.playbackAllowed) {
         this.playbackAllowed = true;
         HostHolder host = this.listener;
         if (host != null) {
            host.fragment.updatePlayerState(true);
         }
      }

      // Cleared so the next onResume posts a new screen-open event.
      this.pendingTrackEvent = null;
   }

   @Override
   public final void onResume() {
      // Checks whether a cast session is playing live content; if not, it replays the last channel
      // unless the local player is stalled.
      super.onResume();
      this.playerFragment.refreshPlayer();
      CastReceiverProxy castReceiverProxy = ((ApplicationActivity) this.getActivity()).getCastReceiverProxy();
      boolean castingLive;
      if (castReceiverProxy != null && castReceiverProxy.getSessionManager() != null
            && castReceiverProxy.getSessionManager().c() != null
            && castReceiverProxy.getSessionManager().c().d() != null) {
         MediaInfo info = castReceiverProxy.getSessionManager().c().d().e();
         if (info != null) {
            JSONObject customData = info.w;
            if (customData != null) {
               try {
                  String contentType = customData.getString("contentType");
                  // Live casting needs state value 2 and a contentType of "LIVE" in the media's
                  // custom data; a missing key throws JSONException and counts as not casting.
                  castingLive = castReceiverProxy.getSessionManager().c().d().g() == 2 && contentType.equals("LIVE");
               } catch (JSONException e) {
                  castingLive = false;
               }
            } else {
               castingLive = false;
            }
         } else {
            castingLive = false;
         }
      } else {
         castingLive = false;
      }

      if (!castingLive) {
         boolean stalled = true;
         LivePlayerUIFragment player;
         // stalled stays true only when the activity is an ApplicationActivity, the app is in the
         // foreground, and an existing player session reports isStalled.
         if (this.getActivity() == null || !(this.getActivity() instanceof ApplicationActivity) || !AppContext.isAppForeground()
               || (player = this.playerFragment) == null || player.playerHolder == null
               || player.playerHolder.session == null
               || !((PlaybackPresenter2) player.playerHolder.session).isStalled()) {
            stalled = false;
         }

         if (!stalled) {
            String channelId = this.lastChannelStore.getLastChannel();
            if (channelId != null) {
               // Replays the stored channel with the loader's current event.
               this.playChannel(channelId, this.channelLoader.getCurrentEvent(channelId));
            }
         }
      }

      this.sendScreenView();
   }

   @Override
   public final void onStop() {
      super.onStop();
      // Cancels the pending channel switch action, which playChannel would otherwise fire 20 s
      // later.
      this.channelSwitcher.handler.removeCallbacksAndMessages(null);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      boolean forceSubscribed = CapabilityDecisions.getDefaultCapabilityDecisions().getForceSubscribedChannelsInLive();
      // Needs the adapter and loader from onCreateView, since onChannelsLoaded fills the adapter
      // and refreshes the loader.
      this.onChannelsLoaded(PlaybackConfigFactory.create(ServiceLocator.buildHelper, forceSubscribed).getChannelIds());
      Fragment parentFragment = this.getParentFragment();
      ContentHostFragment host;
      if (parentFragment instanceof ContentHostFragment) {
         host = (ContentHostFragment) parentFragment;
      } else {
         host = null;
      }

      if (host != null) {
         FragmentContainerView hostContainer = host.container;
         if (hostContainer != null) {
            ElementsMappers.applyWindowInsetsPadding(hostContainer, false, new HostInsetsListener(host, 1));
         }
      }

      ElementsMappers.applyWindowInsets(
         view.findViewById(R.id.media_player_visibility_layout),
         new PlayerInsetsListener(this, 2)
      );
   }

   /**
    * Sends the channel to the cast device when a session is in state 2 or 4 with live content.
    * Otherwise, or on a JSON error, the event is kept through setPendingEvent.
    */
   @Override
   public final void deliverToPlayer(String channelId, Event event) {
      CastReceiverProxyProvider provider = (ApplicationActivity) this.getActivity();
      if (provider != null && provider.getCastReceiverProxy() != null
            && provider.getCastReceiverProxy().getSessionManager().c() != null
            && provider.getCastReceiverProxy().getSessionManager().c().d() != null) {
         int playerState = provider.getCastReceiverProxy().getSessionManager().c().d().g();
         if (playerState == 2 || playerState == 4) {
            try {
               if (ChromecastHelper.contentIsLive(provider.getCastReceiverProxy().getSessionManager().c().d().e())) {
                  Channel channel = ChannelUrlParser.parseChannel(channelId);
                  this.playerFragment.playerHolder.playStream(channel, event);
                  ChannelListAdapter2 adapter = this.channelAdapter;
                  if (adapter != null) {
                     adapter.setSelectedChannel(channelId);
                  }

                  // Returns after casting, so the event is not also kept for local playback.
                  return;
               }
            } catch (JSONException e) {
               e.printStackTrace();
               this.setPendingEvent(event);
               return;
            }
         }

         this.setPendingEvent(event);
      } else {
         this.setPendingEvent(event);
      }
   }

   @Override
   public final void onExitFullscreen() {
      // Cleared before the activity check, so fullscreen state stays right even when detached.
      this.inFullscreen = false;
      if (this.getActivity() == null) {
         return;
      }

      // Turns off playback permission when leaving fullscreen, the reverse of onEnterFullscreen.
      this.updatePlayerState();
      if (!this.extendedInfoShown) {
         ExtendedWriter.setupEdgeToEdge(this.getActivity());
         LivePlayerUIFragment player = this.playerFragment;
         if (player != null) {
            // Unless extended info is open, restores edge-to-edge, cancels the controls hide
            // timer, and makes the swipe layout invisible (4).
            CountDownTimer timer = player.hideTimer;
            if (timer != null) {
               timer.cancel();
            }

            player.swipeableLayout.setVisibility(4);
         }
      }
   }

   @Override
   public final boolean onPlayerTouch(MotionEvent event) {
      // Never consumes player touches.
      return false;
   }

   @Override
   public final void showChannelInfo() {
      // Opens the channel action dialog for the adapter's selected channel; an id with no channel
      // in the repository opens nothing.
      String channelId = this.channelAdapter.selectedId;
      PlayerSettings settings = ((ChannelPlaybackPresenter) this.playerFragment.presenter).getSettings();
      Channel channel = ServiceHolder2.createChannelRepository().getRepository().findChannel(channelId);
      if (channel != null) {
         new ChannelActionDialog(this, channel, settings, new ChannelActionCallback(this, 0));
      }
   }

   /**
    * Moves to the previous channel in the configured list, wrapping to the last.
    */
   @Override
   public final void swipeToPreviousChannel() {
      Logger2.log(2, "ux_test", "live_swipe");
      if (this.isPortraitMode()) {
         return;
      }

      Channel current = ((ChannelPlaybackPresenter) this.playerFragment.presenter).currentChannel;
      if (current == null) {
         return;
      }

      boolean forceSubscribed = CapabilityDecisions.getDefaultCapabilityDecisions().getForceSubscribedChannelsInLive();
      List channelIds = PlaybackConfigFactory.create(ServiceLocator.buildHelper, forceSubscribed).getChannelIds();
      int index = 0;
      // Trace with ids [A, B, C]: current B gives index 0, so A is picked; current A gives -1,
      // which wraps to 2, so C is picked; an id not in the list leaves index 0, so A is picked.
      for (int i = 0; i < channelIds.size(); i++) {
         if (((String) channelIds.get(i)).equals(current.channelId)) {
            index = i - 1;
            break;
         }
      }

      if (index < 0) {
         index = channelIds.size() - 1;
      }

      this.selectChannel(index, (String) channelIds.get(index));
   }

   @Override
   public final void stopPlaybackOnExit() {
      // Same as stopPlayback; needs the player fragment.
      this.playerFragment.presenter.stop();
   }

   @Override
   public final void deliverNamed(String channelId, Event event) {
      // Logs the channel event and then plays the channel directly, with no parental check in this
      // method.
      AnalyticsHub.getInstance().post(new ChannelEventMessage(event, 6));
      this.playChannel(channelId, event);
   }
}
