/*
 * Drives the old remote-control screen from the shared RemoteControlStatusManager. Status, state,
 * menu and content callbacks from the manager make RemotePresenter redraw the view.
 * refreshRemoteState picks one screen state (disconnected, refreshing, standby, nothing playing,
 * blocked or playback) from the manager's current channel, content, delivery and playback status.
 * User actions such as opening info, starting playback or starting an episode first check parental
 * blocking or playback state, then hand off to the view or the wireframe. channelsHelper must be
 * set before refreshRemoteState runs, and the active flag decides whether that call touches the
 * view at all.
 */
package tv.mirada.iris.android.televisa.remoteControl.oldRemote.presenter

import java.util.Date

import tv.mirada.iris.android.androidcomponents.utility.ParentalPopupListener
import tv.mirada.iris.android.androidcomponents.utility.PlaybackContinuityHelper
import tv.mirada.iris.android.androidcomponents.utility.TrickPlaysHelper
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.DownloadManagerInterface
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.ParentalControlBlockable
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.SeriesBookmark
import tv.mirada.iris.android.androidinterface.model.SessionSettings
import tv.mirada.iris.android.androidinterface.model.TimeshiftStatus
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.remoteControl.oldRemote.contract.RemoteContract
import tv.mirada.iris.android.televisa.remoteControl.oldRemote.wireframe.RemoteControlWireframe
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.channels.ChannelsHelper
import tv.mirada.iris.domain.content.GetFullContentUseCase
import tv.mirada.iris.domain.content.GetPreviousNextEpisodeUseCase
import tv.mirada.iris.domain.content.GetSeriesBookmarkUseCase
import tv.mirada.iris.domain.content.ResetBookmarkUseCase
import tv.mirada.iris.domain.parental.BlockingStatus
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.domain.profile.LastZappedChannelUseCase
import tv.mirada.iris.domain.remote.RemoteControlStatusManager

/**
 * Status, state, menu and content changes from the status manager reach the view through the
 * listener overrides below; the series-bookmark callbacks have empty bodies.
 */
