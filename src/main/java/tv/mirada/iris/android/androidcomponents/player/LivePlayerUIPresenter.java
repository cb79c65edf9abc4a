/*
 * Drives the live-TV player screen on top of PlayerUIPresenter. It tracks the current event and
 * channel, decides whether pause, timeshift and startover are allowed, and reports state changes
 * to an optional LivePlayerUIListener. A new event arrives through onEventReady, which passes it
 * to the inner player presenter, resets the seek bar and re-runs the parental check. A blocking
 * result mutes audio and shows a prompt whose callback replays that event and channel. The active
 * flag marks live playback: jumpToLive sets it, while pausing or muting to zero clears it.
 * Playback restarts locally or on a cast session depending on ChromecastHelper.
 */
package tv.mirada.iris.android.androidcomponents.player;

import java.util.Objects;

import tv.mirada.iris.android.androidcomponents.utility.CastContentHelper;
import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.ParentalControlBlockable;
import tv.mirada.iris.android.cast.ChromecastHelper;
import tv.mirada.iris.android.shared.CollectionUtils;
import tv.mirada.iris.assembler.StartoverPlayerAssembler;
import tv.mirada.iris.domain.UserFeaturesUseCase;
import tv.mirada.iris.domain.content.GetFullContentUseCase;
import tv.mirada.iris.domain.parental.BlockingStatus;
import tv.mirada.iris.domain.parental.ParentalControl;
import tv.mirada.iris.domain.profile.GetChannelPreferenceUseCase;
import tv.mirada.iris.domain.profile.LastZappedChannelUseCase;
import tv.mirada.iris.presenters.parental.UnlockedChannelEventParentalOverride;
import tv.mirada.iris.uiframework.core.CapabilityDecisions;

public class LivePlayerUIPresenter extends PlayerUIPresenter implements LivePlayerUIContract.Presenter {

    public final LastZappedChannelUseCase lastZappedChannelUseCase;
    public final UserFeaturesUseCase userFeaturesUseCase;
    public final ParentalControl parentalControl;

    /**
     * Event and channel that updateParentalStatus last found blocking. The pair is compared by
     * reference, so the check is skipped while the same objects are shown again.
     */
    public Event blockedEvent = null;

    public Channel blockedChannel = null;

    /**
     * Optional; every callback in this class checks it for null before use.
     */
    public LivePlayerUIListener listener;

    /**
     * True while at the live edge; isTimeshiftAvailable returns it as is.
     */
    public boolean active = true;

    public long startoverPosition = 0;

    public LivePlayerUIPresenter(LivePlayerUIFragment fragment, LastZappedChannelUseCase lastZappedChannelUseCase
            , UserFeaturesUseCase userFeaturesUseCase, ParentalControl parentalControl) {
        super(fragment);
        this.lastZappedChannelUseCase = lastZappedChannelUseCase;
        this.userFeaturesUseCase = userFeaturesUseCase;
        this.parentalControl = parentalControl;
    }

    @Override
    public void pausePlayback2() {
        pausePlayback();
    }

    @Override
    public boolean isTimeshiftAvailable() {
        return active;
    }

    public void hideControls() {
        setControlsVisible(false);
    }

    /**
     * Going active clears the startover offset both here and in the inner player presenter, so
     * live resumes at the edge; this path needs presenter to be non-null. In either direction the
     * live controls are hidden and the listener hears the player is ready.
     */
    @Override
    public void setActive(boolean active) {
        if (active) {
            startoverPosition = 0;
            presenter.setStartPosition(0);
        }
        this.active = active;
        ((LivePlayerUIContract.View) playerView).hideLiveControls();
        if (listener != null) {
            listener.onPlayerReady();
        }
    }

    @Override
    public boolean isAvailableForPlayback() {
        // Trickplay is refused only when channel, event and content are all known and one of them
        // disables it. For example, a channel flag of false with a content flag of true gives
        // false; a missing event gives true.
        if (channel != null && event != null && event.content != null) {
            return !channel.isTrickplaysDisabled && !event.content.trickplaysDisabled;
        }
        return true;
    }

    @Override
    public boolean isStartoverAllowed() {
        // Needs the base rule, an event with startOverAvailable set, and the user feature check.
        boolean military = super.isStartoverAllowed() && event != null && event.startOverAvailable;
        return military && userFeaturesUseCase.hasFeature("NSTARTOVER_AVAILABLE", false);
    }

