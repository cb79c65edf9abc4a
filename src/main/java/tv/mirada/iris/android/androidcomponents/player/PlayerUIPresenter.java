/*
 * Presenter that sits between a player fragment and a lower-level basic player presenter. It
 * forwards playback, seeking, track and cast requests to the basic presenter and pushes the
 * matching icons and overlays back to the fragment. attachView must run first, because it stores
 * the basic presenter and view that most methods rely on. Methods such as togglePlayback and
 * getSelectedAudioTrack dereference them without a null check. Stream callbacks store the chosen
 * audio and subtitle languages, then loadPlayable restarts playback and applies them. Subclasses
 * customise behaviour through onPlayerReady and the two track-set hooks.
 */
package tv.mirada.iris.android.androidcomponents.player;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import tv.mirada.iris.android.androidcomponents.live.ZapStreamTask;
import tv.mirada.iris.android.androidcomponents.utility.CastContentHelper;
import tv.mirada.iris.android.androidcomponents.watchontv.WatchOnTvUseCase;
import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.OfflinePlayable;
import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.androidinterface.model.SessionSettings;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.cast.CastMetadataBuilder;
import tv.mirada.iris.android.player.Player;
import tv.mirada.iris.android.shared.delivery.DeliveryOTTModule;
import tv.mirada.iris.android.shared.brireria.helper.MetrixHelper;
import tv.mirada.iris.android.shared.brireria.helper.MetrixHelperInterface;
import tv.mirada.iris.android.televisa.utility.CastSender;
import tv.mirada.iris.assembler.UseCaseAssembler;

import unnamed.PlayerUIPresenterAction;
import unnamed.PositionTask;

public abstract class PlayerUIPresenter implements PlayerUIContract.Presenter, BasicPlayerUIContract.Listener, ZapStreamTask.ZapStreamInterface, CastSender.PlayerListener {

    /**
     * Taken from the basic presenter in attachView, so it is null until a view has been attached.
     */
    public MetrixHelperInterface metrixHelper = null;

    /**
     * Callback fired by notifyWatchOnTvClicked; when no listener is set, nothing is notified.
     */
    public interface OnWatchOnTvClickedListener {
        void onWatchOnTvClicked();
    }

    /**
     * The fragment given to the constructor; presenter and view below are only set by attachView.
     */
    public PlayerUIContract.View playerView;
    public BasicPlayerUIContract.Presenter presenter;
    public BasicPlayerUIContract.View view;

    /**
     * Playback state held here and copied into the basic presenter when a view attaches, so values
     * set earlier still reach it.
     */
    public Playable playable;
    public Content content;
    public ContentDelivery contentDelivery;
    public Event event = null;
    public Channel channel = null;
    public PlayerUIPresenter.OnWatchOnTvClickedListener onWatchOnTvClickedListener;

    /**
     * Language codes from the last onStreamReady. Null means no explicit choice, so
     * applyTrackLanguages calls the hook instead; the subtitle value "DISABLED" selects no
     * subtitle track.
     */
    public String audioLanguage = null;
    public String subtitleLanguage = null;

    /**
     * Only the view is stored here; the basic presenter arrives later through attachView.
     */
    public PlayerUIPresenter(PlayerUIFragment playerFragment) {
        this.playerView = playerFragment;
    }

    @Override
    public void attachView(BasicPlayerUIContract.View view) {
        this.view = view;
        this.presenter = view.getPresenter();
        presenter.addListener(this);
        presenter.setContentDelivery(contentDelivery);
        presenter.setContent(this.content);
        presenter.setPlayable(playable);
        presenter.setEvent(event);
        metrixHelper = presenter.getMetrixHelper();
    }

