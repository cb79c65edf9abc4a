/*
 * Builds the on-screen controls for startover and catchup playback on top of the seekable player
 * UI. onCreateView reads the fragment arguments, wires the StartoverPlayerUIPresenter, and sets
 * the basic player's content type. Touches on the tristate progress bar are turned into time
 * positions. A release seeks through the presenter, and any other touch only previews through
 * setProgress. The presenter calls back into setProgress, onNearEnd, showMessage and hideControls.
 * Lifecycle callbacks save the position through resetStartover and keep the activity full screen.
 * The chosen audio and subtitle languages are stored per channel through LastZappedChannelUseCase.
 */
package tv.mirada.iris.android.androidcomponents.player;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack;
import tv.mirada.iris.android.androidcomponents.utility.DimensionsHelperKt;
import tv.mirada.iris.android.androidcomponents.utility.OrientationMode;
import tv.mirada.iris.android.androidcomponents.utility.PlayerHelper;
import tv.mirada.iris.android.androidcomponents.utility.TrickPlaysHelper;
import tv.mirada.iris.android.androidcomponents.utility.UIHelperKt;
import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import tv.mirada.iris.android.androidcomponents.watchontv.WatchOnTvUseCase;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.player.Player;
import tv.mirada.iris.android.televisa.utility.InspireKeyEvent;
import tv.mirada.iris.assembler.Assemblers;
import tv.mirada.iris.domain.profile.LastZappedChannelUseCase;
import tv.mirada.iris.uiframework.core.AppConfig;
import tv.mirada.iris.uiframework.core.CapabilityDecisions;
import tv.mirada.iris.uiframework.utils.PlayerUtil;
import tv.mirada.iris.uiframework.view.IrisTristateProgressBar;

import unnamed.DimensionsAction;
import unnamed.PopupChoiceAction;
import unnamed.TrickPlayAction;

public class StartoverPlayerUIFragment extends SeekeablePlayerUIFragment implements StartoverPlayerUIContract.View, InspireKeyEvent, PlayerUIPresenter.OnWatchOnTvClickedListener
{
    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned in setupProgressBar, and every touch on it goes to SeekBarOnTouchListener;
     * setProgress drives its max, primary and secondary values.
     */
    public IrisTristateProgressBar progressBar;

    /**
     * Fetched in onCreateView; showError and showMessage do nothing while it is null.
     */
    public LastZappedChannelUseCase lastZappedChannelUseCase;

    @Override
    public final void setupProgressBar()
    {
        super.setupProgressBar();

        // Looked up only after the superclass has set up its own bar. The cast expects the layout
        // to hold an IrisTristateProgressBar under this id.
        progressBar = (IrisTristateProgressBar) findViewOrNull(R.id.media_player_startover_progressbar);
        progressBar.setOnTouchListener(new SeekBarOnTouchListener());

    }

    /**
     * Maps a touch X coordinate to a time by scaling with live position divided by the bar's
     * measured width (milliseconds per pixel, integer division). A release commits a seek, and
     * every other action only moves the preview.
     */
    public class SeekBarOnTouchListener implements View.OnTouchListener
    {
        @Override
        public final boolean onTouch(android.view.View v, MotionEvent event)
        {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP) {
                flagUnused = false;
                StartoverPlayerUIContract.Presenter playerPresenter = (StartoverPlayerUIContract.Presenter) presenter;
                int w = progressBar.getMeasuredWidth();
                int b = Math.max((int)event.getX(), 0);
                // Example: a live position of 3,600,000 on a bar 1,000 px wide gives m = 3,600, so
                // a release at x = 250 yields t = 900,000. A negative x is first raised to 0.
                long m = playerPresenter.getLivePosition() / w;


                int t = b * (int)m;

                // A target past the presenter's duration is handled as reaching the end rather
                // than as a seek.
                if (t > presenter.getDuration()) {
                    onNearEnd();
                }
                else {
                    // Both the presenter seek and the time labels receive the target clamped to
                    // [0, getStartTime()], so the labels match the actual seek.
                    playerPresenter.seekTo(Math.min(Math.max(t, 0), (int)playerPresenter.getStartTime()));
                    seekToPosition(Math.min(Math.max(t, 0), (int)playerPresenter.getStartTime()));
                }

            } else {
                StartoverPlayerUIContract.Presenter playerPresenter = (StartoverPlayerUIContract.Presenter) presenter;
                int w = progressBar.getMeasuredWidth();
                long m = playerPresenter.getLivePosition() / w;
                // scw is the pixel where the start-time boundary sits. For example, a start time
                // of 1,800,000 against a live position of 3,600,000 on 1,000 px gives scw = 500.
                int scw = (int)Math.floor( ((double)playerPresenter.getStartTime() / playerPresenter.getLivePosition()) * w);
                // The preview time is clamped to [0, start time] below, so dragging past either
                // end of the bar pins it there.
                float o = event.getX() * m;
                if (o < 0) {
                    o = 0.0F;
                }

                float startTime = playerPresenter.getStartTime();
                if (o > startTime) {
                    o = startTime;
                }

                // Only touches left of the boundary update the preview. Through setProgress this
                // also saves the current position with resetStartover.
                if (event.getX() < scw) {
                    flagUnused = true;
                    setProgress(o);
                    // Thumbnails appear only in landscape and only when the capability flag
                    // enables them.
                    if (getBasicPlayerFragment().isLandscape() && flagUnused && CapabilityDecisions.getDefault().getAreThumbnailsEnabled()) {
                        showThumbnail(progressBar.getThumbPositionInPixels(), (long)o);
                    }
                }
            }