    @Override
    public void togglePlayback() {
        // With pause capability, a local stream that is playing forward (speed above zero) is
        // first marked not live and the pause is tracked in metrics before the base toggle runs.
        // Without it, a toggle starts startover instead, but only when allowed and no cast device
        // is connected.
        if (CapabilityDecisions.getDefault().getHasNPause()) {
            if (presenter != null && view.isPlayerVisible() && presenter.isPlaying() && presenter.getPlaybackSpeed() > 0) {
                setActive(false);
                presenter.getMetrixHelper().trackPlaybackEvent(false, event, channel);
            }
            super.togglePlayback();
        } else {
            if (isStartoverAllowed() && ChromecastHelper.isDisconnected()) {
                seekToPosition(StartoverPlayerAssembler.STARTOVER_ON);
            }
        }
    }

    /**
     * Restore channel preferences.
     */
    public void restoreChannelPreferences() {
        String audioLanguage = null;

        String subtileLanguage = null;

        view.hideSubtitleMenu();
        playerView.refreshChannelInfo();

        // Preferences are looked up and the stream restarted only while playback is stopped.
        // Otherwise only the subtitle menu and channel info are refreshed.
        if (view.getPresenter().getChannel() != null && view.getPresenter().isStopped()) {
            Channel channel = view.getPresenter().getChannel();
            if (channel != null) {
                // The audio preference comes from the channel-preference use case and the subtitle
                // one from the last-zapped record, both keyed by channel id.
                GetChannelPreferenceUseCase channelPreferenceUseCase = lastZappedChannelUseCase.getGetChannelPreferenceUseCase();
                String channelId = channel.id;
                audioLanguage = channelPreferenceUseCase.getChannelPreference(channelId);
                subtileLanguage = lastZappedChannelUseCase.getZappedPreference(channelId);
            }
            onStreamReady(playable, audioLanguage, subtileLanguage);
        }
    }

    /**
     * Handle volume changed.
     *
     * @param volume Volume level.
     */
    @Override
    public void onVolumeChanged(Float volume) {
        super.onVolumeChanged(volume);
        // Muting to zero leaves the live state, as pausing does; volume is unboxed here, so a null
        // value throws NullPointerException. The listener is notified on every volume change, not
        // only at zero.
        if (volume == 0 && active) {
            setActive(false);
        }
        if (listener != null) {
            listener.onPlayerClosed();
        }
    }

    /**
     * Switches back to live playback, locally or on the cast device.
     */
    public void jumpToLive() {
        // setActive(true) runs first so the start position is zero before the stream is
        // re-provisioned. Locally, nothing restarts until the player reports ready; a connected
        // cast device is instead reloaded with the current channel and event.
        setActive(true);

        if (ChromecastHelper.isDisconnected()) {
            if (presenter.isReady()) {
                presenter.clearThumbnails();
                applyTrackLanguages();
                presenter.reprovisionAndPlay();
            }
        } else {
            loadCastContent();
        }
    }

    @Override
    public void attachView(BasicPlayerUIContract.View view) {
        super.attachView(view);
        // Marks the inner player presenter as live content and hands it this presenter.
        BasicPlayerUIContract.Presenter presenter = view.getPresenter();
        presenter.setContentType(BasicPlayerUIContract.PlayerContentType.LIVE);
        presenter.setLivePresenter(this);
    }

    @Override
    public void onEventReady(Event event) {
        // Acts only when the event changes: null to non-null, or non-null to an unequal value
        // including null. A repeated equal event, or null twice, is ignored.
        if ((this.event == null && event != null) || (this.event != null && !this.event.equals(event))) {
            if (presenter != null) {
                presenter.setEvent(event);
            }
            this.event = event;
            ((LivePlayerUIContract.View) playerView).showLiveControls();
            playerView.seekToPosition(0);
            // Runs after the field is set because updateParentalStatus reads this.event.
            updateParentalStatus();
        }
    }

    @Override
    public void onLanguageChanged(String eventId) {
        super.onLanguageChanged(eventId);
        if (listener != null) {
            listener.onEventSelected(eventId);
        }
    }

    @Override
    public void loadCastContent() {
        CastContentHelper contentHelper = playerView.getCastHelper();
        // The helper may be null; then program info and cast state still refresh and
        // startCastSession receives null.
        if (contentHelper != null) {
            contentHelper.channel = channel;
            contentHelper.event = event;
            contentHelper.contentType = CastContentHelper.PlayerContentType.LIVE;
        }
        view.showProgramInfo(channel, event);
        playerView.refreshCastState();
        startCastSession(contentHelper);
    }