    /**
     * Copies the selected audio and subtitle languages into the cast metadata, then sends it
     * unless the basic presenter reports muted or an unsubscribed channel. A null helper is
     * ignored. The basic presenter must already be attached because its track manager is read
     * directly.
     */
    public final void startCastSession(CastContentHelper contentHelper) {
        if (contentHelper == null) {
            return;
        }

        CastMetadataBuilder contentMetaData = contentHelper.metadataBuilder;
        if (presenter.getTracksManager().getSelectedTrack(Player.TrackType.AUDIO) != null) {
            contentMetaData.setAudioLanguage(presenter.getTracksManager().getSelectedTrack(Player.TrackType.AUDIO).getLanguage());
        }

        if (presenter.getTracksManager().getSelectedTrack(Player.TrackType.SUBTITLE) != null) {
            contentMetaData.setSubtitleLanguage(presenter.getTracksManager().getSelectedTrack(Player.TrackType.SUBTITLE).getLanguage());
        }

        if (!presenter.isMuted() && !presenter.isChannelNotSubscribed() && presenter != null) {
            // This presenter is passed as the cast listener.
            new CastSender(contentHelper, playerView.getFragment(), playable, this).send();
        }
    }

    @Override
    public void onCastStarted() {
        // The receiver takes over: the local player stops.
        if (presenter != null) {
            presenter.releasePlayer();
        }
    }

    /**
     * Stores the playable, applies the saved languages to it, clears the basic presenter's
     * playable and restarts playback at startPosition, which is null when called from
     * onStreamReady.
     */
    public void loadPlayable(Playable playable, Integer startPosition) {
        this.playable = playable;
        this.playerView.showPlaybackError();
        applyTrackLanguages();
        presenter.setPlayable(null);
        presenter.startPlayback(playable, startPosition);
    }

    /**
     * Hook for subclasses, run by applyTrackLanguages when no audio language was chosen; it does
     * nothing here.
     */
    public void onAudioPlayableSet(Playable currentPlayable) {
    }

    /**
     * Hook for subclasses, run when no subtitle language was chosen.
     */
    public void onSubtitlePlayableSet(Playable currentPlayable) {
    }

    /**
     * For example, after onStreamReady(p, "en", "DISABLED") audio "en" is selected and the
     * subtitle selection receives null; after onStreamReady(p, null, null) both hooks run instead.
     */
    public final void applyTrackLanguages() {
        if (audioLanguage == null) {
            onAudioPlayableSet(this.playable);
        } else {
            presenter.selectTrack(this.playable, Player.TrackType.AUDIO, audioLanguage);
        }

        if (subtitleLanguage == null) {
            onSubtitlePlayableSet(this.playable);
        } else {
            presenter.selectTrack(this.playable, Player.TrackType.SUBTITLE, subtitleLanguage.equals("DISABLED") ? null : subtitleLanguage);
        }
    }

    public void onPlayerReady() {

    }

    /**
     * Final entry point that delegates to the overridable onPlayerReady hook.
     */
    public final void onPlayerViewReady() {
        onPlayerReady();
    }

    @Override
    public void onSeekStarted() {
        // Nothing changes on screen until the seek ends.
    }

    @Override
    public boolean isBuffering() {
        // False while no basic presenter is attached.
        return presenter != null && presenter.isBuffering();
    }

    @Override
    public void onSeekEnded() {
        playerView.showPlayer();
    }

    /**
     * Runs only when playback is available; otherwise the task is dropped and the controls are
     * hidden.
     */
    public void seekToStart() {
        runWhenReady(new PositionTask(this, 0L, 2));
    }

    /**
     * Acts only while the fragment is resumed. Paused resumes and shows the pause icon, playing
     * pauses and shows the play icon, and stopped hides the spinner and reprovisions. Any other
     * state does nothing.
     */
    public void togglePlayback() {
        if (playerView.isResumed()) {
            if (presenter.isPaused()) {
                presenter.resumePlayback();
                playerView.showTrickplay(R.drawable.icon_pause);
            } else if (presenter.isPlaying()) {
                presenter.pausePlayback();
                playerView.showTrickplay(R.drawable.icon_play);
            } else if (presenter.isStopped()) {
                view.hideLoadingSpinner();
                presenter.reprovisionAndPlay();
            }
        }
    }


    /**
     * The runnable runs at once when isAvailableForPlayback holds; otherwise it is not queued,
     * only the controls are hidden.
     */
    public final void runWhenReady(final Runnable runnable) {
        if (this.isAvailableForPlayback()) {
            runnable.run();
        } else {
            playerView.hideControls();
        }
    }