class RemotePresenter(delegate: RemoteContract.View, val wireframe: RemoteControlWireframe) :
    RemoteControlStatusManager.RemoteControlStatusManagerListener,
    GetSeriesBookmarkUseCase.GetSeriesBookmarkUseCaseListener {

    /**
     * Every UI change made by this presenter goes through this view, including calls from the
     * callback classes that hold the presenter.
     */
    val view: RemoteContract.View = delegate

    /**
     * checkAssets is called on this before info screens, backgrounds and playback are shown, so
     * blocked assets are hidden or wait for the parental popup.
     */
    val parentalControl: ParentalControl = AndroidIrisInterface.getParentalControl()

    /**
     * When this is null, checkPlaybackContinuity only clears episode navigation and does nothing
     * else.
     */
    var playbackContinuityHelper: PlaybackContinuityHelper? = null

    /**
     * When this is false, refreshRemoteState still reloads channels but returns before touching
     * the view.
     */
    var active = false
    /**
     * Starts false, and updateBackgroundImage returns at once while it is false; opening content
     * or recording info sets it back to false.
     */
    var backgroundUpdatesEnabled = false

    var startX = 0.toDouble()
    var startY = 0.toDouble()
    /**
     * Assigned at the start of refreshRemoteState and later passed to view.showChannels; reading
     * it before the first refreshRemoteState throws UninitializedPropertyAccessException.
     */
    lateinit var stbChannels: List<Channel>
    /**
     * refreshRemoteState dereferences this with !!, so it must be set before that method is first
     * called.
     */
    var channelsHelper: ChannelsHelper? = null
    /**
     * Resolved once, when the presenter is built; the !! makes construction throw if the assembler
     * returns null.
     */
    val downloadManager: DownloadManagerInterface = Assemblers.getDownloadManager()!!
    /**
     * Id of the content whose background was last requested. It is reset to empty when the
     * background is cleared or blocked, so the next unblocked content with a real id starts a new
     * fetch.
     */
    var currentContentId: String = ""
    /**
     * These four are written only by the resetPlayback callback that checkPlaybackContinuity
     * installs, from the values held by playbackContinuityHelper.
     */
    var currentContent: Content?=null
    var nextContent: Content?=null
    var nextRecording: Recording?=null
    var currentRecording: Recording?=null

    /**
     * Opens recording info when a recording is given, otherwise content info, after a parental
     * check. A null content or delivery returns without doing anything. Background updates are
     * switched off just before either screen opens.
     */
    fun onContentInfoClicked(content: Content?, contentDelivery: ContentDelivery?, recording: Recording?) {
        if (content == null || contentDelivery == null) return
        val parentalBlocking: BlockingStatus =
            parentalControl.checkAssets(content, contentDelivery, recording as? ParentalControlBlockable)
        // ADULT_DISABLED is tested first, so it always gets its own notice whatever its blocking
        // flag says, and nothing opens.
        if (parentalBlocking == BlockingStatus.ADULT_DISABLED) {
            view.showAdultContentDisabled()
        } else if (parentalBlocking.blocking) {
            // The screen is opened only inside this lambda, so nothing opens unless the view calls
            // it back.
            view.showParentalPopup {
                backgroundUpdatesEnabled = false
                if (recording != null) view.openRecordingInfo(
                    content,
                    recording
                ) else view.openContentInfo(content, contentDelivery)
            }
        } else {
            backgroundUpdatesEnabled = false
            if (recording != null) view.openRecordingInfo(content, recording) else view.openContentInfo(
                content,
                contentDelivery
            )
        }
    }

    /**
     * Status and state callbacks both only ask the view to refresh; no presenter state changes
     * here.
     */
    override fun onStatusUpdated() {
        view.refreshState()
    }

    override fun onStateChanged() {
        view.refreshState()
    }

    /**
     * Runs the action at once when the device is live. With a channel tuned, it runs only if the
     * playback status reports live, otherwise it shows channel unavailable. With no channel, it
     * runs only when a delivery exists and TrickPlaysHelper finds no cause to disable trick plays,
     * otherwise it shows playback unavailable.
     */
    fun runWhenPlaybackReady(runnable: Runnable) {
        val stbStatusManager = RemoteControlStatusManager.getInstance()
        if (stbStatusManager.isLive()) {
            runnable.run()
        } else {
            val channel = stbStatusManager.getChannel()
            if (channel != null) {
                if (stbStatusManager.currentPlaybackStatus.live) {
                    runnable.run()
                } else {
                    view.showChannelUnavailable()
                }
            } else {
                val delivery = stbStatusManager.currentContentDelivery
                if (delivery != null && TrickPlaysHelper.resolveDisabledCause(delivery) == null) {
                    runnable.run()
                } else {
                    view.showPlaybackUnavailable()
                }
            }
        }
    }

    /**
     * Opens playback through the wireframe for whatever the device currently reports. It first
     * builds SessionSettings from the device's current audio and subtitle tracks. It then picks,
     * in this order, a paused download, a recording, an Event or a VOD programme, and passes it
     * on.
     */
    fun startPlayback() {
        val statusManager = RemoteControlStatusManager.getInstance()
        statusManager.sendNowPlayingCommand(true)

        val sessionSettings = SessionSettings()
        // Subtitles stay at DISABLED unless the current subtitle id turns out to be zero or more.
        sessionSettings.sublang = "DISABLED"

        // currentAudId is used as an index into the audio track list. If the lookup fails for any
        // reason, for example id 3 when only two tracks exist, the id's own text, "3", becomes the
        // audio language.
        try {
            sessionSettings.audlang =
                statusManager.currentPlaybackStatus.getAudioTracks().get(
                    statusManager.currentPlaybackStatus.currentAudId.toInt()
                ).getLanguage()
        } catch (e: Exception) {
            sessionSettings.audlang = statusManager.currentPlaybackStatus.currentAudId.toString()
        }

        // A negative subtitle id means subtitles are off. An id of zero or more enables them and
        // looks up the track name the same way, falling back to the id text.
        if (statusManager.currentPlaybackStatus.currentSubId != null && statusManager.currentPlaybackStatus
                .currentSubId.toInt() >= 0
        ) {
            sessionSettings.subenabled = true
            try {
                sessionSettings.sublang =
                    statusManager.currentPlaybackStatus.getSubtitleTracks().get(
                        statusManager.currentPlaybackStatus.currentSubId.toInt()
                    ).getName()
            } catch (e: Exception) {
                sessionSettings.sublang = statusManager.currentPlaybackStatus.currentSubId.toString()
            }
        }

        // A paused download of the current content takes priority over a recording or a live or
        // VOD delivery.
        val downloadContent = statusManager.getContent()
        val downloadInfo =
            if (downloadContent?.id != null) downloadManager.getDownloadInfo(downloadContent.id) else null
        val pausedDownload = downloadInfo != null && downloadManager.isPaused(downloadInfo.downloadId)


        if (pausedDownload) {
            wireframe.resumeDelivery(
                statusManager.currentContentDelivery,
                statusManager.currentPlaybackStatus, sessionSettings
            )
        } else if (statusManager.getRecording() != null) {
            wireframe.resumeRecording(statusManager.getRecording(), statusManager.currentPlaybackStatus, sessionSettings)
        } else {
            val contentDelivery = statusManager.currentContentDelivery

            // Events branch on playback state. Ended playback starts over, TIMESHIFT plays the
            // event, and LIVE first stores the languages against the channel and then opens live
            // TV. Any other state, or a delivery that is neither Event nor VOD, opens nothing.
            if (contentDelivery is Event) {
                if (statusManager.currentPlaybackStatus.isEnded) {
                    wireframe.playStartover(contentDelivery, sessionSettings)
                } else if (statusManager.currentPlaybackStatus.timeshiftStatus.state == TimeshiftStatus.State.TIMESHIFT) {
                    wireframe.playEvent(contentDelivery, sessionSettings)
                } else if (statusManager.currentPlaybackStatus.timeshiftStatus.state == TimeshiftStatus.State.LIVE) {
                    // Languages are saved per channel id; when subtitles are off, the saved
                    // subtitle language is set to null.
                    val channelsStoreSystem: LastZappedChannelUseCase =
                        Assemblers
                            .getProfileUseCases().lastZappedChannelUseCase()
                    channelsStoreSystem.setAudioLanguage(
                        (statusManager.currentContentDelivery as Event).channelId,
                        sessionSettings.audlang
                    )
                    if (sessionSettings.subenabled) {
                        channelsStoreSystem.setSubtitlesLanguage(
                            (statusManager.currentContentDelivery as Event).channelId,
                            sessionSettings.sublang
                        )
                    } else {
                        channelsStoreSystem.setSubtitlesLanguage(
                            (statusManager.currentContentDelivery as Event).channelId,
                            null
                        )
                    }

                    wireframe.openLiveTv(contentDelivery)
                }
            } else if (contentDelivery is VODProgramme) {
                wireframe.resumeVod(
                    contentDelivery as VODProgramme,
                    statusManager.currentPlaybackStatus, sessionSettings
                )
            }
        }
    }

    /**
     * A null episode returns before the loading indicator is shown. Otherwise findBookmark looks
     * up a bookmark for the episode's content id, using a neighbour-episode use case built from
     * the device's current content and recording. That bookmark, possibly null, is then reset, and
     * the follow-up goes to RemotePresenterStartEpisodeOnPlayerResetBookmarkUseCaseClosure with
     * the episode, the bookmark and this presenter.
     */
    fun startEpisodeOnPlayer(episode: Recording?) {
        if (episode == null) return
        view.showLoadingIndicator()
        val episodeId = episode.contentId

        val statusManager: RemoteControlStatusManager = RemoteControlStatusManager.getInstance()

        var bookmark: Bookmark? = GetPreviousNextEpisodeUseCase(
            statusManager.getContent(),
            statusManager.getRecording(),
            object : GetPreviousNextEpisodeUseCase.GetPreviousNextEpisodeUseCaseListener {
                // Neighbour results are ignored here; only the no-neighbour case changes the view,
                // turning both navigation buttons off.
                override fun onPreviousNextContent(previousContent: Content?, nextContent: Content?) {}

                override fun onPreviousNextRecording(previousRecording: Recording?, nextRecording: Recording?) {}

                override fun onNoNeighbour() {
                    view.setEpisodeNavigation(false, false)
                }

            }).findBookmark(episodeId)
        ResetBookmarkUseCase(
            episode, bookmark,
            RemotePresenterStartEpisodeOnPlayerResetBookmarkUseCaseClosure(episode, bookmark,
                this@RemotePresenter
            )
        ).resetBookmark()
    }

    override fun onMenuChanged() {
        view.refreshMenu()
    }

    override fun onBookmarkLoaded(seriesBookmark: SeriesBookmark) {

    }

    override fun onNoBookmark() {

    }

    /**
     * A content change redraws the view first and then recomputes episode navigation.
     */
    override fun onContentChanged() {
        view.refreshState()
        checkPlaybackContinuity()
    }

    /**
     * Clears episode navigation first. When content is present and the device is not on live TV,
     * not ended and not timeshifting a channel, it installs a delegate on
     * playbackContinuityHelper. Last, it asks the helper to select the current recording or, if
     * there is none, the current delivery.
     */
    fun checkPlaybackContinuity() {
        view.setEpisodeNavigation(false, false)
        val stbStatusManager = RemoteControlStatusManager.getInstance()
        val content: Content? = stbStatusManager.getContent()
        val recording: Recording? = stbStatusManager.getRecording()
        if (content != null) {
            val playbackStatus = stbStatusManager.currentPlaybackStatus
            val timeshiftStatus: TimeshiftStatus? = playbackStatus?.timeshiftStatus
            val channel: Channel? = stbStatusManager.getChannel()
            val playbackEnded = playbackStatus.isEnded()
            val channelPlaying = stbStatusManager.currentContentDelivery is Event
            // For example, an Event on a tuned channel in TIMESHIFT state that has not ended makes
            // channelTimeshifting true, so no delegate is set. The same Event in LIVE state sets
            // liveTvPlaying instead. A VOD delivery makes both false, so the delegate is installed
            // unless playback has ended.
            val channelTimeshifting: Boolean =
                channelPlaying && !playbackEnded && timeshiftStatus != null && timeshiftStatus.state === TimeshiftStatus.State.TIMESHIFT && channel != null
            val liveTvPlaying: Boolean =
                channelPlaying && timeshiftStatus != null && timeshiftStatus.state === TimeshiftStatus.State.LIVE && channel != null

            val showDeliveryChooser = !liveTvPlaying && !playbackEnded && !channelTimeshifting

            if (showDeliveryChooser) {
                if (playbackContinuityHelper != null) {
                    playbackContinuityHelper!!.setDelegate(object : PlaybackContinuityHelper.PlaybackContinuityDelegate {
                        override fun setLoadingIndicator(hideLoading: Boolean) {
                        }

                        // The navigation flags are passed as (next episode exists, previous
                        // episode exists), read from the helper.
                        override fun resetPlayback() {
                            currentContent = playbackContinuityHelper?.getPreviousEpisode()
                            nextContent = playbackContinuityHelper?.getNextEpisode()
                            currentRecording= playbackContinuityHelper?.getNextRecording()
                            nextRecording = playbackContinuityHelper?.getPreviousRecording()
                            view.setEpisodeNavigation(playbackContinuityHelper!!.getNextEpisode() != null,
                                playbackContinuityHelper!!.getPreviousEpisode() != null)
                        }

                        override fun resumePlayback(
                            contentDelivery: ContentDelivery?,
                            recording: Recording?,
                            bookmark: Bookmark?
                        ) {
                            //Do nothing
                        }

                        override fun getResumeBookmark(): Bookmark {
                            TODO()
                        }

                        // With no deliveries, both navigation buttons stay off.
                        override fun showNoDeliveries() {
                            view.setEpisodeNavigation(false, false)
                        }

                        override fun showParentalPopup(listener: ParentalPopupListener) {
                            //Do nothing
                        }

                        override fun showDeliveryChooser(
                            contentDeliveries: java.util.ArrayList<ContentDelivery?>,
                            onDeliverySelectedCallback: (ContentDelivery) -> Unit
                        ) {
                            //Do nothing
                        }

                        override fun dismissPopups() {

                        }

                        override fun prepareForStart() {

                        }

                        override fun showAdultContentDisabled() {
                        }

                    })
                }
            }
        }

        // Selection runs whether or not a delegate was installed above. A recording takes
        // precedence over the delivery, and with neither a recording nor content nothing is
        // selected.
        if (recording != null) {
            if (playbackContinuityHelper != null) {
                playbackContinuityHelper!!.selectRecording(recording)
            }
        } else if (content!=null){
            if(playbackContinuityHelper!=null){
                playbackContinuityHelper!!.selectDelivery(stbStatusManager.currentContentDelivery)
            }
        }
    }

    /**
     * Re-checks parental blocking for what the device is playing and passes the result on;
     * updateBackgroundImage still ignores it unless background updates are enabled.
     */
    fun refreshBackgroundImage() {
        val stbStatusManager = RemoteControlStatusManager.getInstance()
        val content = stbStatusManager.content
        val recording = stbStatusManager.recording
        val parentalBlocking =
            parentalControl.checkAssets(content, stbStatusManager.currentContentDelivery, recording as? ParentalControlBlockable)
        updateBackgroundImage(content, stbStatusManager.currentContentDelivery, parentalBlocking.blocking)
    }

    /**
     * Blocked content shows a background flagged as blocked. A new content id clears the
     * background and starts a full-content fetch, whose result goes to
     * RemotePresenterUpdateBackgroundImageClosure. The same id again does nothing, so repeated
     * refreshes don't refetch. No content clears the background and forgets the id.
     */
    fun updateBackgroundImage(
        content: Content?,
        contentDelivery: ContentDelivery?,
        blocking: Boolean
    ) {
        if (!backgroundUpdatesEnabled) return

        if (content != null) {
            if (blocking) {
                // Forgetting the id means the image is fetched again once the content is no longer
                // blocked.
                view.showBackground(null, null, true).also { currentContentId = "" }
            } else if (currentContentId != content.id) {
                // The id is recorded before the fetch starts, so refreshes that arrive while it
                // runs do not start a second fetch for the same content.
                currentContentId = content.id
                view.showBackground(null, null, false)
                GetFullContentUseCase.fetchFullContent(content, contentDelivery, null, null, null,
                    RemotePresenterUpdateBackgroundImageClosure(this, content, contentDelivery))
            }
        } else {
            view.showBackground(null, null, false)
            currentContentId = ""
        }
    }


    /**
     * Reloads the subscribed channel list on every call, even when inactive. When active, it picks
     * one screen state in priority order: disconnected, refresh pending, standby, nothing playing,
     * blocked content, then playback or refreshing according to the timeshift state. Parental or
     * normal controls are chosen last.
     */
    fun refreshRemoteState() {
        channelsHelper!!.loadChannels()
        // The list is sorted by channel number and is what view.showChannels receives further
        // down.
        stbChannels = channelsHelper!!.userSubscribedChannelsSortedByNumber

        if (!active) return
        val stbStatusManager: RemoteControlStatusManager = RemoteControlStatusManager.getInstance()
        if (stbStatusManager.isDisconnected) {
            view.showDisconnected()
        } else if (stbStatusManager.isRefreshPending) {
            view.showRefreshing()
        } else if (stbStatusManager.powerState != null && stbStatusManager.powerState == "active_standby") {
            view.showStandby()
            view.showStandbyControls()
        } else {
            var channel:Channel? = stbStatusManager.channel
            var content:Content? = stbStatusManager.content
            var contentDelivery:ContentDelivery? = stbStatusManager.currentContentDelivery
            var recording:Recording? = stbStatusManager.recording
            // Nothing counts as playing unless a channel, content or delivery carries an id
            val channelIsEmpty = channel == null || channel.id.isNullOrEmpty()
            val contentIsEmpty = content == null || content.id.isNullOrEmpty()
            val deliveryIsEmpty = contentDelivery == null || contentDelivery.deliveryId.isNullOrEmpty()
            // For instance, a channel with a null id, no content and a delivery with an empty
            // deliveryId count as nothing playing; a non-empty id on any one of the three is
            // enough to go on.
            val nothingPlaying = channelIsEmpty && contentIsEmpty && deliveryIsEmpty
            if (nothingPlaying) {
                view.showNothingPlaying()
            } else {
                // The recording is passed only when it is also ParentalControlBlockable; otherwise
                // checkAssets gets null in its place.
                val parentalBlocking:BlockingStatus = parentalControl.checkAssets(content, contentDelivery, recording as? ParentalControlBlockable)
                val positionTime:Date? = stbStatusManager.positionTime
                // Blocked and unblocked playback receive the same arguments; the flag before
                // sessionId is the inverse of isCommandInFlight, so it is true only when no
                // command is pending.
                if (parentalBlocking.blocking) {
                    view.showBlockedContent(
                        stbStatusManager.currentPlaybackStatus,
                        stbStatusManager.content,
                        stbStatusManager.channel,
                        stbStatusManager.recording,
                        stbStatusManager.currentContentDelivery,
                        positionTime,
                        !stbStatusManager.isCommandInFlight,
                        stbStatusManager.sessionId
                    )
                } else {
                    val playbackStatus:PlaybackStatus = stbStatusManager.currentPlaybackStatus
                    val timeshiftStatus:TimeshiftStatus? = playbackStatus.timeshiftStatus
                    // Without a timeshift status, the playback screen is shown directly.
                    // TIMESHIFT, LIVE and ORCAS_CANTV also show playback, while REFRESHING and
                    // RESTARTING show the refreshing screen with standby controls.
                    if (timeshiftStatus != null) {
                        when (timeshiftStatus.state) {
                            TimeshiftStatus.State.TIMESHIFT, TimeshiftStatus.State.LIVE, TimeshiftStatus.State.ORCAS_CANTV -> view.showPlayback(
                                stbStatusManager.currentPlaybackStatus,
                                stbStatusManager.content,
                                stbStatusManager.channel,
                                stbStatusManager.recording,
                                stbStatusManager.currentContentDelivery,
                                positionTime,
                                !stbStatusManager.isCommandInFlight,
                                stbStatusManager.sessionId
                            )
                            TimeshiftStatus.State.REFRESHING, TimeshiftStatus.State.RESTARTING -> {
                                view.showRefreshing()
                                view.showStandbyControls()
                            }
                        }
                    } else view.showPlayback(
                        playbackStatus,
                        stbStatusManager.content,
                        stbStatusManager.channel,
                        stbStatusManager.recording,
                        stbStatusManager.currentContentDelivery,
                        positionTime,
                        !stbStatusManager.isCommandInFlight,
                        stbStatusManager.sessionId
                    )
                }
                // Reached on every path past the nothing-playing check, including blocked and
                // refreshing ones, so the background receives the blocking flag and the channel
                // list is redrawn each time.
                updateBackgroundImage(stbStatusManager.content, stbStatusManager.currentContentDelivery, parentalBlocking.blocking)
                view.showChannels(stbChannels)
            }
        }
        // Runs for every active call after the screen state is chosen. pinState is compared with
        // parental case-insensitively, and a null pinState gives false with this form of equals.
        if ("parental".equals(RemoteControlStatusManager.getInstance().pinState, ignoreCase = true)) {
            view.showParentalControls()
        } else {
            view.showRemoteControls()
        }
    }

}
