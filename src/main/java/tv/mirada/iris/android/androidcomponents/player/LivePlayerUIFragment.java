package tv.mirada.iris.android.androidcomponents.player;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.app.MediaRouteButton;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.cast.CastReceiverProxyProvider;
import tv.mirada.iris.android.cast.ChromecastHelper;
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity;
import tv.mirada.iris.uiframework.view.IrisProgressBar;

import unnamed.InsetsListener;
import unnamed.CastHelper;
import unnamed.LivePlayerUiUpdater;
import unnamed.LivePlayerClickListener;
import unnamed.ContentItem;
import unnamed.HideTimer;
import unnamed.DeferredAction2;
import unnamed.AppHelpers;
import unnamed.ElementsMappers;
import unnamed.MediaPlayerFragment;
import unnamed.PlayerHolder;
import unnamed.LivePlayerController;
import unnamed.ImageLocator;
import unnamed.Channel;
import unnamed.ImageRequestBuilder;
import unnamed.TrackInfo;
import unnamed.ChannelPlayer;
import unnamed.ServiceLocator;
import unnamed.ExtendedWriter;
import unnamed.TrackType;
import unnamed.Player2;
import unnamed.CapabilityDecisions;
import unnamed.ServiceHolder2;
import unnamed.PlaybackPresenter2;
import unnamed.RouteSelectorHolder;
import unnamed.BinaryEncoder;
import unnamed.Segment;
import unnamed.RunnableAction;
import unnamed.PlayerController;
import unnamed.ViewUtils2;
import unnamed.ItemClickHelper;
import unnamed.DeliveryBase;
import unnamed.CastReceiverProxyListener;
import unnamed.PlaybackSession;
import unnamed.TrackSelectionState;
import unnamed.RouteSelector;
import unnamed.FragmentCallback;

/**
 * Player controls for live TV, adjusting layout by orientation, picture-in-picture, cast state and
 * live window support.
 */
public class LivePlayerUIFragment extends MediaPlayerFragment implements CastReceiverProxyListener {
    public static final int INITIAL_STATE = 0;
    public DialogFragment dialogFragment;
    public boolean dialogShown = false;
    public HideTimer hideTimer;
    public RelativeLayout swipeableLayout;
    public IrisProgressBar seekBar;
    public ImageView channelIcon;
    public TextView contentTitle;
    public Button startOverButton;
    public Button goToLiveButton;
    public ConstraintLayout liveTvButtonsLayout;
    public ConstraintLayout landscapeMobileOnlyLayout;
    public RelativeLayout swipeLayoutLiveTv;
    public TextView castingLiveTextLandscape;
    public TextView channelDial;
    public TextView notInLiveText;
    public TextView notInLiveLandscapeText;

    @Override
    public final void hideControls() {
        // Posted to the handler rather than run inline so view changes happen on the handler's
        // thread.
        postToHandler(new LivePlayerUiUpdater(this, 1));
    }

    @Override
    public final void onPositionChanged(long position) {
        // Every position update schedules a UI refresh; the position value itself is not used
        // here.
        postToHandler(new LivePlayerUiUpdater(this, 2));
    }

    @Override
    public final RelativeLayout inflateLayout(LayoutInflater inflater, ViewGroup container) {
        this.rootLayout = (RelativeLayout) inflater.inflate(R.layout.live_player_ui_layout, container, false);
        View statusBar = this.rootLayout.findViewById(R.id.media_player_status_bar_rectangle);
        // On TV devices the status bar strip gets colour 0, making it fully transparent.
        if (ViewUtils2.isTvDevice()) {
            statusBar.setBackgroundColor(0);
        }
        ElementsMappers.applyWindowInsetsListener(statusBar, new InsetsListener(0));
        return this.rootLayout;
    }

    @Override
    public final void updateSendToTvVisibility() {
        ServiceLocator.buildHelper.getClass();
        boolean profileCurrentlySet = ServiceHolder2.provideProfileManager().isProfileActive();
        CapabilityDecisions.Companion.getClass();
        // The send-to-TV button shows only when remote control is enabled and a profile is active;
        // otherwise it is GONE (8).
        if (!CapabilityDecisions.getDefaultCapabilityDecisions().getRemoteEnabled() || !profileCurrentlySet) {
            this.sendToTvButton.setVisibility(8);
        } else {
            this.sendToTvButton.setVisibility(0);
        }
    }