    @Override
    public void updateParentalStatus() {
        // Run after event or channel changes; needs an attached basic presenter.
        presenter.setAdvertisementPaused(false);
    }

    public void notifyWatchOnTvClicked() {
        // Reads the field once so the null check and the call use the same listener.
        OnWatchOnTvClickedListener listener = this.onWatchOnTvClickedListener;
        if (listener != null) {
            listener.onWatchOnTvClicked();
        }
    }

    @Override
    public void onLanguageChanged(String languageChanged) {
        // Exactly "DISABLED" turns subtitles off; any other value turns them on and selects that
        // language. languageChanged must not be null.
        if (languageChanged.compareTo("DISABLED") == 0) {
            if (presenter != null) {
                presenter.setTrackEnabled(Player.TrackType.SUBTITLE, false);
            }
        } else {
            if (presenter != null) {
                presenter.setTrackEnabled(Player.TrackType.SUBTITLE, true);
                presenter.getTracksManager().selectTrack(Player.TrackType.SUBTITLE, languageChanged);
            }
        }
    }

    @Override
    public void setChannelId(String channelId) {
        if (presenter != null) {
            // The given id is passed as the audio track selection key.
            presenter.getTracksManager().selectTrack(Player.TrackType.AUDIO, channelId);
        }
    }

    @Override
    public void onVolumeChanged(Float volume) {
        // A positive volume shows the pause icon and hides start-over. Exactly zero shows the play
        // icon and, when a delivery is set, posts an action to the fragment's main handler after
        // 1000 ms; this cast requires the view to be a PlayerUIFragment. A negative value changes
        // no icon.
        if (volume > 0) {
            playerView.showTrickplay(R.drawable.icon_pause);
            playerView.hideStartover();
        } else if (volume == 0) {
            playerView.showTrickplay(R.drawable.icon_play);

            // Re-check the stopped state after a second
            if (this.contentDelivery != null) {
                ((PlayerUIFragment) playerView).mainHandler.postDelayed(new PlayerUIPresenterAction(this, 0), 1000L);
            }
        }

        // In picture-in-picture the login view is shown. At zero volume, for non-offline
        // playables, a screen is tracked unless MetrixHelper is paused, which needs metrixHelper
        // set by attachView.
        if (playerView.getFragment() != null && playerView.getFragment().getActivity() != null && playerView.getFragment().getActivity().isInPictureInPictureMode()) {
            playerView.showLogin();
            //Metrix tracking while in picture-in-picture mode
            if (volume == 0 && !(playable instanceof OfflinePlayable) && !MetrixHelper.paused) {
                metrixHelper.trackScreen(null);
            }

        }
    }

    @Override
    public final Event getEvent() {
        return this.event;
    }

    @Override
    public final Channel getChannel() {
        return this.channel;
    }

    @Override
    public final String getContentId(){
        // Returns the selected subtitle track's id, or "DISABLED" when none is selected, the same
        // marker onLanguageChanged treats as subtitles off.
        Player.Track track = presenter.getTracksManager().getSelectedTrack(Player.TrackType.SUBTITLE);
        return track != null ? track.getId() : "DISABLED";
    }

    @Override
    public final String getChannelName(){
        // Audio track id, or null when no audio track is selected.
        Player.Track track = presenter.getTracksManager().getSelectedTrack(Player.TrackType.AUDIO);
        return track != null ? track.getId() : null;
    }

    @Override
    public final SessionSettings getSessionSettings(){
        SessionSettings sessionSettings = new SessionSettings();

        Player.Track audioTrack = presenter.getTracksManager().getSelectedTrack(Player.TrackType.AUDIO);
        sessionSettings.setAudlang(audioTrack != null ? audioTrack.getLanguage() : "");

        Player.Track subTrack = presenter.getTracksManager().getSelectedTrack(Player.TrackType.SUBTITLE);
        sessionSettings.setSublang(subTrack != null ? subTrack.getLanguage() : "");

        if (subTrack != null) {
            sessionSettings.setSubenabled(this.isStartoverEnabled());
        }

        return sessionSettings;
    }