            // The touch is always consumed, so the progress bar's own touch handling never runs.
            return true;
        }
    }

    /**
     * Updates the two time labels only and does not seek. The total label shows the live position
     * and the current label shows the given position, and nothing happens without a presenter.
     */
    @Override
    public final void seekToPosition(long position)
    {
        StartoverPlayerUIContract.Presenter playerPresenter = (StartoverPlayerUIContract.Presenter) presenter;
        if (playerPresenter != null) {
            long livePosition = playerPresenter.getLivePosition();
            durationView.setText(formatTime(livePosition));
            currentTimeView.setText(formatTime(position));
        }
    }

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent)
    {
        boolean handled = false;
        // Only the release of the back key is considered, so the press does not trigger the dialog
        // twice.
        if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            BasicPlayerUIContract.Presenter basicPresenter = getBasicPlayerFragment().presenter;
            // Counts as playing only for catchup that has not ended, so startover sessions never
            // get the confirmation.
            boolean isSomethingPlaying = basicPresenter != null && !basicPresenter.isEnded() && this.isCatchup;
            if (CapabilityDecisions.getDefault().getShowStopPlaybackConfirmation() && isSomethingPlaying) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                String title = getResources().getString(R.string.playback_continuity_dialog_title);
                builder.setTitle(title);
                builder.setCancelable(true);

                // Each button gets a PopupChoiceAction bound to this fragment with its own index,
                // 0 for stop and 1 for continue.
                builder.setPositiveButton(R.string.playback_continuity_stop_video_option,
                        new PopupChoiceAction(this, 0));

                builder.setNegativeButton(R.string.playback_continuity_continue_watching_option,
                        new PopupChoiceAction(this, 1));

                UIPopupHelperKt.setPopupBackground(builder.show());
                handled = true;
            }
        }
        // True only when the dialog was shown, which consumes the back key; otherwise the caller
        // handles back as usual.
        return handled;
    }

    @Override
    public final void onPlayerReset(){
        StartoverPlayerUIContract.Presenter presenter = (StartoverPlayerUIContract.Presenter) this.presenter;
        presenter.restartFromBeginning();
    }

    /**
     * Sets the bar's max to the live position and its primary progress to the offset. The
     * secondary progress marks the start time.
     */
    @Override
    public final void setProgress(float offset) {
        StartoverPlayerUIContract.Presenter presenter = (StartoverPlayerUIContract.Presenter) this.presenter;
        long livePosition = presenter.getLivePosition();
        long startTime = presenter.getStartTime();
        progressBar.setMax((int)livePosition);
        progressBar.setPrimaryProgress((int)offset);
        // For catchup, the start-time marker is drawn only when the presenter reports startover as
        // available.
        if(!isCatchup || presenter.isStartoverAvailable()) {
            progressBar.setSecondaryProgress((int)startTime);
        }
        seekToPosition((int)offset);
        // Stores the player's current position as savedPosition, which the presenter's onError
        // seeks back to.
        presenter.resetStartover();
        progressBar.invalidate();
    }

    @Override
    public final void hideControls() {
        // the popup differs depending on why trickplays were disabled
        if (TrickPlaysHelper.cause == TrickPlaysHelper.TrickplaysDisabledCause.FLAG) {
            runWhenReady(new TrickPlayAction(this, 0));
        } else {
            runWhenReady(new TrickPlayAction(this, 1));
        }
    }

    /**
     * Filled from the fragment arguments under the keys "subId", "aud", "event", "playable" and
     * "isCatchup". Without arguments they stay null or false.
     */
    public String subId = null;;
    public String audioLanguage = null;
    public Event event;
    public Playable playable;
    public boolean isCatchup;


    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        UIHelperKt.enterFullscreen(getActivity());

        if(getArguments() != null) {
            subId = getArguments().getString("subId", null);
            audioLanguage = getArguments().getString("aud", null);
            event = (Event) getArguments().getSerializable("event");
            playable = (Playable) getArguments().getSerializable("playable");
            this.isCatchup = getArguments().getBoolean("isCatchup");
        }

        // The arguments are read before the superclass creates the view, so the fields below are
        // already set when the presenter is wired.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The presenter is wired only on first creation; when the view is rebuilt from saved state
        // this block is skipped.
        if(savedInstanceState == null) {
            StartoverPlayerUIPresenter playerPresenter = (StartoverPlayerUIPresenter)presenter;
            playerPresenter.onEventReady(event);
            playerPresenter.onWatchOnTvClickedListener = this;
            playerPresenter.playable = playable;
            Content content;
            // The content comes from the event when there is one, otherwise from the content
            // delivery, and otherwise from the presenter's own content.
            if(playerPresenter.event != null){
                content = playerPresenter.event.content;
            }
            else if(playerPresenter.contentDelivery != null){
                content = playerPresenter.contentDelivery.content;
            }
            else{
                content = playerPresenter.content;
            }
            ((SeekeablePlayerUIContract.View)playerPresenter.playerView).showContentInfo(content, playerPresenter.contentDelivery, playable);

            // Only languages passed in the arguments override the presenter's values; null leaves
            // them as they are.
            if(audioLanguage != null) {
                playerPresenter.audioLanguage = audioLanguage;
            }

            if(subId != null) {
                playerPresenter.subtitleLanguage = subId;
            }

            // Showing the controls hides the system bars, and hiding the controls returns to full
            // screen.
            controlsVisibilityListener = new OnControlsVisibilityChangedListener() {
                @Override
                public void onControlsShown() {
                   UIHelperKt.hideSystemBars(getActivity());
                }

                @Override
                public void onControlsHidden() {
                    UIHelperKt.enterFullscreen(getActivity());
                }
            };

            BasicPlayerUIContract.Presenter presenter = getBasicPlayerFragment().presenter;
            // The basic player is told whether this session is catchup or startover, and the
            // presenter's onError later reads this back.
            if(isCatchup){
                presenter.setContentType(BasicPlayerUIContract.PlayerContentType.CATCHUP);
            }
            else{
                presenter.setContentType(BasicPlayerUIContract.PlayerContentType.STARTOVER);
            }
        }

        // Fetched on every view creation, including a restore, so the language setters work even
        // when the wiring above was skipped.
        lastZappedChannelUseCase = Assemblers.getUseCaseAssembler().getLastZappedChannelUseCase();

        return view;
    }


    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();

        // The basic player's view is cleared after the superclass has torn down this view.
        getBasicPlayerFragment().clearView();

        UIHelperKt.enterFullscreen(getActivity());
    }

    /**
     * Treats the identifier as an audio track id and stores that track's ISO-3 language for the
     * event's channel. An unknown track or the language "und" stores null instead. Nothing is
     * stored before an event has been set.
     */
    @Override
    public final void showError(String identifier) {
        if(lastZappedChannelUseCase != null && event != null) {
            Player.Track songTrack = PlayerHelper.findTrack(getBasicPlayerFragment().presenter.getTracksManager(), identifier, Player.TrackType.AUDIO);
            if (songTrack != null && !"und".equalsIgnoreCase(songTrack.getLanguage())) {
                lastZappedChannelUseCase.setAudioLanguage(event.channelId, PlayerUtil.toIso3Language(songTrack.getLanguage()));
            } else {
                lastZappedChannelUseCase.setAudioLanguage(event.channelId, null);
            }
        }
    }

    /**
     * Same as showError but for subtitle tracks. The presenter's onLanguageChanged calls this with
     * the new subtitle id.
     */
    @Override
    public final void showMessage(String identifier) {
        if(lastZappedChannelUseCase != null && event != null) {
            Player.Track subtitleTrack = PlayerHelper.findTrack(getBasicPlayerFragment().presenter.getTracksManager(), identifier, Player.TrackType.SUBTITLE);
            if (subtitleTrack != null && !"und".equalsIgnoreCase(subtitleTrack.getLanguage())) {
                lastZappedChannelUseCase.setSubtitlesLanguage(event.channelId, PlayerUtil.toIso3Language(subtitleTrack.getLanguage()));
            } else {
                lastZappedChannelUseCase.setSubtitlesLanguage(event.channelId, null);
            }
        }
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
    }

    @Override
    public final void onPause() {
        UIHelperKt.enterFullscreen(getActivity());
        // Without picture-in-picture the controls are hidden and the position saved here. With it
        // this work moves to onStop, so pausing into the picture-in-picture window leaves it
        // undone.
        if(presenter != null && !AppConfig.isPictureInPictureAllowed()) {
            presenter.setControlsVisible(false);
            StartoverPlayerUIContract.Presenter presenter = (StartoverPlayerUIContract.Presenter) this.presenter;
            presenter.resetStartover();
        }
        super.onPause();
    }

    @Override
    public final void onStop() {
        if(presenter != null && AppConfig.isPictureInPictureAllowed()) {
            presenter.setControlsVisible(false);
            StartoverPlayerUIContract.Presenter presenter = (StartoverPlayerUIContract.Presenter) this.presenter;
            presenter.resetStartover();
        }
        super.onStop();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Each resume forces landscape and starts with the controls hidden. It then reapplies the
        // presenter's audio and subtitle languages, including those taken from the arguments.
        UIHelperKt.setScreenOrientation(getActivity(), OrientationMode.LANDSCAPE);
        hideControlsNow();
        ((PlayerUIPresenter) presenter).applyTrackLanguages();
    }

    @Override
    public final RelativeLayout createRootLayout(LayoutInflater inflater, ViewGroup container)
    {
        rootView = (RelativeLayout) inflater.inflate(R.layout.startover_player_ui_layout, container, false);

        // The status bar rectangle is registered for status bar height changes with
        // DimensionsAction(2).
        DimensionsHelperKt.doWhenStatusBarHeightChanges(rootView.findViewById(R.id.media_player_status_bar_rectangle), true,
                new DimensionsAction(2));

        return rootView;
    }

    @Override
    public final void onWatchOnTvClicked() {
        // Does nothing unless the presenter has an event.
        if(presenter.getEvent() != null) {
            new WatchOnTvUseCase(this, getBasicPlayerFragment().presenter.getContentDelivery(), new WatchOnTvUseCase.WatchOnTvHelperCompletionListener() {

                @Override
                public void onSuccess() {
                    Fragment fragment = StartoverPlayerUIFragment.this;
                    // The fragment is removed only while it is still added, its activity exists
                    // and is not in picture-in-picture, and the manager has not saved its state.
                    if(fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isInPictureInPictureMode()) {
                        FragmentManager fragmentManager = fragment.getFragmentManager();
                        if(fragmentManager != null && !fragmentManager.isStateSaved()) {
                            FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
                            mFragTransaction.remove(fragment);
                            // The removal is committed and the back stack popped, then
                            // executePendingTransactions runs both at once. After that the app's
                            // NavigationStack is popped to stay in step.
                            mFragTransaction.commitAllowingStateLoss();
                            fragmentManager.popBackStack();
                            fragmentManager.executePendingTransactions();
                            NavigationStack.getInstance().pop();
                        }
                    }
                }

                // A cancel leaves playback and this fragment unchanged.
                @Override
                public void onCancel() {

                }
            }, presenter.getSessionSettings(), null, this.isCatchup);
        }
    }
}