    @Override
    public final void onPlaybackStarted() {
        super.onPlaybackStarted();
        ViewUtils2.runWhenReady(this, new LivePlayerUiUpdater(this, 4));
        // After playback starts the presenter is immediately marked paused.
        this.presenter.setPaused(true);
    }

    @Override
    public final void onViewReady() {
        PlaybackSession playbackSession;
        // Only landscape (orientation 2) restarts the auto-hide timer and fades the controls in.
        if (getActivity() != null && getActivity().getResources().getConfiguration().orientation == 2) {
            CountDownTimer countDownTimer2 = this.hideTimer;
            if (countDownTimer2 != null) {
                countDownTimer2.cancel();
            }
            // The layout is set INVISIBLE first, so the visibility check below always sees it
            // hidden and the fade-in runs unless picture-in-picture or an ad blocks it.
            this.swipeableLayout.setVisibility(4);
            CountDownTimer countDownTimer3 = this.hideTimer;
            if (countDownTimer3 != null) {
                countDownTimer3.cancel();
            }
            // The timer is created once and reused; each pass cancels and restarts it.
            if (this.hideTimer == null) {
                this.hideTimer = new HideTimer(this);
            }
            this.hideTimer.start();
            PlayerHolder playerHolder = this.playerHolder;
            boolean isADPlaying = false;
            if (playerHolder != null && (playbackSession = playerHolder.playbackSession) != null) {
                isADPlaying = ((PlaybackPresenter2) playbackSession).isPlayingAd();
            }
            RelativeLayout relativeLayout = this.swipeableLayout;
            if (!(relativeLayout != null && relativeLayout.getVisibility() == 0) && !isInPipMode() && !isADPlaying) {
                Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.reset();
                // 300 ms fade from fully transparent to fully opaque.
                alphaAnimation.setDuration(300);
                this.swipeableLayout.clearAnimation();
                this.swipeableLayout.setVisibility(0);
                this.swipeableLayout.startAnimation(alphaAnimation);
            }
        }
    }

    @Override
    public final void onResumeHook() {
        // Playback buttons stay INVISIBLE on resume until onBufferingDone shows them again.
        Button playPauseButton = (Button) findViewOfRoot(R.id.media_player_play_pause_button);
        ImageView sendToTvButton = (ImageView) findViewOfRoot(R.id.media_player_player_sendtotv_button);
        ImageView languageAndSubButton = (ImageView) findViewOfRoot(R.id.media_player_language_and_subs_button);
        if (playPauseButton != null) {
            playPauseButton.setVisibility(4);
        }
        if (sendToTvButton != null) {
            sendToTvButton.setVisibility(4);
        }
        if (languageAndSubButton != null) {
            languageAndSubButton.setVisibility(4);
        }
    }

    @Override
    public final void setControlsVisible(final boolean visible) {
        super.setControlsVisible(visible);
        // View changes are skipped while the fragment is not attached.
        if (isAdded()) {
            if (visible) {
                if (this.pipFlag) {
                    updateControlsVisibility();
                    if (ViewUtils2.hasLiveWindow()) {
                        // Portrait (1) hides the landscape-only overlays; landscape shows them.
                        if (requireActivity().getResources().getConfiguration().orientation == 1) {
                            setupCastReceiver();
                            this.swipeableLayout.setVisibility(4);
                            this.landscapeMobileOnlyLayout.setVisibility(4);
                        } else {
                            setupCastReceiver();
                            PlaybackSession playbackSession = ((LivePlayerController) this.presenter).session;
                            // A blocked channel keeps the landscape overlay hidden; an unknown
                            // session counts as not blocked.
                            if (playbackSession == null || !((PlaybackPresenter2) playbackSession).isChannelBlocked()) {
                                this.landscapeMobileOnlyLayout.setVisibility(0);
                            }
                            if (!ViewUtils2.isTvDevice()) {
                                this.swipeableLayout.setVisibility(0);
                            }
                            // While casting, local play/pause is removed and a casting label is
                            // shown instead.
                            if (ChromecastHelper.isConnected()) {
                                this.castingLiveTextLandscape.setVisibility(0);
                                this.playPauseButton.setVisibility(8);
                            } else {
                                this.playPauseButton.setVisibility(0);
                            }
                        }
                    } else {
                        setupCastReceiver();
                        this.swipeableLayout.setVisibility(4);
                        this.landscapeMobileOnlyLayout.setVisibility(4);
                        CountDownTimer countDownTimer = this.hideTimer;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        this.swipeableLayout.setVisibility(4);
                    }
                }
            } else if (ViewUtils2.isTvDevice()) {
                onViewReady();
            }
        }
    }