    @Override
    public final boolean isStartoverEnabled() {
        // False without a presenter.
        return presenter != null ? presenter.hasTrack(Player.TrackType.SUBTITLE) : false;
    }

    @Override
    public void release() {
        runWhenReady(new Runnable() {
                         @Override
                         public void run() {
                             notifyWatchOnTvClicked();
                         }
                     }
        );
    }

    //STREAM PRESETS
    @Override
    public void onEventReady(Event event) {
        // Acts only when the event changes by equals; null twice or an equal event does nothing.
        // The event is stored even without a presenter, and attachView passes it on later.
        if ((this.event == null && event != null) || (this.event != null && !this.event.equals(event))) {
            if (presenter != null) {
                presenter.setEvent(event);
            }

            this.event = event;
            updateParentalStatus();
        }
    }

    @Override
    public final void onChannelReady(Channel channel) {
        // A null channel or a missing presenter leaves the stored channel unchanged, but
        // updateParentalStatus still runs.
        if (channel != null && presenter != null) {
            this.channel = channel;
            presenter.setChannel(channel);
        }

        updateParentalStatus();
    }

    @Override
    public final void onStreamReady(Playable playable, String audioLanguage, String subtitleLanguage) {
        // Languages are stored before loadPlayable so that applyTrackLanguages inside it sees the
        // new values.
        this.audioLanguage = audioLanguage;
        this.subtitleLanguage = subtitleLanguage;

        this.loadPlayable(playable, null);
    }

    @Override
    public void onError() {
        // The pause icon is shown unless the presenter is paused.
        if (presenter != null && !presenter.isPaused()) {
            playerView.showTrickplay(R.drawable.icon_pause);
        }

        playerView.hideStartover();

        if (presenter != null) {
            if (playerView.isResumed()) {
                // Deferred until the view is ready, so the seek uses the position read at that
                // moment.
                playerView.runWhenReady(new Runnable() {
                    @Override
                    public void run() {
                        PlayerUIPresenter.this.playerView.seekToPosition(PlayerUIPresenter.this.presenter.getPosition());
                    }
                });
            }
        }

        setResizeMode(Player.MediaResizeMode.RESIZE_MODE_BOX);

        // Picture-in-picture shows the login view here too, as in onVolumeChanged.
        if (playerView.getFragment() != null && playerView.getFragment().getActivity() != null && playerView.getFragment().getActivity().isInPictureInPictureMode()) {
            playerView.showLogin();
        }
    }

    @Override
    public final void onZapFailed() {
        playerView.hideLoading();
    }

    @Override
    public final void onPlaybackStarted() {
        playerView.showAd();
        playerView.hideBanner();
    }

    @Override
    public final void onPlaybackStopped() {
        playerView.showEndOfContent();
    }

    @Override
    public final void onPlaybackEnded() {
        playerView.hideOverlay();
        playerView.hideBanner();
    }

    @Override
    public final void reloadContent() {
        // Refreshes controls from the current state: paused shows play, playing shows pause, ended
        // hides the spinner.
        if (presenter != null) {
            if (presenter.isPaused()) {
                playerView.showTrickplay(R.drawable.icon_play);
            } else if (presenter.isPlaying()) {
                playerView.showTrickplay(R.drawable.icon_pause);
            } else if (presenter.isEnded()) {
                view.hideLoadingSpinner();
            }
        }
    }

    @Override
    public boolean isCasting() {
        // False unless a paired remote or a set-top box exists. With a delivery set, it checks the
        // VOD deliveries collected from the delivery's content. Otherwise it checks the content's
        // trailers for a direct playable, giving false when content is null.
        boolean isRemoteControl = UseCaseAssembler.createRemoteControlUseCase().hasPairedDevices();
        boolean hasAvailableStbDevices = WatchOnTvUseCase.hasStbDevices();
        if (hasAvailableStbDevices || isRemoteControl) {
            return this.contentDelivery != null
                    ? DeliveryOTTModule.INSTANCE.hasAvailableDelivery(DeliveryOTTModule.INSTANCE.collectVodDeliveries(this.contentDelivery.content, this.contentDelivery))
                    : this.content != null && DeliveryOTTModule.INSTANCE.hasDirectPlayable(this.content.trailerPlayableList);
        } else {
            return false;
        }
    }

