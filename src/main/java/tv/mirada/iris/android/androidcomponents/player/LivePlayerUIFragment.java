/*
 * Drives the live-TV overlay on top of the player: it inflates the live layout, binds its views,
 * and decides which controls, texts and overlays show for the device kind (TV set or not),
 * orientation, live or time-shifted state, picture-in-picture and casting. Presenter callbacks
 * such as showLiveControls, hideControls and seekToPosition route UI work through runWhenReady,
 * while postWhenReady waits for the resumed state through a one-shot lifecycle observer. The
 * hideTimer, dialogFragment and dialogShown fields carry state between calls. bindViews and
 * setupProgressBar must run before the update methods, which use the bound views directly.
 */
package tv.mirada.iris.android.androidcomponents.player;

import android.content.Context;
import android.content.res.Configuration;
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

import tv.mirada.iris.android.androidcomponents.utility.DimensionsHelperKt;
import tv.mirada.iris.android.androidcomponents.utility.PlayerHelper;
import tv.mirada.iris.android.televisa.utility.PlayerHelperListenerImplementation;
import tv.mirada.iris.android.androidcomponents.utility.UIHelperKt;
import tv.mirada.iris.android.androidcomponents.utility.OrientationMode;
import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.cast.CastReceiverProxyProvider;
import tv.mirada.iris.android.cast.ChromecastHelper;
import tv.mirada.iris.assembler.Assemblers;
import tv.mirada.iris.assembler.StartoverPlayerAssembler;
import tv.mirada.iris.assembler.UseCaseAssembler;
import tv.mirada.iris.uiframework.core.CapabilityDecisions;
import tv.mirada.iris.uiframework.core.image.CoilRequestManager;
import tv.mirada.iris.uiframework.core.image.ImageDownloader;
import tv.mirada.iris.uiframework.utils.CoreUIHelperKt;
import tv.mirada.iris.uiframework.view.IrisProgressBar;

import unnamed.CastHost;
import unnamed.DimensionsAction;