    @Override
    public final void onPlayerIdle() {
        Fragment fragment = this.dialogFragment;
        // Only a resumed dialog is dismissed; the reference is kept otherwise.
        if (fragment != null && fragment.isResumed()) {
            this.dialogFragment.dismiss();
            this.dialogFragment = null;
        }
    }

    @Override
    public final void initProgressBar() {
        super.initProgressBar();
        IrisProgressBar irisProgressBar = (IrisProgressBar) findViewOfRoot(R.id.media_player_seekbar_live_tv);
        this.seekBar = irisProgressBar;
        // Max stays 0 until onControlsShown knows the current programme's duration.
        irisProgressBar.setMax(0);
    }

    @Override
    public final void initViews() {
        super.initViews();
        this.landscapeMobileOnlyLayout = (ConstraintLayout) findViewOfRoot(R.id.media_player_landscape_mobile_only);
        this.liveTvButtonsLayout = (ConstraintLayout) findViewOfRoot(R.id.media_player_livetv_buttons_layout);
        this.swipeableLayout = (RelativeLayout) findViewOfRoot(R.id.swipeableLayout);
        this.swipeLayoutLiveTv = (RelativeLayout) findViewOfRoot(R.id.swipe_layout_live_tv);
        this.channelIcon = (ImageView) findViewOfRoot(R.id.live_channel_icon);
        this.contentTitle = (TextView) findViewOfRoot(R.id.live_content_title);
        this.channelDial = (TextView) findViewOfRoot(R.id.live_channel_dial);
        this.castingLiveTextLandscape = (TextView) findViewOfRoot(R.id.casting_live_text_landscape);
        this.notInLiveText = (TextView) findViewOfRoot(R.id.media_player_not_in_live_layout);
        this.notInLiveLandscapeText = (TextView) findViewOfRoot(R.id.media_player_not_in_live_layout_landscape);
        ElementsMappers.applyWindowInsets(this.swipeableLayout, new InsetsListener(1));
        PlayerHolder playerHolder = this.playerHolder;
        // The three layouts are registered with the session only when a player holder exists.
        if (playerHolder != null) {
            ((PlaybackPresenter2) this.playerHolder.playbackSession).pendingCallbacks.add(this.landscapeMobileOnlyLayout);
            ((PlaybackPresenter2) this.playerHolder.playbackSession).pendingCallbacks.add(this.liveTvButtonsLayout);
            ((PlaybackPresenter2) this.playerHolder.playbackSession).pendingCallbacks.add(this.swipeableLayout);
        }
        Button button = (Button) findViewOfRoot(R.id.media_player_livetv_go_to_live_button);
        this.goToLiveButton = button;
        button.setOnClickListener(new LivePlayerClickListener(this, 0));
        // Hidden until updateControlsVisibility finds playback is not live.
        this.goToLiveButton.setVisibility(8);
        Button button2 = (Button) findViewOfRoot(R.id.media_player_live_tv_startover_button);
        this.startOverButton = button2;
        button2.setOnClickListener(new LivePlayerClickListener(this, 1));
        updateSendToTvVisibility();
    }

    @Override
    public final void onControlsShown() {
        DeliveryBase deliveryBase = ((ChannelPlayer) this.presenter).currentItem;
        if (deliveryBase != null && ViewUtils2.hasLiveWindow()) {
            // Max is the programme length in ms and progress the time elapsed since its start; for
            // a 3,600,000 ms programme started 900,000 ms ago the bar is at 25%. Casting to int
            // limits spans to about 24.8 days.
            this.seekBar.setMax((int) (deliveryBase.endTime.getTime() - deliveryBase.startTime.getTime()));
            this.seekBar.setProgress((int) (System.currentTimeMillis() - deliveryBase.startTime.getTime()));
        }
        // Time-shift ticks are counted only when playback is behind live, stalled, and audible.
        if (!((LivePlayerController) this.presenter).isLive && ((PlaybackPresenter2) this.playerHolder.playbackSession).isPlaybackStalled()) {
            Player2 p = ((PlaybackPresenter2) this.playerHolder.playbackSession).player;
            float volume = p != null ? p.getVolume() : 0.0f;
            if (volume > 0.0f) {
                // Count a time-shift tick and pass the new count on to the session
                LivePlayerController controller = (LivePlayerController) this.presenter;
                long ticks = controller.timeShiftTicks += 1L;
                ((PlaybackPresenter2) controller.session).timeShiftTickCount = ticks;
            }
        }
    }

