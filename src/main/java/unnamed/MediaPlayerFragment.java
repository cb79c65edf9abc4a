/*
 * Hosts a player screen: onCreateView builds the playback session graph once, stores it in
 * playerHolder, attaches that holder through a child fragment transaction and wires the
 * play/pause, volume, send-to-TV, language and cast controls. Control visibility flows through
 * setControlsVisible and PlayerControlRunnable tasks posted on a main-looper handler, with a
 * five-second auto-hide re-armed whenever the controls appear. Lifecycle callbacks pair the
 * registration of the settings observer, cast listener and picture-in-picture receiver with their
 * removal. On TV devices picture-in-picture swaps the controls for remote actions that send
 * "media_control" broadcasts. presenter must be set before onStart, which dereferences it.
 */
package unnamed;

import tv.mirada.iris.domain.network.NetworkMonitor;
import tv.mirada.iris.android.player.PlayerFactory;
import android.app.Application;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.mediarouter.app.MediaRouteButton;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import tv.mirada.iris.android.cast.CastReceiverProxy;
import tv.mirada.iris.android.cast.CastReceiverProxyProvider;
import tv.mirada.iris.android.cast.ChromecastHelper;
import tv.mirada.iris.android.cast.ExpandedControlLauncher;
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity;

public class MediaPlayerFragment extends BaseFragment implements PlayerFragmentApi, CastReceiverProxy.CastReceiverProxyListener,
		PlaybackEventListener, PlayerListener {

	public static final int INITIAL_STATE = 0;
	public PlayerController presenter;
	public RelativeLayout rootView;
	public Button playPauseButton;
	public SeekBar volumeSeekBar;
	/**
	 * Current STREAM_MUSIC index, read in initViews and written back by applyVolume; it is cast to
	 * int on both paths.
	 */
	public float volume = 0;
	public AudioManager audioManager;
	public ViewGroup visibilityLayout;
	public TextView currentTimeText;
	public TextView durationText;
	public RelativeLayout progressBarContainer;
	/**
	 * Gate for showing controls: while false, setControlsVisible(true) changes nothing.
	 * restoreControls and the picture-in-picture exit path set it only when the activity is not in
	 * picture-in-picture, and prepareForPip may clear it.
	 */
	public Boolean pipFlag = false;
	public ImageView sendToTvButton;
	public PlaybackDeliveryPresenter mediaSource;
	public PlaybackDataSource dataSource;
	public PlayerFactory playerFactory;
	/**
	 * Both handlers use the main looper; this one carries the control tasks, the auto-hide timer
	 * and progressTask.
	 */
	public Handler handler;
	public Handler uiHandler;
	public io.sentry.cache.f cacheEntry;
	public PlayerHolder playerHolder;
	public boolean autoHide = true;
	public boolean pendingSeek = false;
	/**
	 * Mode-5 control task; onResume reposts it for stalled playback, and onPause (phones) or
	 * onStop (TV) cancels it.
	 */
	public PlayerControlRunnable progressTask;
	public PlayerControlsCallbacks callbacks;
	public SettingsObserver settingsObserver;
	public VolumeController volumeController;
	/**
	 * Created once per view build, so scheduleAutoHide and onDestroy always post and cancel the
	 * same instance.
	 */
	public PlayerControlRunnable hideControlsTask;
	public ScaleMode resizeMode = ScaleMode.RESIZE_MODE_PILLARBOX;
	/**
	 * Reused by every updatePipActions call, so each call replaces the previous action list.
	 */
	public final PictureInPictureParams.Builder pipParamsBuilder = new PictureInPictureParams.Builder();
	/**
	 * Non-null only while registered; the null checks keep unregisterReceiver, which throws for a
	 * receiver that is not registered, from running twice.
	 */
	public PipActionReceiver pipActionReceiver = null;
	public ImageView languageButton;


	/**
	 * Walks the manager's fragments depth-first through every child manager and dismisses each
	 * DialogFragment with state loss allowed, so dismissal does not throw after state has been
	 * saved, as can happen when entering picture-in-picture.
	 */
	public static void dismissFragmentDialogs(FragmentManager fm) {
		if (fm == null) return;

		List<Fragment> fragments = fm.getFragments();
		if (fragments == null) return;

		for (Fragment fragment : fragments) {
			if (fragment instanceof DialogFragment) {
				((DialogFragment) fragment).dismissAllowingStateLoss();
			}

			FragmentManager childFm = fragment.getChildFragmentManager();
			if (childFm != null) {
				dismissFragmentDialogs(childFm);
			}
		}
	}

	/**
	 * Splits milliseconds into hours, minutes mod 60 and seconds mod 60: 3,725,000 ms gives 1 h,
	 * 62 − 60 = 2 min and 3725 − 3720 = 5 s, so "01:02:05". Hours are not wrapped and %02d only
	 * pads, so 100 hours prints "100:00:00".
	 */
	public static String formatTime(long millis) {
		String format = String.format(Locale.getDefault(), "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)), (TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))));
		return format;
	}

	/**
	 * Posts all runnables as one RunnableBatch message, so they are queued on the main thread as a
	 * single unit whatever thread calls this.
	 */
	public final void postToHandler(Runnable... runnables) {
		handler.post(new RunnableBatch(this, runnables, 1));
	}

	/**
	 * Removing first keeps at most one pending hide, so every call restarts the full 5000 ms
	 * countdown instead of stacking timers.
	 */
	public final void scheduleAutoHide() {
		handler.removeCallbacks(hideControlsTask);
		handler.postDelayed(hideControlsTask, 5000);
	}

	@Override
	public void hideControls() {
		// Deferred through the handler instead of touching views directly, so the work runs on the
		// main thread whatever thread calls this.
		postToHandler(new PlayerControlRunnable(this, 3));
	}

	/**
	 * Returns null when the fragment has no activity; otherwise it pairs the activity's cast
	 * receiver proxy with an expanded-control launcher.
	 */
	public final CastSessionController createCastSessionController() {
		CastReceiverProxyProvider provider = (ApplicationActivity) getActivity();
		if (provider == null) {
			return null;
		}
		FragmentActivity activity = getActivity();
		// Falls back to a default launcher when not hosted by the application activity
		ExpandedControlLauncher launcher = activity instanceof ApplicationActivity ? (ApplicationActivity) activity
				: new FallbackControlLauncher(1);
		return new CastSessionController(getContext(), provider.getCastReceiverProxy(), launcher);
	}

	/**
	 * Same path as leaving picture-in-picture: re-enable the gate only when the activity is not in
	 * picture-in-picture, then try to show.
	 */
	public final void restoreControls() {
		if (!isInPipMode()) pipFlag = true;
		setControlsVisible(true);
	}

	public final void prepareForPip() {
		// pipFlag survives only when the session's playerState is 6 and
		// PlayerUtils.shouldKeepControls() holds; otherwise later show requests stay no-ops until
		// the gate is set again.
		if (((PlaybackPresenter2) playerHolder.session).playerState != 6 || !PlayerUtils.shouldKeepControls()) {
			pipFlag = false;
		}
		postToHandler(new PlayerControlRunnable(this, 1));
	}

	public final void hideControlsForAd() {
		// Null-safe on playerHolder, and does nothing unless an ad is playing.
		PlaybackSession session = playerHolder != null ? playerHolder.session : null;
		if (session != null && ((PlaybackPresenter2) session).isPlayingAd()) {
			setControlsVisible(false);
			postToHandler(new PlayerControlRunnable(this, 7));
		}
	}

	/**
	 * Reports a stop to the ChannelPlayer only when playback was neither ended nor idle, then
	 * queues mode-4 control work through PlayerUtils.runIfAdded.
	 */
	@Override
	public void onPlaybackStopped() {
		PlaybackSession session = playerHolder.session;
		if (session != null) {
			PlaybackPresenter2 playbackPresenter = (PlaybackPresenter2) session;
			if (!playbackPresenter.isPlaybackEnded() && !playbackPresenter.isPlaybackIdle()) {
				((ChannelPlayer) presenter).updatePlaybackState(false);
			}
		}
		PlayerUtils.runIfAdded(this, new PlayerControlRunnable(this, 4));
	}

	public void setupControls() {
		updatePlayPauseButton();
	}

	/**
	 * Early returns cover showing during an ad, asking for the state already in effect, and a
	 * detached fragment. Showing also needs pipFlag; when it is false nothing changes and no
	 * animation starts. Visibility switches at once and a 300 ms alpha fade plays over it. A show
	 * also restarts the auto-hide timer and refreshes the send-to-TV button.
	 */
	public void setControlsVisible(boolean visible) {
		boolean isAdPlaying = playerHolder != null && playerHolder.session != null && ((PlaybackPresenter2) playerHolder.session).isPlayingAd();
		if (visible && isAdPlaying) return;
		if (visible && visibilityLayout.getVisibility() == View.VISIBLE) return;
		// Compares with INVISIBLE rather than GONE because INVISIBLE is what the hide branch sets.
		if (!visible && visibilityLayout.getVisibility() == View.INVISIBLE) return;
		if (!isAdded()) return;

		Animation animation = null;

		if (visible) {
			if (pipFlag) {
				scheduleAutoHide();
				updateSendToTvVisibility();
				animation = new AlphaAnimation(0.0f, 1.0f);
				animation.setDuration(300);
				visibilityLayout.setVisibility(View.VISIBLE);
				if (this.callbacks != null) {
					this.callbacks.onControlsVisible();
				}
			}
		} else {
			animation = new AlphaAnimation(1.0f, 0.0f);
			animation.setDuration(300);
			visibilityLayout.setVisibility(View.INVISIBLE);
			if (this.callbacks != null) this.callbacks.onControlsHidden();
		}

		// animation stays null only on a show request while pipFlag is false.
		if (animation != null) {
			visibilityLayout.startAnimation(animation);
		}
	}

	/**
	 * Looks the button up again on each call because rootView is rebuilt after onDestroyView. A
	 * started-and-paused session gets the play icon, a stalled one the pause icon, and an ended
	 * one restarts the ChannelPlayer's controller; the click listener is reattached every time.
	 */
	public final void updatePlayPauseButton() {
		playPauseButton = (Button) findViewOfRoot(R.id.media_player_play_pause_button);
		if (this.presenter != null) {
			ChannelPlayer controller = (ChannelPlayer) this.presenter;
			if (controller.session != null) {
				if (((PlaybackPresenter2) controller.session).isStartedAndPaused()) {
					((MediaPlayerFragment) controller.fragment).setPlayPauseIcon(R.drawable.icon_play);
				} else if (((PlaybackPresenter2) controller.session).isPlaybackStalled()) {
					((MediaPlayerFragment) controller.fragment).setPlayPauseIcon(R.drawable.icon_pause);
				} else if (((PlaybackPresenter2) controller.session).isPlaybackEnded()) {
					controller.controller.restart();
				}
			}

		}
		var listener = new ButtonClickListener(this, 0);

		playPauseButton.setOnClickListener(listener);
	}

	public void initProgressBar() {
		progressBarContainer = (RelativeLayout) findViewOfRoot(R.id.media_player_progress_bar_container);
		progressTask = new PlayerControlRunnable(this, 5);
	}

	public void onResumeHook() {

	}

	/**
	 * Returns null before inflation and after onDestroyView clears rootView; callers that cast and
	 * dereference the result must run between those points.
	 */
	public final View findViewOfRoot(int resourceId) {
		if (rootView == null) return null;
		return rootView.findViewById(resourceId);
	}

	/**
	 * Runs from onCreateView after audioManager is set, which the volume setup dereferences. It
	 * hides the controls unless pipFlag is already set, attaches a gesture detector to the parent
	 * view, sizes the volume bar to the STREAM_MUSIC maximum, then wires the optional send-to-TV,
	 * language and cast buttons.
	 */
	public void initViews() {
		visibilityLayout = (ViewGroup) findViewOfRoot(R.id.media_player_visibility_layout);

		View parentView = (RelativeLayout) findViewOfRoot(R.id.media_player_parent_view);
		GestureHandler gestureHandler = new GestureHandler(this);
		GestureDetector gestureDetector = new GestureDetector(getActivity(), gestureHandler);
		parentView.setOnTouchListener(new TouchListener(gestureDetector, 1));

		if (visibilityLayout != null && !pipFlag) visibilityLayout.setVisibility(View.INVISIBLE);



		// Initialize time/progress views
		currentTimeText = (TextView) findViewOfRoot(R.id.media_player_currenttime);
		durationText = (TextView) findViewOfRoot(R.id.media_player_duration);
		initProgressBar();
		setupControls();

		// Initialize volume seekbar
		RelativeLayout mediaPlayerVolumeLayoutContainer =
				(RelativeLayout) findViewOfRoot(R.id.media_player_volume_layout_container);
		volumeSeekBar = (SeekBar) mediaPlayerVolumeLayoutContainer.findViewById(R.id.media_player_volume_seekbar);
		if (volumeSeekBar != null) {
			// The bar's range is 0 to the maximum STREAM_MUSIC index, so each progress step is one
			// volume step.
			volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		}
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		volumeSeekBar.setProgress((int) volume);
		// Writes back the value just read with flags 0, so the system volume panel is not shown.
		applyVolume();
		SeekBarChangeAdapter onSeekBarChangeListener = new SeekBarChangeAdapter(this, 1);
		volumeSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);

		volumeController = new VolumeController(this);

		sendToTvButton = (ImageView) findViewOfRoot(R.id.media_player_player_sendtotv_button);
		if (sendToTvButton != null) {
			updateSendToTvVisibility();
			ButtonClickListener listener = new ButtonClickListener(this, 1);
			sendToTvButton.setOnClickListener(listener);
		}
		languageButton = (ImageView) findViewOfRoot(R.id.media_player_language_and_subs_button);
		if (languageButton != null) {
			languageButton.setOnClickListener(new ButtonClickListener(this, 2));
			// Same rule as updateLanguageButton, but a null presenter hides the button instead of
			// being dereferenced.
			if (presenter != null && ((ChannelPlayer) presenter).hasSubtitles()) {
				if (languageButton != null) languageButton.setVisibility(View.VISIBLE);
			} else {
				if (languageButton != null) languageButton.setVisibility(View.GONE);
			}
		}
		if (ChromecastHelper.isChromecastAvailable()) {
			MediaRouteButton mMediaRouteButton = (MediaRouteButton) findViewOfRoot(R.id.mediaRouteButton);
			if (mMediaRouteButton == null) {
				mMediaRouteButton = (MediaRouteButton) findViewOfRoot(R.id.mediaRouteButton);
			}
			if (mMediaRouteButton != null) {
				((ApplicationActivity) requireActivity()).setupCastButton(mMediaRouteButton);
				// Registers this fragment so onCastStateChanged receives the proxy's state
				// updates; onPause removes it and onResume sets it again.
				CastReceiverProxyProvider provider = (ApplicationActivity) getActivity();
				if (provider != null && provider.getCastReceiverProxy() != null) {
					provider.getCastReceiverProxy().setCastReceiverProxyListener(this);
				}
			}
		}
	}

	/**
	 * setStreamVolume can throw SecurityException when the app is not allowed to change the
	 * volume; it is printed and ignored so view setup continues.
	 */
	public final void applyVolume() {
		try {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) volume, 0);
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The base version returns null, leaving rootView null; the layout has to come from an
	 * override.
	 */
	public RelativeLayout inflateLayout(LayoutInflater layoutInflater, ViewGroup container) {
		return null;
	}

	/**
	 * Unlike the check in initViews, this one dereferences presenter, so it needs a presenter.
	 */
	public final void updateLanguageButton() {
		if (((ChannelPlayer) presenter).hasSubtitles()) {
			if (languageButton != null) languageButton.setVisibility(View.VISIBLE);
		} else {
			if (languageButton != null) languageButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void postWhenReady(Runnable runnable, boolean isRunning) {
	}

	/**
	 * Called with 0 at the end of every onCreateView; the base does nothing.
	 */
	@Override
	public void onPositionChanged(long newPositionMs) {

	}

	@Override
	public void onBufferingDone() {
	}

	@Override
	public void onBufferingStarted() {
	}

	@Override
	public void onPlaybackFinished() {
	}

	public void onViewReady() {
	}

	/**
	 * Shown only when the presenter allows sending and the session manager is active;
	 * setControlsVisible calls this on each show so the state stays current.
	 */
	@Override
	public void updateSendToTvVisibility() {
		if (sendToTvButton != null) {
			if (presenter.canSendToTv() && AppInjector.getSessionManager().isActive()) {
				sendToTvButton.setVisibility(View.VISIBLE);
			} else {
				sendToTvButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds up to three actions: rewind and fast-forward only for RewindCapable subclasses, and
	 * play or pause depending on whether the session is started and paused. Each carries
	 * control_type 1 to 4 with a matching request code. Example: a RewindCapable fragment while
	 * paused gets rewind (3), play (1), fast-forward (4). When the presenter is missing or not
	 * playable, the empty list clears earlier actions.
	 */
	public final void updatePipActions() {
		ArrayList<RemoteAction> actions = new ArrayList<>();

		if (presenter != null && presenter.isPlayable()) {
			boolean isRewindCapable = this instanceof RewindCapable;

			if (isRewindCapable) {
				actions.add(createRemoteAction(R.drawable.icon_past, 3, 3, "rewind"));
			}

			if (((PlaybackPresenter2) playerHolder.session).isStartedAndPaused()) {
				actions.add(createRemoteAction(R.drawable.icon_play, 1, 1, "play"));
			} else {
				actions.add(createRemoteAction(R.drawable.icon_pause, 2, 2, "pause"));
			}

			if (isRewindCapable) {
				actions.add(createRemoteAction(R.drawable.icon_future, 4, 4, "fast-foward"));
			}
		}
		pipParamsBuilder.setActions(actions);
		// Params are pushed only while attached; the builder keeps the list either way.
		if (getActivity() != null) {
			getActivity().setPictureInPictureParams(pipParamsBuilder.build());
		}


	}

	/**
	 * Posts PlayPauseIconTask to the main handler so the icon can be changed from any thread.
	 */
	public final void setPlayPauseIcon(int iconId) {
		postToHandler(new PlayPauseIconTask(iconId, 2, this));
	}

	public final boolean isInPipMode() {
		return getActivity() != null && getActivity().isInPictureInPictureMode();
	}

	/**
	 * CastReceiverProxy.lastCastState is static and keeps the previous state across calls. State 4
	 * releases the presenter only on the transition into it, and a change to 1 or 2 reconnects a
	 * LivePlayerController. Example: receiving 4 twice in a row releases once.
	 */
	@Override
	public final void onCastStateChanged(int castState) {
		ViewBindings2.updateCastState(castState);
		if (castState == 4 && CastReceiverProxy.lastCastState != castState) {
			presenter.release();
		} else if (castState == 2 || castState == 1) {
			if (CastReceiverProxy.lastCastState != castState && presenter instanceof LivePlayerController livePlayerController) {
				livePlayerController.reconnect();
			}
		}

		// Stored last so the next call compares against this one.
		CastReceiverProxy.lastCastState = castState;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Set on every call, outside the rootView check below.
		handler = new Handler(Looper.getMainLooper());
		uiHandler = new Handler(Looper.getMainLooper());
		setRetainInstance(false);
		audioManager = (AudioManager) requireActivity().getSystemService(Context.AUDIO_SERVICE);

		// The graph and view setup run only when rootView is null: on the first build and after
		// onDestroyView clears it.
		if (rootView == null) {
			super.onCreateView(inflater, container, savedInstanceState);
			settingsObserver = new SettingsObserver(this, getActivity(), handler);
			// Observes Settings.System and all its descendants; onResume unregisters and
			// re-registers it and onPause unregisters it.
			requireActivity().getApplicationContext().getContentResolver().registerContentObserver(
					Settings.System.CONTENT_URI, true, settingsObserver);

			rootView = inflateLayout(inflater, container);

			// Paired with WindowFlagHelper.apply(this, false) in onDestroyView.
			WindowFlagHelper.apply(this, true);
			AppRuntime holder = ApplicationActivity.appRuntime;

			PlayerHolder playerHolder = new PlayerHolder();
			PlaybackPolicy playbackPolicy = new PlaybackPolicy(holder.policy, playerHolder);
			PlayerConfig playerConfig = AppInjector.playerConfig;
			Scheduler scheduler = TaskRunner.createScheduler();
			ScheduledTaskQueue taskQueue = new ScheduledTaskQueue(scheduler);
			TaskDispatcher taskDispatcher = new TaskDispatcher(taskQueue);
			ExecutorService executor = holder.executor;
			PolicyExecutor policyExecutor = new PolicyExecutor(executor, playbackPolicy);
			TaskRunner taskRunner = new TaskRunner(executor);
			PlaybackStatistics playbackStatistics = new PlaybackStatistics();
			PolicyEvaluator policyEvaluator = new PolicyEvaluator(playbackPolicy);
			AnalyticsTracker analyticsTracker = AppInjector.analyticsTracker;
			PlaybackTimer playbackTimer = new PlaybackTimer();
			TaskRunner defaultTaskRunner = TaskRunner.getDefault();
			Application application = AppGlobals.application;
			DeviceInfo deviceInfo = holder.getDeviceInfo();
			IrisDynamicConfigurationProvider configurationProvider = AppGlobals.irisDynamicConfigurationProvider;
			ErrorRetryPolicy retryPolicy = new ErrorRetryPolicy(14);
			ProfileProvider profileProvider = AppGlobals.getProfileProvider();
			NetworkMonitor networkMonitor = AppInjector.networkMonitor;
			ConnectivityChecker connectivityChecker = new ConnectivityChecker(networkMonitor);
			EntitlementChecker entitlementChecker = new EntitlementChecker(profileProvider, connectivityChecker);
			SessionManager sessionManager = AppInjector.getSessionManager();
			// The session combines app-level pieces (runtime policy, executor, device info,
			// injected config, analytics, session manager) with schedulers, timers and checkers
			// created fresh for this fragment.
			PlaybackPresenter2 exoPlayerPresenter = new PlaybackPresenter2(playerHolder, playerConfig, 1,
					taskDispatcher, policyExecutor, taskRunner, playbackStatistics, policyEvaluator, analyticsTracker,
					playbackTimer, defaultTaskRunner, deviceInfo, configurationProvider, retryPolicy,
					entitlementChecker, sessionManager);
			PresenterEventSource eventSource = new PresenterEventSource(exoPlayerPresenter);
			MonitorConfig monitorConfig = new MonitorConfig();
			exoPlayerPresenter.playbackMonitor = new PlaybackMonitor(eventSource, monitorConfig);
			exoPlayerPresenter.adTracker = new AdTracker(null);

			// Linking session and factory into the holder before storing it lets later reads of
			// playerHolder.session find the session; registering this as playerListener routes
			// onPlayerState here.
			playerHolder.session = exoPlayerPresenter;
			playerHolder.factory = holder.factory;
			this.playerHolder = playerHolder;
			exoPlayerPresenter.playerListener = this;
			exoPlayerPresenter.useFakeAdInsertion = true;

			// The child-manager transaction with playerHolder and the basic_player_fragment
			// container runs only while attached; onDestroyView runs a transaction on the same
			// holder.
			if (getActivity() != null && isAdded()) {
				FragmentManager manager = getChildFragmentManager();
				androidx.fragment.app.a beginTransaction = FragmentTransactions.begin(manager, manager);
				beginTransaction.d(R.id.basic_player_fragment, this.playerHolder, null, 1);
				beginTransaction.h();
			}
			// hideControlsTask is created before the first scheduleAutoHide posts it.
			initViews();
			hideControlsTask = new PlayerControlRunnable(this, 0);
			scheduleAutoHide();
		}

		// Attaches on every view creation; null-safe here, unlike onStart.
		if (presenter != null) presenter.attachHolder(this.playerHolder);

		// Insets padding is applied to the controls layout on every call through PaddingUpdater.
		if (visibilityLayout != null)
			ElementsMappers.applyWindowInsets(visibilityLayout, new PaddingUpdater(this, 0));

		onPositionChanged(0);
		return rootView;
	}

	/**
	 * Only state 3 is handled; it marks the presenter as not playing.
	 */
	@Override
	public final void onPlayerState(int state) {
		if (state == 3) {
			presenter.setPlaying(false);
		}
	}

	/**
	 * Only TV devices react. Entering: hide controls, dismiss dialogs in the parent manager, apply
	 * the pipFlag rule, publish remote actions, listen for "media_control" broadcasts, and after
	 * 1000 ms run DelayedSyncTask for the controller. Leaving: re-enable and show controls and
	 * drop the receiver.
	 */
	@Override
	public void onPictureInPictureModeChanged(boolean isInPipMode) {
		if (AppContext.isTvDevice()) {
			if (isInPipMode) {
				setControlsVisible(false);
				dismissFragmentDialogs(getParentFragmentManager());
				prepareForPip();
				updatePipActions();
				if (getActivity() != null) {
					pipActionReceiver = new PipActionReceiver(this, 8);
					getActivity().registerReceiver(pipActionReceiver, new IntentFilter("media_control"));
				}
				if (presenter != null) {
					ChannelPlayer controller = (ChannelPlayer) this.presenter;
					((MediaPlayerFragment) controller.fragment).handler.postDelayed(new DelayedSyncTask(controller, 0), 1000);
				}
			} else {
				// pipFlag is re-enabled only if the activity itself no longer reports
				// picture-in-picture.
				if (!isInPipMode()) pipFlag = true;
				setControlsVisible(true);
				if (getActivity() != null) {
					if (pipActionReceiver != null) {
						getActivity().unregisterReceiver(pipActionReceiver);
						pipActionReceiver = null;
					}
				}
			}
		}
	}

	/**
	 * Cancels the pending auto-hide so it cannot run on a destroyed fragment, and unregisters the
	 * picture-in-picture receiver if the fragment is destroyed while still in that mode.
	 */
	@Override
	public void onDestroy() {
		handler.removeCallbacks(hideControlsTask);
		if (pipActionReceiver != null && getActivity() != null) {
			getActivity().unregisterReceiver(pipActionReceiver);
			pipActionReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs a child transaction on playerHolder, then clears rootView so the next onCreateView
		// rebuilds the session graph and views.
		FragmentManager manager = getChildFragmentManager();
		androidx.fragment.app.a beginTransaction = FragmentTransactions.begin(manager, manager);
		beginTransaction.m(this.playerHolder);
		beginTransaction.h();
		rootView = null;
		WindowFlagHelper.apply(this, false);
	}

	/**
	 * On non-TV devices the progress task and player stop here; TV devices defer that to onStop,
	 * so playback continues while the activity is only paused, the state picture-in-picture leaves
	 * it in.
	 */
	@Override
	public void onPause() {
		if (getActivity() == null)
			return;

		getActivity().getContentResolver().unregisterContentObserver(settingsObserver);
		uiHandler.removeCallbacks(cacheEntry);

		if (!AppContext.isTvDevice()) {
			handler.removeCallbacks(progressTask);
			((PlaybackPresenter2) playerHolder.session).stopPlayer(false);
		}

		// Removes the cast listener while paused; onResume sets it again.
		if (((ApplicationActivity) getActivity()).getCastReceiverProxy() != null) {
			((ApplicationActivity) getActivity()).getCastReceiverProxy().removeCastReceiverProxyListener();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		updatePlayPauseButton();
		if (getActivity() == null)
			return;

		// Unregistering before registering keeps one registration, since onCreateView already
		// registered the same observer.
		getActivity().getContentResolver().unregisterContentObserver(settingsObserver);
		getActivity().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI,
				true,
				settingsObserver);

		if (((ApplicationActivity) getActivity()).getCastReceiverProxy() != null) {
			((ApplicationActivity) getActivity()).getCastReceiverProxy().setCastReceiverProxyListener(this);
			// Reconnects a LivePlayerController if casting has dropped while the last recorded
			// cast state was 4.
			if (ChromecastHelper.isDisconnected() && CastReceiverProxy.lastCastState == 4) {
				if (presenter instanceof LivePlayerController livePlayerController) {
					livePlayerController.reconnect();
				}
			}
		}

		// Restarts progress updates only for a stalled, unpaused session; removing first avoids a
		// second copy of progressTask in the queue.
		if (playerHolder != null && playerHolder.session != null
				&& ((PlaybackPresenter2) playerHolder.session).isPlaybackStalled()
				&& !((PlaybackPresenter2) playerHolder.session).isStartedAndPaused()) {
			handler.removeCallbacks(progressTask);
			handler.post(progressTask);
		}
	}

	/**
	 * presenter is dereferenced without a null check, so it must be set before the fragment
	 * starts. On TV devices the activity's userLeaveListener points here until onStop clears it.
	 */
	@Override
	public final void onStart() {
		super.onStart();
		presenter.attachHolder(playerHolder);
		if (getActivity() != null && getActivity() instanceof ApplicationActivity) {
			if (AppContext.isTvDevice()) {
				((ApplicationActivity) getActivity()).userLeaveListener = this;
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (getActivity() != null && getActivity() instanceof ApplicationActivity) {
			if (AppContext.isTvDevice()) {
				((ApplicationActivity) getActivity()).userLeaveListener = null;
			}
		}
		// TV counterpart of the non-TV stop in onPause.
		if (AppContext.isTvDevice()) {
			handler.removeCallbacks(progressTask);
			((PlaybackPresenter2) playerHolder.session).stopPlayer(false);
		}
	}

	/**
	 * Each action sends a "media_control" broadcast with control_type set to actionValue. The
	 * request code keeps the PendingIntents distinct, because intents differing only in extras
	 * count as equal and would otherwise share one PendingIntent with the first extras.
	 * FLAG_IMMUTABLE keeps the intent from being altered when fired.
	 */
	public final RemoteAction createRemoteAction(int iconResId, int actionValue, int requestCode, String title) {
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				getActivity(),
				requestCode,
				new Intent("media_control").putExtra("control_type", actionValue),
				PendingIntent.FLAG_IMMUTABLE
		);

		Icon icon = Icon.createWithResource(getActivity(), iconResId);
		return new RemoteAction(icon, title, title, pendingIntent);
	}
}