public class LivePlayerUIFragment extends PlayerUIFragment implements LivePlayerUIContract.View {
    public static final int INITIAL_STATE = 0;
    /**
     * The dialog shown over the player, if any; postWhenReady dismisses it before running work
     * that is not pending, and onPlayerIdle dismisses it when resumed, both then clearing the
     * reference.
     */
    public DialogFragment dialogFragment;
    /**
     * Set once showAudioSubtitleDialog opens the language popup; while it is true, further calls
     * do nothing.
     */
    public boolean dialogShown = false;
    /**
     * Auto-hide timer for swipeableLayout, created on first use in onViewReady and reused after
     * that; setControlsVisible and exitFullScreen cancel it.
     */
    public CountDownTimer hideTimer;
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
        super.hideControls();
        // Hiding the controls can change which live elements apply, so visibility is recomputed
        // through runWhenReady after the base hide.
        runWhenReady(this::updateControlsVisibility);
    }

    @Override
    public final void seekToPosition(long position) {
        // Progress, event title and channel info are refreshed from the presenter's current event
        // and channel rather than from position.
        runWhenReady(this::onControlsShown, this::updateEventInfo, this::updateChannelInfo);
    }

    @Override
    public final RelativeLayout createRootLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to container, so whoever receives the returned layout adds
        // it.
        this.rootView = (RelativeLayout) inflater.inflate(R.layout.live_player_ui_layout, container, false);
        View statusBar = this.rootView.findViewById(R.id.media_player_status_bar_rectangle);
        if (CoreUIHelperKt.isTvDevice()) {
            // On TV sets the status-bar rectangle gets colour 0, which is fully transparent.
            statusBar.setBackgroundColor(0);
        }
        DimensionsHelperKt.doWhenStatusBarHeightChanges(statusBar, true, new DimensionsAction(2));
        return this.rootView;
    }

    public final void updateSendToTvVisibility() {
        // No-op when the layout has no send-to-TV button.
        if (getSendToTvButton() == null) {
            return;
        }
        boolean profileCurrentlySet = UseCaseAssembler.createActiveProfileUseCase().getActiveProfile() != null;
        // The send-to-TV button shows only when remote control is enabled and a profile is active;
        // otherwise it is GONE.
        if (!CapabilityDecisions.getDefault().getRemoteEnabled() || !profileCurrentlySet) {
            getSendToTvButton().setVisibility(View.GONE);
        } else {
            getSendToTvButton().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showPlayer() {
        super.showPlayer();
        // Showing the player empties the live seek bar, so the previous event's progress is not
        // shown until onControlsShown sets the new range.
        runWhenReady(this::resetProgress);
    }

    /**
     * Restarts the landscape auto-hide cycle: the swipe overlay is hidden, the five-second timer
     * is started again, then the overlay fades in unless picture-in-picture or an ad is active.
     */
    public final void onViewReady() {
        // Only landscape restarts the auto-hide timer and fades the controls in.
        if (getActivity() != null && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (this.hideTimer != null) {
                this.hideTimer.cancel();
            }
            this.swipeableLayout.setVisibility(View.INVISIBLE);
            if (this.hideTimer != null) {
                this.hideTimer.cancel();
            }
            if (this.hideTimer == null) {
                // Counts down 5000 ms with 1000 ms ticks that do nothing; only onFinish matters,
                // so the overlay shown below hides five seconds after the latest restart.
                this.hideTimer = new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // When the time is up the swipe overlay is hidden again.
                        if (swipeableLayout != null) {
                            swipeableLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                };
            }
            // start() runs the countdown from the beginning each time, so repeated calls push the
            // hide back to five seconds after the last call.
            this.hideTimer.start();
            BasicPlayerUIFragment playerHolder = getBasicPlayerFragment();
            // An ad reported by the basic player's presenter blocks the fade-in; with no player or
            // presenter it counts as no ad.
            boolean isADPlaying = false;
            if (playerHolder != null && playerHolder.presenter != null) {
                isADPlaying = playerHolder.presenter.isPlayingAd();
            }
            RelativeLayout relativeLayout = this.swipeableLayout;
            if (!(relativeLayout != null && relativeLayout.getVisibility() == View.VISIBLE) && !isInPipMode() && !isADPlaying) {
                // Fades the overlay from fully transparent to opaque over 300 ms; clearAnimation
                // drops any fade still running before the new one starts.
                Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.reset();
                alphaAnimation.setDuration(300);
                this.swipeableLayout.clearAnimation();
                this.swipeableLayout.setVisibility(View.VISIBLE);
                this.swipeableLayout.startAnimation(alphaAnimation);
            }
        }
    }

    public final void onResumeHook() {
        // Hides the play/pause, send-to-TV and language buttons on resume; onBufferingDone makes
        // the same three visible again. Each may be missing from the layout, hence the null
        // checks.
        Button playPauseButton = (Button) findViewOrNull(R.id.media_player_play_pause_button);
        ImageView sendToTvButton = (ImageView) findViewOrNull(R.id.media_player_player_sendtotv_button);
        ImageView languageAndSubButton = (ImageView) findViewOrNull(R.id.media_player_language_and_subs_button);
        if (playPauseButton != null) {
            playPauseButton.setVisibility(View.INVISIBLE);
        }
        if (sendToTvButton != null) {
            sendToTvButton.setVisibility(View.INVISIBLE);
        }
        if (languageAndSubButton != null) {
            languageAndSubButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void setControlsVisible(final boolean visible) {
        super.setControlsVisible(visible);
        // The work below touches the activity and views, so it runs only while the fragment is
        // attached.
        if (isAdded()) {
            if (visible) {
                // Acts only if the base class reports the controls as shown after the call above.
                if (getControlsShown()) {
                    updateControlsVisibility();
                    // Phones and tablets branch on orientation; TV sets take the else branch and
                    // never get the landscape overlays here.
                    if (hasLiveWindow()) {
                        // Portrait hides the landscape-only overlays; landscape shows them.
                        if (requireActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            setupCastReceiver();
                            this.swipeableLayout.setVisibility(View.INVISIBLE);
                            this.landscapeMobileOnlyLayout.setVisibility(View.INVISIBLE);
                        } else {
                            setupCastReceiver();
                            BasicPlayerUIFragment playbackSession = getBasicPlayerFragment();
                            // The landscape-only layout stays hidden when the channel is reported
                            // as not subscribed; a missing player or presenter counts as
                            // subscribed.
                            if (playbackSession == null || playbackSession.presenter == null || !playbackSession.presenter.isChannelNotSubscribed()) {
                                this.landscapeMobileOnlyLayout.setVisibility(View.VISIBLE);
                            }
                            if (!CoreUIHelperKt.isTvDevice()) {
                                this.swipeableLayout.setVisibility(View.VISIBLE);
                            }
                            // While casting, the local play/pause button is GONE and a casting
                            // notice shows in its place.
                            if (ChromecastHelper.isConnected()) {
                                this.castingLiveTextLandscape.setVisibility(View.VISIBLE);
                                getPlayPauseButton().setVisibility(View.GONE);
                            } else {
                                getPlayPauseButton().setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        setupCastReceiver();
                        this.swipeableLayout.setVisibility(View.INVISIBLE);
                        this.landscapeMobileOnlyLayout.setVisibility(View.INVISIBLE);
                        // Cancelling the timer stops a pending onFinish from acting on the overlay
                        // later.
                        CountDownTimer countDownTimer = this.hideTimer;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        this.swipeableLayout.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (CoreUIHelperKt.isTvDevice()) {
                // On a TV set a hide request goes to onViewReady, which acts only in landscape and
                // then restarts the auto-hide timer.
                onViewReady();
            }
        }
    }

    public final void onPlayerIdle() {
        Fragment fragment = this.dialogFragment;
        // Only a resumed dialog is dismissed and forgotten; otherwise the reference is kept.
        if (fragment != null && fragment.isResumed()) {
            this.dialogFragment.dismiss();
            this.dialogFragment = null;
        }
    }

    @Override
    public final void setupProgressBar() {
        super.setupProgressBar();
        IrisProgressBar irisProgressBar = (IrisProgressBar) findViewOrNull(R.id.media_player_seekbar_live_tv);
        this.seekBar = irisProgressBar;
        // Max 0 keeps the live bar empty until onControlsShown gives it the event's span. The seek
        // bar id must exist, because the result is used without a null check.
        irisProgressBar.setMax(0);
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        this.landscapeMobileOnlyLayout = (ConstraintLayout) findViewOrNull(R.id.media_player_landscape_mobile_only);
        this.liveTvButtonsLayout = (ConstraintLayout) findViewOrNull(R.id.media_player_livetv_buttons_layout);
        this.swipeableLayout = (RelativeLayout) findViewOrNull(R.id.swipeableLayout);
        this.swipeLayoutLiveTv = (RelativeLayout) findViewOrNull(R.id.swipe_layout_live_tv);
        this.channelIcon = (ImageView) findViewOrNull(R.id.live_channel_icon);
        this.contentTitle = (TextView) findViewOrNull(R.id.live_content_title);
        this.channelDial = (TextView) findViewOrNull(R.id.live_channel_dial);
        this.castingLiveTextLandscape = (TextView) findViewOrNull(R.id.casting_live_text_landscape);
        this.notInLiveText = (TextView) findViewOrNull(R.id.media_player_not_in_live_layout);
        this.notInLiveLandscapeText = (TextView) findViewOrNull(R.id.media_player_not_in_live_layout_landscape);
        // The go-to-live and start-over buttons are used without null checks, so the layout must
        // contain both. Go-to-live starts GONE, and updateControlsVisibility shows it once
        // playback leaves live.
        Button button = (Button) findViewOrNull(R.id.media_player_livetv_go_to_live_button);
        this.goToLiveButton = button;
        button.setOnClickListener(v -> {
            // Go-to-live: the presenter switches back to live playback and the button hides.
            ((LivePlayerUIPresenter) this.presenter).jumpToLive();
            this.goToLiveButton.setVisibility(View.GONE);
        });
        this.goToLiveButton.setVisibility(View.GONE);
        this.startOverButton = (Button) findViewOrNull(R.id.media_player_live_tv_startover_button);
        // Start-over asks the presenter to seek to STARTOVER_ON rather than to a time.
        this.startOverButton.setOnClickListener(v -> ((LivePlayerUIPresenter) this.presenter).seekToPosition(StartoverPlayerAssembler.STARTOVER_ON));
        // Send-to-TV visibility is settled at bind time from the active profile and the remote
        // capability.
        updateSendToTvVisibility();
    }

    public final void onControlsShown() {
        Event deliveryBase = this.presenter != null ? this.presenter.getEvent() : null;
        // The event, its start and end, the bound seek bar and a live window are all needed;
        // otherwise the bar is left as it was.
        if (deliveryBase != null && deliveryBase.start != null && deliveryBase.end != null && this.seekBar != null && hasLiveWindow()) {
            // Max is the event length in milliseconds and progress is the time elapsed since its
            // start. For example, an event from 20:00 to 21:00 viewed at 20:15 gives max 3,600,000
            // and progress 900,000.
            this.seekBar.setMax((int) (deliveryBase.end.getTime() - deliveryBase.start.getTime()));
            this.seekBar.setProgress((int) (System.currentTimeMillis() - deliveryBase.start.getTime()));
        }
    }

    public final void showAudioSubtitleDialog(Fragment upcomingProgramOverlayFragment, Event deliveryBase, int offsetItemPosition) {
        BasicPlayerUIFragment session = getBasicPlayerFragment();
        // Opens only once, and only if the player is not idle or a cast session is connected;
        // playback pauses before the language popup shows.
        if (!this.dialogShown && session != null && session.presenter != null && (!session.presenter.isIdle() || ChromecastHelper.isConnected())) {
            this.dialogShown = true;
            session.presenter.pausePlayback();
            showLanguagePopup();
        }
    }

    public final void setupCastReceiver() {
        FragmentActivity activity = getActivity();
        // Cast setup needs a CastHost activity. The route button is handed to it, and when the
        // activity also provides a receiver proxy, this fragment becomes the proxy's listener.
        if (activity instanceof CastHost) {
            MediaRouteButton routeButton = (MediaRouteButton) findViewOrNull(R.id.mediaRouteButton);
            if (routeButton != null) {
                ((CastHost) activity).setupCastButton(routeButton);
            }
            CastReceiverProxyProvider provider = activity instanceof CastReceiverProxyProvider ? (CastReceiverProxyProvider) activity : null;
            if (!(provider == null || provider.getCastReceiverProxy() == null)) {
                provider.getCastReceiverProxy().setCastReceiverProxyListener(this);
            }
        }
    }

    public final void postWhenReady(Runnable runnable, boolean showAsPending) {
        // With no context, or before the fragment is resumed, the runnable goes to a one-shot
        // lifecycle observer that calls this method again on the next resume.
        Context context = getContext();
        if (context == null || !isResumed()) {
            // Retry once the fragment is resumed
            getLifecycle().addObserver(new LivePlayerUIFragment$1(this, runnable, showAsPending));
        } else {
            // Work runs only when no dialog is both visible and user-visible; while such a dialog
            // is on screen, the runnable is not run.
            if (this.dialogFragment == null || !this.dialogFragment.isVisible() || !this.dialogFragment.getUserVisibleHint()) {
                // Pending work runs beside any dialog and returns early. Otherwise the dialog is
                // dismissed, allowing state loss, and cleared first.
                if (showAsPending) {
                    runWhenReady(runnable);
                    return;
                } else {
                    if (this.dialogFragment != null) {
                        this.dialogFragment.dismissAllowingStateLoss();
                    }
                    this.dialogFragment = null;
                    runWhenReady(runnable);
                }
            }
        }
        // Reached on every path except the pending one, including a deferred call: a connected
        // cast session is ended through the proxy and the local player is released.
        if (getActivity() instanceof CastReceiverProxyProvider && ChromecastHelper.isConnected()) {
            CastReceiverProxyProvider routeSelectorHolder = (CastReceiverProxyProvider) getActivity();
            if (routeSelectorHolder.getCastReceiverProxy() != null) {
                routeSelectorHolder.getCastReceiverProxy().getSessionManager().endCurrentSession(true);
                BasicPlayerUIFragment playerHolder = getBasicPlayerFragment();
                if (playerHolder != null && playerHolder.presenter != null) {
                    playerHolder.presenter.releasePlayer();
                }
            }
        }
    }

    public final void updateChannelTitle() {
        if (this.contentTitle != null) {
            Event contentItem = this.presenter != null ? this.presenter.getEvent() : null;
            // Without an event or its content, the title shows the not-available text and keeps
            // its current alpha.
            if (contentItem == null || contentItem.content == null) {
                this.contentTitle.setText(R.string.live_tv_phone_channel_list_element_event_not_available);
                return;
            }
            // The title dims to 25% opacity while the basic player is visible and stays fully
            // opaque otherwise.
            this.contentTitle.setAlpha(getBasicPlayerFragment() != null && getBasicPlayerFragment().isPlayerVisible() ? 0.25f : 1.0f);
            this.contentTitle.setText(contentItem.content.title);
        }
    }

    public final void updateChannelDial() {
        TextView textView = this.contentTitle;
        if (textView != null) {
            PlayerUIContract.Presenter playerController = this.presenter;
            if (playerController != null && playerController.getChannel() != null) {
                // Shows the channel's formatted number; with no presenter or channel, the dial
                // keeps its previous text.
                this.channelDial.setText(playerController.getChannel().getFormattedNumber());
            }
        }
    }

    public final void loadChannelIcon() {
        if (this.contentTitle != null) {
            Channel currentChannel = this.presenter != null ? this.presenter.getChannel() : null;
            if (currentChannel != null) {
                // The generic channel icon is the placeholder while loading and the fallback on
                // failure; with no channel it is set directly.
                CoilRequestManager request = ImageDownloader.createRequestManager(getContext());
                request.setPlaceholderResId(R.drawable.icon_generic_channel);
                request.setLocator(currentChannel.imageLinkByType.getLogo());
                request.setFallbackResId(R.drawable.icon_generic_channel);
                request.display(this.channelIcon);
            } else {
                this.channelIcon.setImageResource(R.drawable.icon_generic_channel);
            }
        }
    }

    public final void onBufferingDone() {
        Button playPauseButton = (Button) findViewOrNull(R.id.media_player_play_pause_button);
        ImageView sendToTvButton = (ImageView) findViewOrNull(R.id.media_player_player_sendtotv_button);
        ImageView languageAndSubButton = (ImageView) findViewOrNull(R.id.media_player_language_and_subs_button);
        if (playPauseButton != null) {
            playPauseButton.setVisibility(View.VISIBLE);
        }
        if (sendToTvButton != null) {
            sendToTvButton.setVisibility(View.VISIBLE);
        }
        if (languageAndSubButton != null) {
            languageAndSubButton.setVisibility(View.VISIBLE);
        }
    }

    public final void updateControlsVisibility() {
        // Counts as live unless the presenter is a LivePlayerUIPresenter whose active flag is
        // false.
        boolean isLive = !(this.presenter instanceof LivePlayerUIPresenter) || ((LivePlayerUIPresenter) this.presenter).active;
        // The progress container is VISIBLE (0) only when live, in landscape, on a device other
        // than a TV set; otherwise it is INVISIBLE (4).
        boolean showSeekBar = isLive && getActivity() != null && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && hasLiveWindow();
        if (getProgressBarContainer() != null) {
            getProgressBarContainer().setVisibility(showSeekBar ? 0 : 4);
        }
        if (!isLive) {
            // Off live, portrait uses the regular not-in-live text, landscape on devices other
            // than TV sets swaps to the landscape text, and TV sets keep the regular text;
            // go-to-live shows in all three cases.
            if (requireActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.notInLiveText.setVisibility(View.VISIBLE);
            } else if (hasLiveWindow()) {
                this.notInLiveText.setVisibility(View.INVISIBLE);
                this.notInLiveLandscapeText.setVisibility(View.VISIBLE);
            } else {
                this.notInLiveText.setVisibility(View.VISIBLE);
            }
            this.goToLiveButton.setVisibility(View.VISIBLE);
        } else {
            this.notInLiveLandscapeText.setVisibility(View.INVISIBLE);
            this.notInLiveText.setVisibility(View.INVISIBLE);
            this.goToLiveButton.setVisibility(View.INVISIBLE);
        }
        // Start-over shows only when the presenter allows it; with no presenter it is hidden.
        if (this.presenter != null && this.presenter.isStartoverAllowed()) {
            this.startOverButton.setVisibility(View.VISIBLE);
        } else {
            this.startOverButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onPause() {
        PlayerUIContract.Presenter playerController = this.presenter;
        if (playerController != null && !isInPipMode()) {
            // Pauses the presenter, unless in picture-in-picture, before the base class pause
            // handling.
            playerController.pausePlayback();
        }
        super.onPause();
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        if (this.swipeableLayout == null) {
            return;
        }
        if (isInPictureInPictureMode) {
            // Picture-in-picture hides the swipe overlay; leaving it in landscape on devices other
            // than TV sets shows the overlay again.
            this.swipeableLayout.setVisibility(View.INVISIBLE);
        } else if (getActivity() != null && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !CoreUIHelperKt.isTvDevice()) {
            this.swipeableLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The hide-controls task is posted to the main handler rather than run inline, so it runs
        // after this resume pass.
        this.mainHandler.post(getHideControlsTask());
        onResumeHook();
        if (getActivity() != null) {
            if (CoreUIHelperKt.isTvDevice()) {
                // TV sets are forced into landscape on each resume.
                UIHelperKt.setScreenOrientation(getActivity(), OrientationMode.LANDSCAPE);
                return;
            }
            return;
        }
    }

    /**
     * Devices other than TV sets show the live window overlays (swipe layout, landscape-only
     * layout and live seek bar).
     */
    public final boolean hasLiveWindow() {
        return !CoreUIHelperKt.isTvDevice();
    }

    @Override
    public final void showLiveControls() {
        runWhenReady(this::updateControlsVisibility);
    }

    @Override
    public final void hideLiveControls() {
        runWhenReady(this::updateControlsVisibility);
    }

    @Override
    public final void refreshChannelInfo() {
        updateChannelInfo();
        updateEventInfo();
    }

    /** Refreshes the channel logo and number. */
    public final void updateChannelInfo() {
        loadChannelIcon();
        updateChannelDial();
    }

    /** Refreshes the title of the event now on the channel. */
    public final void updateEventInfo() {
        updateChannelTitle();
    }

    /** Empties the live seek bar, before the next channel's event is known. */
    public final void resetProgress() {
        IrisProgressBar irisProgressBar = this.seekBar;
        if (irisProgressBar != null) {
            irisProgressBar.setProgress(0);
            this.seekBar.setMax(0);
        }
    }

    /** Stops the stream of the channel being left. */
    public final void stopCurrentStream() {
        if (this.presenter != null) {
            this.presenter.stopPlayback();
        }
    }

    public final void refreshControls() {
        updateControlsVisibility();
    }

    public final void updateSwipeIndicators() {
        // The swipe hints show in landscape only, where swiping changes channel.
        if (this.swipeLayoutLiveTv != null) {
            boolean landscape = getActivity() != null && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            this.swipeLayoutLiveTv.setVisibility(landscape ? 0 : 4);
        }
    }

    public final boolean isPauseState() {
        BasicPlayerUIFragment basic = getBasicPlayerFragment();
        // False whenever the basic player or its presenter is missing.
        return basic != null && basic.presenter != null && basic.presenter.isPaused();
    }

    /** Back to the portrait layout: the landscape-only overlays are hidden. */
    public final void exitFullScreen() {
        if (this.hideTimer != null) {
            this.hideTimer.cancel();
        }
        if (this.swipeableLayout != null) {
            this.swipeableLayout.setVisibility(View.INVISIBLE);
        }
        if (this.landscapeMobileOnlyLayout != null) {
            this.landscapeMobileOnlyLayout.setVisibility(View.INVISIBLE);
        }
    }

    public final void setPortraitLayout(boolean portrait) {
        // Entering portrait hides the landscape not-in-live text before the usual refresh, because
        // that refresh leaves this text untouched in portrait while off live.
        if (this.notInLiveLandscapeText != null && portrait) {
            this.notInLiveLandscapeText.setVisibility(View.INVISIBLE);
        }
        refreshControls();
    }

    /**
     * Starts the start-over player for the event, once the presenter has fetched its start-over
     * playables, at the position the presenter asked for.
     */
    public final void updateEventProgress(Fragment fragment, Event event, int position) {
        if (event == null || event.content == null) {
            return;
        }
        // Each call builds a new PlayerHelper bound to the fragment argument, not to this
        // fragment.
        new PlayerHelper(fragment, new PlayerHelperListenerImplementation(), null)
                .playStartOver(event, event.channelId, event.content.contentId, null, false, position);
    }
}
