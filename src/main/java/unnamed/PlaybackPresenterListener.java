/*
 * Turns player events into presenter and screen updates. It wires the ad and thumbnail features
 * once the player is ready, auto-starts playback and tracks the start time as the state changes,
 * and maps buffer and signal status to start-up handling, retries, error dialogs or buffering
 * indicators. It also matches new track lists against pending and current selections. All shared
 * state lives on the presenter, which this listener reads and changes directly.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import tv.mirada.iris.android.cast.ChromecastHelper;

public final class PlaybackPresenterListener implements PlaybackListener2 {
    /**
     * The presenter whose fields every callback reads and writes; the listener holds no state of
     * its own.
     */
    public final PlaybackPresenter2 presenter;

    public PlaybackPresenterListener(PlaybackPresenter2 playbackPresenter2) {
        this.presenter = playbackPresenter2;
    }

    @Override
    public final void onPlayerReady() {
        // Does nothing when no player exists yet. Otherwise each feature is looked up by class,
        // and a feature the player lacks stays null on the presenter.
        Player2 player = this.presenter.player;
        if (player != null) {
            this.presenter.adController = (AdController) player.getFeature(ClassReference.factory.getOrCreate(AdController.class));
            if (this.presenter.adController != null) {
                this.presenter.adController.attach(this.presenter);
                // Callbacks that were queued before the ad controller existed are registered in
                // list order, after the controller is attached to the presenter.
                for (int i = 0; i < this.presenter.pendingCallbacks.size(); i++) {
                    this.presenter.adController.addListener(this.presenter.pendingCallbacks.get(i));
                }
            }
            // A found thumbnail source is cast to DefaultThumbnailSource to set its listener, so
            // the feature must be of that class.
            this.presenter.thumbnailSource = (ThumbnailSource) this.presenter.player.getFeature(ClassReference.factory.getOrCreate(ThumbnailSource.class));
            if (this.presenter.thumbnailSource != null) {
                ((DefaultThumbnailSource) this.presenter.thumbnailSource).listener = this.presenter;
            }
        }
    }

    @Override
    public final void onStateChanged(PlayerState oldState, PlayerState newState) {
        ((AppSupport) CoroutineLauncher.reporter()).setCrashKey("PlayerState", newState.name());
        if (newState == PlayerState.ENDED) {
            // An end of stream is only treated as an error for content type 6; the code is
            // formatted as eight lowercase hex digits.
            if (this.presenter.contentType == 6) {
                Logger2.log(4, "BasicPlayerUIPresenter", "Unexpected end of stream detected in a live stream!");
                PlayerScreen playerView = this.presenter.playerView;
                this.presenter.showErrorDialog(playerView.getStrings().get(R.string.iris_error_player_url), playerView.getStrings().format(R.string.iris_error_player_url_code, String.format("%1$08x", new Object[]{Integer.valueOf(2457)})));
            }
            if (this.presenter.progressReporter != null) {
                this.presenter.progressReporter.onEnded();
            }
        }
        // Auto-start happens only on a move from IDLE or REALIZING to REALIZED, and only if the
        // view asks for autoplay or for resume on realize; start is called only if prepare has
        // already left the player READY.
        if ((this.presenter.playerView.shouldAutoPlay() || this.presenter.playerView.shouldResumeOnRealize()) && (oldState == PlayerState.IDLE || oldState == PlayerState.REALIZING)) {
            if (this.presenter.player != null && newState == PlayerState.REALIZED) {
                this.presenter.player.prepare();
                if (this.presenter.player.getState() == PlayerState.READY) {
                    this.presenter.player.start();
                }
            }
        }
        // durationMs holds the wall-clock time at which playback started and goes back to -1 on
        // ENDED or IDLE; other states leave it as it was.
        if (newState == PlayerState.STARTED) {
            this.presenter.durationMs = System.currentTimeMillis();
        } else if (newState == PlayerState.ENDED || newState == PlayerState.IDLE) {
            this.presenter.durationMs = -1;
        }
    }

    @Override
    public final void onTrackSelected(TrackType trackType, String str) {
    }

    @Override
    public final void onSignalStatusChanged(ContentResumeState oldStatus, ContentResumeState newStatus) {
        EnumNames.nameOfBufferState(newStatus.state);
        EnumNames.nameOfPlayerError(newStatus.reason);
        this.presenter.isPlaybackStalled();
        // skipNextStart is only set here and never cleared in this listener.
        if (this.presenter.isPlaybackStalled()) {
            this.presenter.skipNextStart = true;
        }
        int state = newStatus.state;
        ((AppSupport) CoroutineLauncher.reporter()).setCrashKey("SignalStatus", EnumNames.nameOfBufferState(state) + ", reason=" + EnumNames.nameOfPlayerError(newStatus.reason));
        // Leaving state 1 hides the buffering indicator, the error message and the loading overlay
        // together.
        if (oldStatus.state == 1 && state != 1) {
            PlayerScreen playerView = this.presenter.playerView;
            playerView.hideBufferingIndicator();
            playerView.hideErrorMessage();
            playerView.hideLoadingOverlay();
        }
        // needsReset makes the start-up work run once: a repeated state 4 skips it until something
        // else clears the flag, and it is also skipped while the presenter is idle or finished.
        if (state == 4) {
            if (!this.presenter.needsReset && !this.presenter.isIdleOrFinished()) {
                this.presenter.needsReset = true;
                // A successful start resets the retry count that the cached-stream error path
                // increments.
                this.presenter.errorRetryCount = 0;
                this.presenter.pendingResume = false;
                if (this.presenter.progressReporter != null) {
                    this.presenter.progressReporter.onStarted();
                }
                Analytics2.getInstance().stopTimer("totalTime");
                ((AppSupport) CoroutineLauncher.reporter()).logMessage("Video Starting times:\n" + Analytics2.getInstance().report());
                Logger2.log(1, "BasicPlayerUIPresenter", "Video Starting times:\n" + Analytics2.getInstance().report());
                // The media session is refreshed only when one exists and the playable is not a
                // TvPlayerState.
                if (!(this.presenter.mediaSession == null || (this.presenter.streamingPlayable instanceof TvPlayerState))) {
                    this.presenter.mediaSession.refresh();
                }
                Analytics2 analytics = Analytics2.getInstance();
                // Timers are cleared under the analytics lock after the report is logged, so the
                // next start-up is timed from scratch.
                synchronized (analytics) {
                    analytics.timers.clear();
                }
                int contentType = this.presenter.contentType;
                PlayerScreen playerView = this.presenter.playerView;
                // Start-over is enabled for type 6 when the current channel allows it, and for
                // types 1 and 2 when the current event's channel does; for example, type 6 on a
                // channel without it fails both tests and is disabled.
                if (contentType == 6 && this.presenter.currentChannel.startOverEnabled) {
                    playerView.enableStartOver();
                } else if (contentType != 1 && contentType != 2 || !this.presenter.currentEvent.getChannel().startOverEnabled) {
                    playerView.disableStartOver();
                } else {
                    playerView.enableStartOver();
                }
            }
            int oldState = oldStatus.state;
            // The buffering indicator and the resumed callback fire only on an actual change into
            // state 4, not on a repeated 4.
            if (oldState != 4) {
                this.presenter.playerView.hideBufferingIndicator();
            }
            if (oldState != 4) {
                this.presenter.playerView.onPlaybackResumed();
            }
        } else {
            // States 1 and 2, and any other state whose reason is not in the listed set, skip the
            // error path and go to the buffering display below.
            if (state != 1 && state != 2) {
                int reason = newStatus.reason;
                if (reason == 4 || reason == 7 || reason == 3 || reason == 5 || reason == 6 || reason == 1) {
                    int errorCode = newStatus.errorCode;
                    ((AppSupport) CoroutineLauncher.reporter()).logMessage("onPlayerError, category=" + EnumNames.nameOfPlayerErrorShort(reason) + ", errorCode=" + errorCode + ", isPlayableRefreshRequired? " + this.presenter.isStreamCached());
                    Logger2.log(1, "BasicPlayerUIPresenter", "onPlayerError category: " + EnumNames.nameOfPlayerErrorShort(reason) + " ,errorCode:" + errorCode + ", isPlayableRefreshRequired? " + this.presenter.isStreamCached());
                    // When the stream is cached, the error is handled by counting a retry and
                    // fetching the playable again, with no dialog shown.
                    if (this.presenter.isStreamCached()) {
                        this.presenter.errorRetryCount++;
                        this.presenter.fetchPlayable();
                        return;
                    }
                    // For content type 1, the current position is saved so that playback can start
                    // again from it.
                    if (this.presenter.player != null && this.presenter.contentType == 1) {
                        this.presenter.lastStartTime = this.presenter.player.getPosition();
                    }
                    PlayerScreen playerView = this.presenter.playerView;
                    // Generic URL message and code, used as they are by the default branch.
                    String message = playerView.getStrings().get(R.string.iris_error_player_url);
                    String code = playerView.getStrings().get(R.string.iris_error_player_url_generic_code);
                    switch (ErrorCategories.ordinalOf(reason)) {
                        case 2:
                            this.presenter.loader.getClass();
                            ((PlaybackState) IrisRuntime.playbackState).onAuthenticationError();
                            // Without a pending start-over, an authentication task runs and no
                            // dialog is shown here; otherwise code 48 picks the retrieving
                            // message, and the code is printed in hex, so 48 shows as 00000030.
                            if (!this.presenter.pendingStartOver) {
                                new AuthErrorTask(this.presenter.screenState, AppContext.sessionToken, errorCode).execute(new Void[0]);
                                return;
                            }
                            message = errorCode == 48 ? playerView.getStrings().get(R.string.iris_error_player_authentication_retrieving_error)
                                    : playerView.getStrings().get(R.string.iris_error_player_authentication);
                            code = playerView.getStrings().format(R.string.iris_error_player_authentication_code, String.format("%1$08x", new Object[]{Integer.valueOf(errorCode)}));
                            break;
                        case 4:
                            message = playerView.getStrings().get(R.string.iris_error_player_network_connectivity);
                            code = playerView.getStrings().format(R.string.iris_error_player_network_connectivity_code, String.format("%1$08x", new Object[]{Integer.valueOf(errorCode)}));
                            // The start-over warning replaces the network message only when the
                            // capability is on and more time has passed since the event's start
                            // than the presenter's buffer size; a retry is scheduled in both
                            // cases.
                            if (CapabilityDecisions.getInstance().getStartoverForbiddenExceededBuffer() && System.currentTimeMillis() - this.presenter.currentEvent.startTime.getTime() > this.presenter.getBufferSize()) {
                                message = playerView.getStrings().get(R.string.iris_warning_startover_forbidden);
                                code = playerView.getStrings().get(R.string.iris_warning_startover_forbidden_code);
                            }
                            this.presenter.scheduleRetry();
                            break;
                        case 6:
                            message = playerView.getStrings().get(R.string.iris_error_player_url);
                            code = playerView.getStrings().format(R.string.iris_error_player_url_code, String.format("%1$08x", new Object[]{Integer.valueOf(errorCode)}));
                            // URL errors are retried as well, and the dialog is still shown.
                            this.presenter.scheduleRetry();
                            break;
                        default:
                            break;
                    }
                    // Every error path that reaches here shows the dialog and then reports the
                    // error to the progress reporter, if there is one.
                    this.presenter.showErrorDialog(message, code);
                    ProgressReporter progressReporter = this.presenter.progressReporter;
                    if (progressReporter != null) {
                        progressReporter.onError();
                    }
                    return;
                }
            }
            // Nothing is shown unless the view is attached; states other than 1 show the buffering
            // text, and state 1 shows casting info only while Chromecast is connected.
            if (this.presenter.playerView.isAttached()) {
                if (state != 1) {
                    PlayerScreen playerView = this.presenter.playerView;
                    playerView.showBufferingIndicator(playerView.getStrings().get(R.string.buffer_start));
                } else if (ChromecastHelper.isConnected()) {
                    this.presenter.playerView.showCastingInfo(this.presenter.currentChannel, this.presenter.currentEvent);
                }
            }
        }
    }

    @Override
    public final void onPlayingChanged(boolean z) {
    }

    @Override
    public final void onTracksChanged(List list) {
        Objects.toString(list);
        TrackSelectionState selectionState = (TrackSelectionState) this.presenter.trackRegistry;
        selectionState.getClass();
        Intrinsics.checkNotNullParameter(list, "tracks");
        ArrayList availableTracks = selectionState.availableTracks;
        // A list equal to the stored one skips all matching, but the progress reporter is still
        // told below.
        if (!Intrinsics.areEqual(availableTracks, list)) {
            LinkedHashMap pendingSelections = selectionState.pendingSelections;
            LinkedHashMap selectedTracks = selectionState.selectedTracks;
            int i;
            // First list after an empty one: for each track type, a pending ID is tried first,
            // then a pending language matched without regard to case; the flag i records that a
            // selection changed.
            if (availableTracks.isEmpty()) {
                selectedTracks.isEmpty();
                i = 0;
                for (TrackType trackType : TrackType.values()) {
                    LinkedHashMap pendingTracks = selectionState.pendingTracks;
                    // A pending ID entry takes priority over a pending language entry for the same
                    // type, even when the ID is null.
                    if (pendingSelections.containsKey(trackType) || pendingTracks.containsKey(trackType)) {
                        if (pendingSelections.containsKey(trackType)) {
                            if (pendingSelections.get(trackType) != null) {
                                TrackInfo trackInfo = null;
                                Iterator it = ((Iterable) list).iterator();
                                while (it.hasNext()) {
                                    TrackInfo candidate = (TrackInfo) it.next();
                                    if (candidate.type == trackType && Intrinsics.areEqual(candidate.id, pendingSelections.get(trackType))) {
                                        trackInfo = candidate;
                                        break;
                                    }
                                }
                                if (trackInfo != null) {
                                    selectedTracks.put(trackInfo.type, trackInfo);
                                    i = 1;
                                }
                            }
                        } else {
                            TrackInfo trackInfo = null;
                            Iterator it = ((Iterable) list).iterator();
                            while (it.hasNext()) {
                                TrackInfo candidate = (TrackInfo) it.next();
                                if (candidate.type == trackType && StringUtils2.textEquals(candidate.language, (String) pendingTracks.get(trackType), true)) {
                                    trackInfo = candidate;
                                    break;
                                }
                            }
                            if (trackInfo != null) {
                                selectedTracks.put(trackInfo.type, trackInfo);
                                i = 1;
                            }
                        }
                    }
                    // Falls back to the host's preferred language only if nothing is selected yet,
                    // and never when the type has an explicit null pending entry.
                    if (!selectedTracks.containsKey(trackType) && (!pendingSelections.containsKey(trackType) || pendingSelections.get(trackType) != null)) {
                        TrackInfo trackInfo2 = TrackSelectionState.findTrack(list, trackType, selectionState.host.getPreferredLanguage(trackType));
                        if (trackInfo2 != null) {
                            selectedTracks.put(trackType, trackInfo2);
                            i = 1;
                        }
                    }
                }
            } else {
                i = 0;
                for (TrackType trackType2 : TrackType.values()) {
                    // On later lists, a non-null pending ID is tried first, for types that are not
                    // empty as well.
                    if (pendingSelections.containsKey(trackType2) && pendingSelections.get(trackType2) != null) {
                        TrackInfo trackInfo = null;
                        Iterator it = ((Iterable) list).iterator();
                        while (it.hasNext()) {
                            TrackInfo candidate = (TrackInfo) it.next();
                            if (candidate.type == trackType2 && Intrinsics.areEqual(candidate.id, pendingSelections.get(trackType2))) {
                                trackInfo = candidate;
                                break;
                            }
                        }
                        if (trackInfo != null) {
                            selectedTracks.put(trackInfo.type, trackInfo);
                            i = 1;
                        }
                    }
                    // An existing selection is matched again by ID, and the stored object is
                    // replaced when the new list has an equal ID but an unequal object, without
                    // setting i.
                    if (selectedTracks.containsKey(trackType2)) {
                        TrackInfo trackInfo = null;
                        Iterator it = ((Iterable) list).iterator();
                        while (it.hasNext()) {
                            TrackInfo candidate = (TrackInfo) it.next();
                            if (candidate.type == trackType2 && Intrinsics.areEqual(candidate.id, ((TrackInfo) selectedTracks.get(trackType2)).id)) {
                                trackInfo = candidate;
                                break;
                            }
                        }
                        if (trackInfo != null) {
                            if (!Intrinsics.areEqual(trackInfo, selectedTracks.get(trackType2))) {
                                selectedTracks.put(trackType2, trackInfo);
                            }
                        } else {
                            trackInfo = TrackSelectionState.findTrack(list, trackType2, ((TrackInfo) selectedTracks.get(trackType2)).language);
                            if (trackInfo != null) {
                                selectedTracks.put(trackType2, trackInfo);
                            } else {
                                if (selectedTracks.get(trackType2) != null) {
                                    pendingSelections.put(trackType2, ((TrackInfo) selectedTracks.get(trackType2)).id);
                                }
                                selectedTracks.remove(trackType2);
                            }
                            i = 1;
                        }
                    } else if (trackType2 == TrackType.SUBTITLE) {
                        pendingSelections.put(trackType2, null);
                    }
                }
            }
            // The stored list is replaced only after matching, because the branch above chose its
            // path from whether the old list was empty.
            availableTracks.clear();
            availableTracks.addAll((Collection) list);
            availableTracks.size();
            // Each observer in a snapshot set writes the current track list to the crash key.
            for (TrackObserver observer : (Set<TrackObserver>) CollectionUtils.toSet(selectionState.sessions)) {
                ((AppSupport) CoroutineLauncher.reporter()).setCrashKey("AvailableTracks", ((TrackSelectionState) observer.presenter.trackRegistry).availableTracks.toString());
            }
            // Selections are applied only when some entry was added, replaced or removed in a way
            // that sets i.
            if (i != 0) {
                selectionState.applySelections();
            }
        }
        if (this.presenter.progressReporter != null) {
            this.presenter.progressReporter.onTracksChanged();
        }
    }

    @Override
    public final void onProgressChanged() {
        // Progress is reported only when both a reporter and a player exist.
        if (this.presenter.progressReporter != null && this.presenter.player != null) {
            this.presenter.progressReporter.onProgress(this.presenter.player.getProgress());
        }
    }
}