    public final void showAudioSubtitleDialog(Fragment upcomingProgramOverlayFragment, DeliveryBase deliveryBase, int offsetItemPosition) {
        PlaybackSession session = this.playerHolder.playbackSession;
        // The dialog opens once, and only when the player is active or a cast session exists;
        // playback pauses before it appears.
        if (!this.dialogShown && session != null && (!((PlaybackPresenter2) session).isPlayerIdle() || ChromecastHelper.isConnected())) {
            this.dialogShown = true;
            TrackInfo currentAudioTrack = ((TrackSelectionState) ((PlaybackPresenter2) ((ChannelPlayer) this.presenter).session).trackRegistry).getSelectedTrack(TrackType.AUDIO);
            TrackInfo currentSubtitleTrack = ((TrackSelectionState) ((PlaybackPresenter2) ((ChannelPlayer) this.presenter).session).trackRegistry).getSelectedTrack(TrackType.SUBTITLE);
            this.playerHolder.pausePlayback();
            // Missing audio or subtitle selections pass null track ids.
            new Segment(upcomingProgramOverlayFragment, new ItemClickHelper(), null, 25).show(deliveryBase, currentAudioTrack != null ? currentAudioTrack.trackId : null, currentSubtitleTrack != null ? currentSubtitleTrack.trackId : null, new LivePlayerUiUpdater(this, 5), false, offsetItemPosition);
        }
    }

    public final void setupCastReceiver() {
        ApplicationActivity activity = (ApplicationActivity) getActivity();
        if (activity != null) {
            // Rebinds the route button and registers this fragment as cast receiver listener.
            activity.setupCastButton((MediaRouteButton) activity.findViewById(R.id.mediaRouteButton));
            CastHelper castHelper = ApplicationActivity.castHelper;
            FragmentActivity activity2 = getActivity();
            castHelper.getClass();
            CastReceiverProxyProvider provider = (ApplicationActivity) activity2;
            if (!(provider == null || provider.getCastReceiverProxy() == null)) {
                provider.getCastReceiverProxy().setCastReceiverProxyListener(this);
            }
        }
    }

    @Override
    public final void postWhenReady(Runnable runnable, boolean showAsPending) {
        Context context = getContext();
        // Without a context or before resume, the request is deferred through a lifecycle
        // observer.
        if (context == null || !isResumed()) {
            // Retry once the fragment is resumed
            getLifecycle().addObserver(new LivePlayerUIFragment$1(this, runnable, showAsPending));
        } else {
            DialogFragment fVar = this.dialogFragment;
            // A visible dialog makes the request a no-op; otherwise it is shown as pending or
            // replaces any older dialog.
            if (fVar == null || !fVar.isVisible() || !this.dialogFragment.getUserVisibleHint()) {
                // The pending path returns early and skips the cast disconnect below.
                if (showAsPending) {
                    BinaryEncoder.showPendingRequest(context, this);
                    return;
                } else {
                    DialogFragment fVar2 = this.dialogFragment;
                    if (fVar2 != null) {
                        fVar2.dismissAllowingStateLoss();
                    }
                    this.dialogFragment = BinaryEncoder.showDialog(requireActivity(), new DeferredAction2(new RunnableAction(runnable, 2), new FragmentCallback(this, 0)));
                }
            }
        }
        // Any active cast route session is ended and the local surface and player are released.
        if (getActivity() != null && ChromecastHelper.isConnected()) {
            RouteSelector routeSelectorHolder = RouteSelectorHolder.from(getActivity()).getRouteSelector().getSelector();
            if (routeSelectorHolder != null && routeSelectorHolder.getRouteSession() != null) {
                routeSelectorHolder.getRouteSession().disconnect();
                PlayerHolder playerHolder = this.playerHolder;
                if (playerHolder != null) {
                    playerHolder.releaseSurface();
                    this.playerHolder.release();
                }
            }
        }
    }