    @Override
    public final long getCurrentPosition() {
        // Position, buffered position and duration all fall back to 0 with no presenter.
        return presenter != null ? presenter.getPosition() : 0L;
    }

    @Override
    public final long getBufferedPosition() {
        return presenter != null ? presenter.getBufferedPosition() : 0L;
    }

    @Override
    public final long getDuration() {
        return presenter != null ? presenter.getDuration() : 0L;
    }

    @Override
    public final void setControlsVisible(boolean isControlsView) {
        PlayerUIContract.View controlsView = this.playerView;
        if (presenter != null) {
            presenter.clearThumbnails();
        }

        if (isControlsView) {
            if (controlsView != null) {
                controlsView.showControls();
            }
        }
    }

    @Override
    public boolean isStartoverAllowed() {
        // Allowed when the parental check over content, event and delivery is not blocking.
        return !AndroidIrisInterface.parentalControl.checkAssets(content, event, contentDelivery).getBlocking();
    }

    @Override
    public boolean isMuted() {
        // True when the basic presenter has at least one audio or subtitle track; false with no
        // presenter.
        return presenter != null && (presenter.getTracks(Player.TrackType.AUDIO).size() > 0 || presenter.getTracks(Player.TrackType.SUBTITLE).size() > 0);
    }

    @Override
    public final Player.Track getSelectedAudioTrack() {
        return presenter.getTracksManager().getSelectedTrack(Player.TrackType.AUDIO);
    }

    @Override
    public final Player.Track getSelectedSubtitleTrack() {
        return presenter.getTracksManager().getSelectedTrack(Player.TrackType.SUBTITLE);
    }

    @Override
    public final void stopPlayback() {
        presenter.resumePlayback();
    }

    @Override
    public final void startPlayback() {
        // If the view's presenter is playing a non-offline playable, metrics are reset and the
        // player released. The bookmark is then set from the current position in every case.
        if (view.getPresenter().isPlaying() && !(this.playable instanceof OfflinePlayable)) {
            //Reset metrix if needed
            metrixHelper.reset();
            view.getPresenter().releasePlayer();
        }
        view.getPresenter().setBookmark(presenter.getPosition());
    }

    @Override
    public final void pausePlayback() {
        // Like seekToStart, dropped when playback is unavailable.
        runWhenReady(new PlayerUIPresenterAction(this, 2));
    }

    @Override
    public final void zapNext() {
        ((PlayerUIFragment) playerView).mainHandler.postDelayed(new PlayerUIPresenterAction(this, 1), 1000L);
    }

    @Override
    public final void zapPrevious() {
        seekToStart();
    }

    @Override
    public final void setResizeMode(Player.MediaResizeMode resizeMode) {
        if (presenter != null) {
            presenter.setResizeMode(resizeMode);
        }
    }

    @Override
    public final Map getAudioTracks() {
        // Empty immutable map when there is no presenter or no audio tracks; otherwise the
        // presenter's own map.
        Map audioTrackMap = Collections.emptyMap();
        Player.TrackType trackType = Player.TrackType.AUDIO;
        if (presenter != null && (this.presenter.getTracks(trackType).size() > 0)) {
            audioTrackMap = presenter.getTrackMap(trackType);
        }

        return audioTrackMap;
    }

    @Override
    public final Map getSubtitleTracks() {
        Map subtitleTrackMap = Collections.emptyMap();
        Player.TrackType trackType = Player.TrackType.SUBTITLE;
        // Same rule as getAudioTracks, for subtitle tracks.
        if (presenter != null && presenter.getTracks(trackType).size() > 0) {
            subtitleTrackMap = presenter.getTrackMap(trackType);
        }
        return subtitleTrackMap;
    }
}
