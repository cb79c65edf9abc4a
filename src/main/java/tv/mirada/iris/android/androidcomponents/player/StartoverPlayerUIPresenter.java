/*
 * Drives startover and catchup playback by combining a pinned PlaybackAvailabilityUseCase, which
 * supplies the live, end and expiry times, with the basic player presenter that actually seeks,
 * pauses and resumes. getLivePosition and getStartTime bound the seekable window that the
 * fragment's progress bar uses. onError positions playback from savedPosition, the start time or
 * the expiry time. resetStartover keeps savedPosition current. isAvailableForPlayback decides
 * whether trickplays are allowed and records the cause in the static TrickPlaysHelper.cause, which
 * the fragment's hideControls reads. restartFromBeginning keeps lastPosition and wasPlaying
 * between calls.
 */
package tv.mirada.iris.android.androidcomponents.player;

import tv.mirada.iris.android.androidcomponents.utility.CastContentHelper;
import tv.mirada.iris.android.androidcomponents.utility.TrickPlaysHelper;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.cast.CastMetadataBuilder;
import tv.mirada.iris.assembler.StartoverPlayerAssembler;
import tv.mirada.iris.assembler.UseCaseAssembler;
import tv.mirada.iris.domain.PlaybackAvailabilityUseCase;

import unnamed.PositionTask;

public class StartoverPlayerUIPresenter extends SeekeablePlayerUIPresenter implements StartoverPlayerUIContract.Presenter {

    /**
     * Zero means "no saved position"; resetStartover never overwrites a saved value with 0.
     */
    public long savedPosition = 0L;
    public boolean isPlaying = false;
    public boolean isCatchup = false;
    /**
     * Compared against STARTOVER_ON in onError to choose between starting at the start time and
     * starting from the expiry time.
     */
    public int startMode = StartoverPlayerAssembler.STARTOVER_OFF;
    public final PlaybackAvailabilityUseCase pinnedAvailability;

    public StartoverPlayerUIPresenter(StartoverPlayerUIFragment fragment, PlaybackAvailabilityUseCase pinnedAvailability) {
        super(fragment);
        this.pinnedAvailability = pinnedAvailability;
    }

    @Override
    public final long getLivePosition() {
        // The refresh-after value of the pinned availability serves as the live edge and sets the
        // progress bar's max.
        return this.pinnedAvailability.getRefreshAfter();
    }

    @Override
    public final void restartFromBeginning() {
        // When the previous call saw buffering and the player is no longer buffering, this only
        // seeks back to the remembered lastPosition.
        if (this.wasPlaying && !this.presenter.isBuffering()) {

            this.presenter.seek((int)this.lastPosition);

        } else {
            this.lastPosition = this.presenter.getPosition();
            long livePosition = this.getLivePosition();
            long endTime = this.getStartTime();
            BasicPlayerUIContract.Presenter basicPlayerPresenter = this.presenter;
            // Example: a position of 600,000, a timeshift offset of 60,000 and a live position of
            // 3,600,000 give nextOne = 660,000.
            long nextOne = Math.min(this.lastPosition + (basicPlayerPresenter != null ? basicPlayerPresenter.getTimeshiftOffset() : 0L), livePosition);

            // Reaching the start time bound reports the end and returns early, so wasPlaying keeps
            // its old value.
            if (nextOne >= endTime) {
                if (this.view != null && this.view.isLandscape()) {
                    this.view.hidePlayButton();
                }

                ((StartoverPlayerUIContract.View)this.playerView).onNearEnd();
                return;
            } else {
                // Playback is resumed only where trickplays are unavailable, so a paused session
                // is not left paused.
                if (!this.isAvailableForPlayback() && this.presenter.isPaused()) {
                    this.presenter.resumePlayback();
                }

                ((StartoverPlayerUIContract.View)this.playerView).setProgress((float)nextOne);
            }

        }
        // Remembers the buffering state for the next call, which chooses between the two branches
        // above.
        this.wasPlaying = this.presenter.isBuffering();
    }

    @Override
    public final boolean isStartoverAvailable() {
        // Reflects the buffering state that onError last recorded.
        return this.isPlaying;
    }

    @Override
    public final void onLanguageChanged(String language) {
        super.onLanguageChanged(language);
        // The new subtitle id is stored and then forwarded to the view, which saves its language
        // for the channel.
        this.subtitleLanguage = language;
        PlayerUIContract.View playerView = this.playerView;
        if(playerView != null)
            ((StartoverPlayerUIContract.View)playerView).showMessage(language);
    }

    @Override
    public final void setChannelId(String channelId){
        super.setChannelId(channelId);
    }

    @Override
    public final void loadCastContent() {
        // With no cast helper, nothing is filled in, but startCastSession is still called with
        // null.
        CastContentHelper castContentHelper = this.playerView.getCastHelper();
        if (castContentHelper != null) {
            Event event = castContentHelper.event = this.event;
            CastMetadataBuilder metadataBuilder = castContentHelper.metadataBuilder;
            metadataBuilder.setContentDataForStartOver(event);
            castContentHelper.contentType = CastContentHelper.PlayerContentType.STARTOVER;
            // The cast starts from the local player's current position, and the title is set to
            // the event's delivery id.
            metadataBuilder.setStartPosition(this.presenter.getPosition());
            if (this.event != null) {
                castContentHelper.title = this.event.deliveryId;
            }
        }
        this.startCastSession(castContentHelper);
    }