    public final void updateChannelTitle() {
        if (this.contentTitle != null) {
            ContentItem contentItem = ((ChannelPlayer) this.presenter).currentItem;
            if (contentItem == null || contentItem.info == null) {
                this.contentTitle.setText(R.string.live_tv_phone_channel_list_element_event_not_available);
                return;
            }
            // Title is dimmed to 25% opacity while the player is visible.
            this.contentTitle.setAlpha(((PlaybackPresenter2) this.playerHolder.playbackSession).playerVisible ? 0.25f : 1.0f);
            this.contentTitle.setText(((ChannelPlayer) this.presenter).currentItem.info.text);
        }
    }

    public final void updateChannelDial() {
        // Checks contentTitle but writes channelDial, so both views must be bound together in
        // initViews.
        TextView textView = this.contentTitle;
        if (textView != null) {
            PlayerController playerController = this.presenter;
            if (((ChannelPlayer) playerController).channel != null) {
                this.channelDial.setText(((ChannelPlayer) playerController).channel.getFormattedNumber());
            }
        }
    }

    public final void loadChannelIcon() {
        if (this.contentTitle != null) {
            Channel currentChannel = ((ChannelPlayer) this.presenter).channel;
            if (currentChannel != null) {
                ImageLocator imageSource = currentChannel.imageLinkByType.logo;
                ImageRequestBuilder request = AppHelpers.createRequest(getContext());
                // The generic channel icon is used both while loading and on error.
                request.placeholder = R.drawable.icon_generic_channel;
                request.source = imageSource;
                request.errorPlaceholder = R.drawable.icon_generic_channel;
                request.into(this.channelIcon);
            }
        }
    }

    @Override
    public final void onBufferingDone() {
        Button playPauseButton = (Button) findViewOfRoot(R.id.media_player_play_pause_button);
        ImageView sendToTvButton = (ImageView) findViewOfRoot(R.id.media_player_player_sendtotv_button);
        ImageView languageAndSubButton = (ImageView) findViewOfRoot(R.id.media_player_language_and_subs_button);
        if (playPauseButton != null) {
            playPauseButton.setVisibility(0);
        }
        if (sendToTvButton != null) {
            sendToTvButton.setVisibility(0);
        }
        if (languageAndSubButton != null) {
            languageAndSubButton.setVisibility(0);
        }
    }

    public final void updateControlsVisibility() {
        // Seek bar appears only for live playback in landscape on devices with a live window.
        boolean showSeekBar = ((LivePlayerController) this.presenter).isLive && getActivity() != null && getActivity().getResources().getConfiguration().orientation == 2 && ViewUtils2.hasLiveWindow();
        this.progressBarContainer.setVisibility(showSeekBar ? 0 : 4);
        if (!((LivePlayerController) this.presenter).isLive) {
            // Behind live, portrait or no-live-window uses the standard message and landscape with
            // a live window uses the landscape message.
            if (requireActivity().getResources().getConfiguration().orientation == 1) {
                this.notInLiveText.setVisibility(0);
            } else if (ViewUtils2.hasLiveWindow()) {
                this.notInLiveText.setVisibility(4);
                this.notInLiveLandscapeText.setVisibility(0);
            } else {
                this.notInLiveText.setVisibility(0);
            }
            this.goToLiveButton.setVisibility(0);
        } else {
            this.notInLiveLandscapeText.setVisibility(4);
            this.notInLiveText.setVisibility(4);
            this.goToLiveButton.setVisibility(4);
        }
        // Start-over availability is left to the presenter.
        if (this.presenter.canStartOver()) {
            this.startOverButton.setVisibility(0);
        } else {
            this.startOverButton.setVisibility(4);
        }
    }

    @Override
    public final void onPause() {
        PlayerController playerController = this.presenter;
        if (playerController != null) {
            // Pauses the presenter before the base class pause handling.
            playerController.setPaused(true);
        }
        super.onPause();
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        if (isInPictureInPictureMode) {
            // Picture-in-picture hides the swipe overlay; leaving it shows the overlay again.
            this.swipeableLayout.setVisibility(4);
        } else {
            this.swipeableLayout.setVisibility(0);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Controls start hidden on every resume.
        this.handler.post(this.hideControlsTask);
        if (getActivity() != null) {
            if (ViewUtils2.isTvDevice()) {
                // TV devices are forced to landscape (2).
                ExtendedWriter.setScreenOrientation(getActivity(), 2);
                return;
            }
            return;
        }
    }
}