    @Override
    public void seekToPosition(int trickplayDelta) {
        // Nothing happens unless the first feature is on. With only that feature the view shows
        // startover unavailable; with both, the current event's full content is fetched
        // asynchronously.
        if (userFeaturesUseCase.hasFeature("NSTARTOVER_AVAILABLE", false)) {
            boolean military = userFeaturesUseCase.hasFeature("NSTARTOVER_AVAILABLE", false)
                    && userFeaturesUseCase.hasFeature("NSTARTOVER_ENABLED", false);
            if (military) {
                if (event != null) {
                    GetFullContentUseCase.fetchFullContent(event.content, event, null, null, null, new GetFullContentUseCase.GetFullContentUseCaseListener() {
                        @Override
                        public void onContentLoaded(Content content) {
                            if (content != null && !CollectionUtils.isEmpty(content.deliveries) && content.deliveries.get(0) instanceof Event) {
                                Event event = (Event) content.deliveries.get(0);
                                if (event != null) {
                                    // Reads the field at callback time rather than the captured
                                    // event, so a response for an event that has since changed
                                    // fails the deliveryId match and is dropped.
                                    Event currentEvent = LivePlayerUIPresenter.this.event;
                                    if (currentEvent != null && event.deliveryId.equals(currentEvent.deliveryId)) {
                                        currentEvent.startOverPlayables = event.startOverPlayables;
                                        if (listener != null) {
                                            listener.onEventProgress(currentEvent, trickplayDelta);
                                        }
                                    }
                                }
                            }
                        }

                        // A failed fetch is ignored: no startover and no message.
                        @Override
                        public void onContentUnavailable() {
                        }
                    });
                }
            } else {
                playerView.showStartoverUnavailable();
            }
        }
    }

    @Override
    public boolean hasNextEvent() {
        // Reports whether the channel is not subscribed, and false when there is no player.
        return presenter != null && presenter.isChannelNotSubscribed();
    }


    /**
     * Listener for errors
     */
    @Override
    public void onError() {
        super.onError();
        if (listener != null) {
            listener.onPlaybackFinished();
            // Recorded only when a listener is attached, since this sits inside that check, and
            // only for the override implementation of ParentalControl.
            if (parentalControl instanceof UnlockedChannelEventParentalOverride) {
                UnlockedChannelEventParentalOverride override = (UnlockedChannelEventParentalOverride) this.parentalControl;
                // The event that failed stays unlocked; with no current event there is nothing to
                // unlock.
                Event event = this.event;
                if (event != null) {
                    override.setChannelId(event.channelId);
                    override.setEvent(event);
                }
            }
        }
    }

    @Override
    public void updateParentalStatus() {
        Event event = this.event;
        // The channel comes from the event when there is one, otherwise from the field.
        Channel channel = event != null ? event.getChannel() : this.channel;
        // Once content is found unblocked, both fields are cleared, so the same content is checked
        // again on the next call. A null event with a null channel, however, matches the cleared
        // pair and is skipped.
        if (event != this.blockedEvent || channel != this.blockedChannel) {
            // With no event, the array holds a null entry.
            BlockingStatus status = parentalControl.checkAssets(new ParentalControlBlockable[]{event, channel});
            if (status.getBlocking()) {
                this.blockedEvent = event;
                this.blockedChannel = channel;
                presenter.setAudioMuted(true);
                // The prompt's callback replays this event and channel; true is passed as kidsPIN
                // only for ADULT status.
                playerView.showParentalPrompt(() -> {
                    onEventReady(event);
                    onChannelReady(channel);
                }, status == BlockingStatus.ADULT);
            } else {
                this.blockedEvent = null;
                this.blockedChannel = null;
                presenter.setAudioMuted(false);
                playerView.hideBlockedScreen();
            }
        }
    }

    /**
     * Select player index
     */
    @Override
    public void selectIndex(int index) {
        // The index goes to the view as progress; with no view attached it is dropped.
        if (view != null) {
            view.setProgress(index);
        }
    }

    @Override
    public void setChannelId(String channelId) {
        if (!Objects.equals(channelId, this.audioLanguage)) {
            this.audioLanguage = channelId;
        }
        super.setChannelId(channelId);
        if (listener != null) {
            listener.onChannelSelected(channelId);
        }
    }

}