    public final void play() {
        // Only shows the controls and does not start playback itself.
        this.setControlsVisible(true);
    }

    @Override
    public final void setActive(boolean isActive) {}

    @Override
    public final void onError() {
        super.onError();

        // The content type set by the fragment decides catchup mode, and buffering at this point
        // marks startover as available.
        this.isCatchup = this.presenter.getContentType() == BasicPlayerUIContract.PlayerContentType.CATCHUP;
        this.isPlaying = this.presenter.isBuffering();
        // Cases are tried in order: a saved position wins, then startover mode, then expiry minus
        // timeshift offset.
        if (this.savedPosition != 0L ) {
            if(this.presenter != null) {
                this.presenter.seek((int) this.savedPosition);
            }
        } else if(this.presenter != null) {
            if (this.startMode == StartoverPlayerAssembler.STARTOVER_ON) {
                this.presenter.pausePlayback();
                this.presenter.seek((int)this.getStartTime());
                // The player is paused and moved to the start time before restartFromBeginning
                // recomputes the progress from there.
                restartFromBeginning();
            } else {
                // Example: an expiry of 120,000 with an offset of 180,000 gives max(-60,000, 0) =
                // 0, so the seek never goes negative.
                this.presenter.seek(Math.max(this.pinnedAvailability.getExpiresAt() - (this.presenter != null?this.presenter.getTimeshiftOffset():0L), 0L));
            }
        }

        // Catchup without trickplays hides the controls, and the fragment picks the popup from
        // TrickPlaysHelper.cause.
        if (this.isCatchup && !this.isAvailableForPlayback()) {
            this.playerView.hideControls();
        }

    }

    @Override
    public final void resetStartover() {
        // A current position of 0 never overwrites an existing saved position. The int cast
        // truncates values above Integer.MAX_VALUE.
        if (this.getCurrentPosition() != 0L)
            this.savedPosition = (int)this.getCurrentPosition();
    }

    @Override
    public final void seekToStart() {
        // Uses the same expiry-minus-offset formula as onError and runs the PositionTask with mode
        // 2 once the player is ready.
        long nextOne = Math.max(this.pinnedAvailability.getExpiresAt() - (this.presenter != null?this.presenter.getTimeshiftOffset():0L), 0L);
        this.runWhenReady(new PositionTask(this, nextOne, 2));
    }

    @Override
    public final long getStartTime() {
        long endTime = this.pinnedAvailability.getEndTime();
        // Clamps the availability end time to [0, min(duration + offset, live)]. Example: an end
        // of 5,000,000, a duration of 3,000,000, an offset of 0 and a live position of 3,600,000
        // give 3,000,000.
        long nextOne = Math.min(this.getDuration() + (this.presenter != null?this.presenter.getTimeshiftOffset():0L), this.getLivePosition());
        if (endTime < 0L) {
            endTime = 0L;
        } else if (endTime > nextOne) {
            endTime = nextOne;
        }

        return endTime;
    }

    @Override
    public final boolean isAvailableForPlayback()
    {
        boolean available;
        // Catchup defers entirely to TrickPlaysHelper. Startover is allowed unless the event's
        // channel or content disables trickplays or the availability has a non-zero start time.
        if(this.isCatchup) {
            available = TrickPlaysHelper.isTrickPlayAllowed(this.event, this.pinnedAvailability);
        } else {
            available = true;
            Event event = this.event;
            if (event != null && event.content != null) {

                boolean trickplaysAllowed;
                // Uses the first channel returned for the event's channel id. A content flag of
                // null counts as allowed.
                if (!AndroidIrisInterface.getChannelService().getChannelsById(java.util.Collections.singletonList(event.channelId)).get(0).isTrickplaysDisabled) {
                    Boolean trickplaysDisabled = event.content.trickplaysDisabled;
                    trickplaysAllowed = trickplaysDisabled == null || !trickplaysDisabled;
                } else {
                    trickplaysAllowed = false;
                }

                boolean notExpired;
                if (this.pinnedAvailability != null && this.pinnedAvailability.getStartTime() != 0L) {
                    notExpired = false;
                } else {
                    notExpired = true;
                }

                if (!notExpired) {
                    TrickPlaysHelper.cause = TrickPlaysHelper.TrickplaysDisabledCause.EXPIRATION;
                }

                // The FLAG cause is set after the EXPIRATION cause, so it wins when both apply.
                // The cause is left untouched when playback is available.
                if (!trickplaysAllowed) {
                    TrickPlaysHelper.cause = TrickPlaysHelper.TrickplaysDisabledCause.FLAG;
                }

                if (!trickplaysAllowed || !notExpired) {
                    available = false;
                }
            }
        }

        return available;
    }

    @Override
    public final boolean isCasting()
    {
        boolean remoteControlEnabled = UseCaseAssembler.createRemoteControlUseCase().hasPairedDevices();
        // The paired-device check always runs. The result is true only with a view, an event and
        // paired devices, and only for live events or catchup content.
        if (this.view != null && this.event != null && remoteControlEnabled && (this.event.isLive() || this.view.getPresenter().getContentType() == BasicPlayerUIContract.PlayerContentType.CATCHUP)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Together with lastPosition, carries state between restartFromBeginning calls; lastPosition
     * stays -1 until the first call records a position.
     */
    public boolean wasPlaying;
    public long lastPosition = -1L;
}
