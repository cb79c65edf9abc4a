/*
 * Drives a phone-side remote-control screen for a set-top box. It receives connection, status and
 * menu callbacks from the remote-control layer and turns button presses into raw key sends, STB
 * application launches or calls on the shared RemoteControlStatusManager singleton. It pushes the
 * resulting state into a view that it holds only through a weak reference. updatePlaybackState is
 * the central step: it reloads channels, classifies the STB state into a functionality mode, runs
 * parental checks, and refreshes playback, background and PIN popups. Asynchronous work (full
 * content fetch, neighbour episodes, PIN entry) reports back through small listener classes that
 * call into the presenter, and channelsHelper must be set before updatePlaybackState or
 * startPlaybackContinuity runs.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.presenter

import java.lang.ref.WeakReference
import java.time.ZonedDateTime

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.DownloadManagerInterface
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.IrisError
import tv.mirada.iris.android.androidinterface.model.ParentalControlBlockable
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RemoteAppParams
import tv.mirada.iris.android.androidinterface.model.RemoteMenu
import tv.mirada.iris.android.androidinterface.model.SessionSettings
import tv.mirada.iris.android.androidinterface.model.TimeshiftStatus
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.televisa.remoteControl.googleRemote.contracts.GoogleRemoteContainerContract
import tv.mirada.iris.android.televisa.remoteControl.googleRemote.manager.GoogleRemoteControlInterface
import tv.mirada.iris.android.televisa.remoteControl.googleRemote.manager.GoogleRemoteControlStub
import tv.mirada.iris.android.televisa.remoteControl.oldRemote.wireframe.RemoteControlWireframe
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.channels.ChannelsHelper
import tv.mirada.iris.domain.content.GetFullContentUseCase
import tv.mirada.iris.domain.content.GetPreviousNextEpisodeUseCase
import tv.mirada.iris.domain.parental.BlockingStatus
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.domain.parental.ParentalPinManager
import tv.mirada.iris.domain.playable.FindSupportedStreamCombinationUseCaseImpl
import tv.mirada.iris.domain.playable.PlayableAvailabilityUseCaseImpl
import tv.mirada.iris.domain.remote.RemoteControlStatusManager
import tv.mirada.iris.uiframework.GetPlayableUseCase
import tv.mirada.iris.uiframework.domain.InfoPlayable

/**
 * Takes the view, the wireframe that the TRANSFER button uses to resume playback on the phone, and
 * the remote-control stub; the presenter registers itself as listener for several
 * RemoteControlStatusManager and remote-control callbacks.
 */
class GoogleRemoteContainerPresenter(fragment: GoogleRemoteContainerContract.View,
                                     val wireframe: RemoteControlWireframe,
                                     remoteControl: GoogleRemoteControlStub) :
        GoogleRemoteContainerContract.Presenter, RemoteControlStatusManager.RemoteCommandControlStatusManagerStbApplicationListener,  GoogleRemoteControlInterface.Listener,
        RemoteControlStatusManager.RemoteControlStatusManagerListener, RemoteControlStatusManager.RemoteControlStatusManagerGetMenu {

    /**
     * Typed as the interface, so the rest of the class reaches the stub only through sendKey,
     * sendAudioCommand, stop and startSearch.
     */
    val remoteControl: GoogleRemoteControlInterface = remoteControl

    /**
     * While false, updatePlaybackState still reloads channels but pushes nothing to the view; no
     * method in this class assigns it.
     */
    var isActive = false
    /**
     * updateBackgroundImage does nothing while this is false. startPlayback clears it before
     * handing off to the player, and a cancelled PIN prompt sets it back to true.
     */
    var backgroundUpdatesEnabled = false

    /**
     * Read once at construction, so a later change of STB is not seen here. The cast throws
     * ClassCastException if the device service is not a DeviceRepository. A null serial reaches
     * startSearch as an empty string.
     */
    val deviceId=(AndroidIrisInterface.getDeviceService() as DeviceRepository).stb?.serialNumber

    val parentalControl: ParentalControl=AndroidIrisInterface.getParentalControl()

    /**
     * Id of the content whose background was last requested; resetting it to empty makes the next
     * non-blocked content fetch again even if its id is unchanged.
     */
    var currentContentId = ""

    /**
     * The !! makes construction throw NullPointerException if no download manager is available.
     */
    val downloadManager: DownloadManagerInterface = Assemblers.getDownloadManager()!!

    /**
     * Dereferenced with !! at the top of updatePlaybackState, so it must be assigned before the
     * first status update or continuity start.
     */
    var channelsHelper: ChannelsHelper? = null

    /**
     * Assigned on every updatePlaybackState call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stbChannels:List<Channel>

    /**
     * The weak reference keeps the presenter from holding the fragment alive. Every view call goes
     * through getView() with ?., so it silently does nothing once the view is collected.
     */
    val viewRef: WeakReference<GoogleRemoteContainerContract.View> = WeakReference(fragment)
    /**
     * These two and the current content and delivery below are cleared together each time
     * startPlaybackContinuity starts a neighbour lookup.
     */
    var episodeRecording:Recording?=null
    var lastRecording:Recording?=null
    /**
     * updatePlaybackState never reclassifies SEARCHING_STB, NOT_CONNECTED, WRONG_PIN or
     * PIN_CANCELED. In those states it only pushes updatePlaybackStatus, and no method in this
     * class moves the mode out of them.
     */
    var functionality: GoogleRemoteContainerContract.Functionality = GoogleRemoteContainerContract.Functionality.SEARCHING_STB
    var currentContent: Content?=null
    var currentDelivery: ContentDelivery?=null
    var previousNextEpisodeUseCase: GetPreviousNextEpisodeUseCase?=null
    var lastCommand =""
    /**
     * Connection failure, disconnection, STB application errors and status errors all lead to the
     * same remote-error display; the selectKeyDelivery argument is not used.
     */
    override fun onRemoteConnectionFailed() {
        getView()?.showRemoteError()
    }

    override fun onRemoteConnected() {
        getView()?.showRemoteConnected()
    }

    override fun onRemoteDisconnected() {
        getView()?.showRemoteError()
    }

    override fun onStbApplicationError(selectKeyDelivery: String?) {
        getView()?.showRemoteError()
    }

    override fun onStatusError() {
        getView()?.showRemoteError()
    }

    /**
     * The !! throws NullPointerException if the status manager reports a null menu.
     */
    override fun onRemoteMenuObtained(remoteMenu: RemoteMenu?) {
        getView()?.showRemoteMenu(remoteMenu!!)

    }
    /**
     * Refreshes the screen first, passing false so the PIN popup is synced too. It then looks up
     * neighbour episodes of the STB's current content or recording. With neither of them, both
     * previous and next navigation are disabled at once and no lookup is made.
     */
    override fun startPlaybackContinuity() {
        updatePlaybackState(getView()?.getRegion(),false)
        val remoteControlStatusManager=RemoteControlStatusManager.getInstance()
        val content=remoteControlStatusManager.content
        val recording=remoteControlStatusManager.recording
        if (content==null&& recording==null ) {
            getView()?.updateEpisodeNavigation(false, false)
        }
        else {
            currentContent = null
            currentDelivery = null
            episodeRecording=null
            lastRecording=null
            // A new use case is built on each call. Its listener only reports to the view whether
            // a previous and a next item exist.
            previousNextEpisodeUseCase =
                    GetPreviousNextEpisodeUseCase(content,recording,StartPlaybackContinuityListener(this))
            previousNextEpisodeUseCase?.loadNeighbours()
        }
    }


    //----------------------- Common methods -----------------------//

    fun launchSTBApp(application: String) {
        // Pending commands are cancelled before the launch decision, even when nothing ends up
        // being launched. Example: pressing GUIDE while currentApplication is already GUIDE drops
        // queued commands and sends no launch.
        val statusManager = RemoteControlStatusManager.getInstance()
        val params = RemoteAppParams(null, null)
        // This listener ignores the menu it receives, so a launch never updates the view's remote
        // menu.
        val listener = LaunchSTBAppListener()
        statusManager.cancelPendingCommands()
        // INTENT is always sent; other applications only when not already in front
        if (application == "INTENT") {
            statusManager.launchApplication(application, params, listener)
        } else if (statusManager.currentApplication != application) {
            statusManager.launchApplication(application, params, listener)
        }
    }

    /**
     * Routes each button to one of four paths: a raw key through remoteControl, an STB application
     * launch, a view dialog or menu, or one of the handler methods below. Buttons without a branch
     * fall into the empty else branch and do nothing.
     */
    fun handleNewRemoteButton(button: GoogleRemoteContainerContract.NewRemoteButtons) {
        when (button) {
            GoogleRemoteContainerContract.NewRemoteButtons.INFO -> remoteControl.sendKey()
            GoogleRemoteContainerContract.NewRemoteButtons.SUBTITLES -> remoteControl.sendKey()
            GoogleRemoteContainerContract.NewRemoteButtons.GUIDE -> launchSTBApp("GUIDE")
            GoogleRemoteContainerContract.NewRemoteButtons.RECORD -> getView()?.showRecordDialog()
            GoogleRemoteContainerContract.NewRemoteButtons.CONFIG -> launchSTBApp("SETTINGS")
            GoogleRemoteContainerContract.NewRemoteButtons.BACK -> remoteControl.sendKey()
            GoogleRemoteContainerContract.NewRemoteButtons.EXIT -> remoteControl.sendKey()
            GoogleRemoteContainerContract.NewRemoteButtons.AUDIO -> remoteControl.sendAudioCommand()
            // Passes the status manager's remoteMenu as it stands at the moment of the press; it
            // may be null.
            GoogleRemoteContainerContract.NewRemoteButtons.MENU -> getView()?.openRemoteMenu(RemoteControlStatusManager.getInstance().remoteMenu)
            GoogleRemoteContainerContract.NewRemoteButtons.SEARCH -> launchSTBApp("SEARCH")
            GoogleRemoteContainerContract.NewRemoteButtons.NFW -> handleTrickplayOtherApp(GoogleRemoteContainerContract.TrickplaysOtherApp.FW)
            GoogleRemoteContainerContract.NewRemoteButtons.NRW -> handleTrickplayOtherApp(GoogleRemoteContainerContract.TrickplaysOtherApp.RW)
            GoogleRemoteContainerContract.NewRemoteButtons.NPLAY -> handleTrickplayOtherApp(GoogleRemoteContainerContract.TrickplaysOtherApp.PLAY)
            GoogleRemoteContainerContract.NewRemoteButtons.VOLUME_UP -> remoteControl.sendKey()
            GoogleRemoteContainerContract.NewRemoteButtons.OK -> handleNavigationButton(GoogleRemoteContainerContract.NewRemoteButtons.OK)
            GoogleRemoteContainerContract.NewRemoteButtons.VOLUME_DOWN -> remoteControl.sendKey()
            GoogleRemoteContainerContract.NewRemoteButtons.LEFT -> handleNavigationButton(GoogleRemoteContainerContract.NewRemoteButtons.LEFT)
            GoogleRemoteContainerContract.NewRemoteButtons.RIGHT -> handleNavigationButton(GoogleRemoteContainerContract.NewRemoteButtons.RIGHT)
            GoogleRemoteContainerContract.NewRemoteButtons.UP -> handleNavigationButton(GoogleRemoteContainerContract.NewRemoteButtons.UP)
            GoogleRemoteContainerContract.NewRemoteButtons.DOWN -> handleNavigationButton(GoogleRemoteContainerContract.NewRemoteButtons.DOWN)
            GoogleRemoteContainerContract.NewRemoteButtons.FW -> handleTrickplayButton(GoogleRemoteContainerContract.TrickplaysButtons.FW)
            GoogleRemoteContainerContract.NewRemoteButtons.RW -> handleTrickplayButton(GoogleRemoteContainerContract.TrickplaysButtons.RW)
            GoogleRemoteContainerContract.NewRemoteButtons.PLAY -> handleTrickplayButton(GoogleRemoteContainerContract.TrickplaysButtons.PLAY)
            GoogleRemoteContainerContract.NewRemoteButtons.PAUSE -> handleTrickplayButton(GoogleRemoteContainerContract.TrickplaysButtons.PAUSE)
            GoogleRemoteContainerContract.NewRemoteButtons.RESUME -> handleExtraButton(GoogleRemoteContainerContract.ExtraButtons.SO)
            GoogleRemoteContainerContract.NewRemoteButtons.CHANGE_PLATFORM -> handleExtraButton(GoogleRemoteContainerContract.ExtraButtons.TRANSFER)
            GoogleRemoteContainerContract.NewRemoteButtons.POINTER_UP -> remoteControl.sendKey()
            GoogleRemoteContainerContract.NewRemoteButtons.POINTER_DOWN -> remoteControl.sendKey()
            GoogleRemoteContainerContract.NewRemoteButtons.POINTER_LEFT -> remoteControl.sendKey()
            GoogleRemoteContainerContract.NewRemoteButtons.POINTER_RIGHT -> remoteControl.sendKey()
            GoogleRemoteContainerContract.NewRemoteButtons.LIVE -> handleExtraButton(GoogleRemoteContainerContract.ExtraButtons.GO_TO_LIVE)

            // Re-pairing: the mode is set to SEARCHING_STB, which freezes reclassification in
            // updatePlaybackState. The search screen is then shown with the current status
            // snapshot, and its last argument is true only when no command is in flight. The
            // remote is stopped before a new search starts for this STB's serial.
            GoogleRemoteContainerContract.NewRemoteButtons.PIN ->
            {
                val remoteInstance = RemoteControlStatusManager.getInstance()
                functionality = GoogleRemoteContainerContract.Functionality.SEARCHING_STB
                getView()?.showSearchingStb(remoteInstance.currentPlaybackStatus, remoteInstance.content,
                        remoteInstance.channel, remoteInstance.recording, remoteInstance.currentContentDelivery,
                        remoteInstance.positionTime, !remoteInstance.commandInFlight)

                remoteControl.stop()
                remoteControl.startSearch(deviceId ?: "")

            }

            else -> {
            }

        }
    }

    /**
     * Trickplay on the STB's own player goes through the status manager instead of raw keys: PLAY
     * restores normal speed and PAUSE toggles pause.
     */
    fun handleTrickplayButton(button: GoogleRemoteContainerContract.TrickplaysButtons) {
        when (button) {
            GoogleRemoteContainerContract.TrickplaysButtons.PLAY -> RemoteControlStatusManager.getInstance().setNormalSpeed()
            GoogleRemoteContainerContract.TrickplaysButtons.PAUSE -> RemoteControlStatusManager.getInstance().togglePause()
            GoogleRemoteContainerContract.TrickplaysButtons.FW -> RemoteControlStatusManager.getInstance().setPlaybackOffset(0.0)
            GoogleRemoteContainerContract.TrickplaysButtons.RW -> RemoteControlStatusManager.getInstance().setPlaybackOffset(0.0)
        }
    }

    /**
     * Only OK and the four directions send a key; any other button value returns without effect.
     */
    fun handleNavigationButton(button: GoogleRemoteContainerContract.NewRemoteButtons) {
        when (button) {
            GoogleRemoteContainerContract.NewRemoteButtons.OK -> remoteControl.sendKey()
            GoogleRemoteContainerContract.NewRemoteButtons.LEFT -> remoteControl.sendKey()
            GoogleRemoteContainerContract.NewRemoteButtons.RIGHT -> remoteControl.sendKey()
            GoogleRemoteContainerContract.NewRemoteButtons.UP -> remoteControl.sendKey()
            GoogleRemoteContainerContract.NewRemoteButtons.DOWN -> remoteControl.sendKey()
            else -> return
        }
    }

    /**
     * controlValue is used only by QR_PAIR, which hands it to the QR pairing screen and may pass
     * null.
     */
    fun handleExtraButton(playablePlatformCommand: GoogleRemoteContainerContract.ExtraButtons, controlValue: PlaybackStatus? = null) {
        when (playablePlatformCommand) {
            GoogleRemoteContainerContract.ExtraButtons.SO -> RemoteControlStatusManager.getInstance().updateEventProgress()
            GoogleRemoteContainerContract.ExtraButtons.TRANSFER -> {

                // Moves playback from the STB to the phone. It first sends the now-playing
                // command, then copies the STB's audio and subtitle choice into session settings.
                // It then resumes one source in priority order: a paused download, then a
                // recording, then a broadcast event, then VOD.
                val remoteInstance = RemoteControlStatusManager.getInstance()

                remoteInstance.sendNowPlayingCommand(true)

                // currentAudId and currentSubId are turned into list indices with toInt(). An id
                // outside audioTracks or sub throws IndexOutOfBoundsException, and the audio
                // lookup runs even when the track list is empty.
                val sessionSettings = SessionSettings()



                // Save audio language
                sessionSettings.audlang = remoteInstance.currentPlaybackStatus.audioTracks[remoteInstance.currentPlaybackStatus.currentAudId.toInt()].language
                // Subtitles are copied only when the list is non-empty. subenabled is set only for
                // a non-empty name; otherwise it keeps the SessionSettings default.
                if (!remoteInstance.currentPlaybackStatus.sub.isEmpty()) {

                    sessionSettings.sublang = remoteInstance.currentPlaybackStatus.sub[remoteInstance.currentPlaybackStatus.currentSubId.toInt()].name
                    sessionSettings.sublang?.let{
                        if (it!= ""){
                            sessionSettings.subenabled = true
                        }
                    }

                }



                // Select media to play
                val downloadId = remoteInstance.content?.id
                // The content id doubles as the download key. A download record that exists and is
                // paused wins over every other source, including a recording.
                val downloadInfo = downloadId?.let { downloadManager.getDownloadInfo(it) }
                val canDownload = (downloadInfo != null && downloadManager.isPaused(downloadInfo.downloadId))
                if (canDownload) {
                    wireframe.resumeDelivery(remoteInstance.currentContentDelivery,
                            remoteInstance.currentPlaybackStatus, sessionSettings)
                } else if (remoteInstance.recording != null) {
                    wireframe.resumeRecording(remoteInstance.recording,
                            remoteInstance.currentPlaybackStatus, sessionSettings)
                } else if (remoteInstance.currentContentDelivery is Event) {
                    val event = remoteInstance.currentContentDelivery as Event
                    val status = remoteInstance.currentPlaybackStatus
                    if (status.isBuffering || status.timeshiftStatus.state == TimeshiftStatus.State.TIMESHIFT) {
                        wireframe.playEvent(event, sessionSettings)
                    } else if (status.timeshiftStatus.state == TimeshiftStatus.State.LIVE) {
                        wireframe.openLiveTv(event)
                    } else if (status.ended) {
                        wireframe.playStartover(event, sessionSettings)
                    }
                } else if (remoteInstance.currentContentDelivery is VODProgramme) {
                    val vodProgramme = remoteInstance.currentContentDelivery as VODProgramme
                    wireframe.resumeVod(vodProgramme, remoteInstance.currentPlaybackStatus, sessionSettings)
                }

            }
            GoogleRemoteContainerContract.ExtraButtons.GO_TO_LIVE -> {

                RemoteControlStatusManager.getInstance().goEventLive()

            }
            GoogleRemoteContainerContract.ExtraButtons.QR_PAIR -> {
                getView()?.showQrPairing(controlValue)
            }
        }
    }

    // -------------------- TRICKPLAYS INLINE ------------------------------//

    fun handleTrickplayOtherApp(playablePlatformCommand: GoogleRemoteContainerContract.TrickplaysOtherApp) {
        when (playablePlatformCommand) {
            GoogleRemoteContainerContract.TrickplaysOtherApp.RW -> remoteControl.sendKey()
            GoogleRemoteContainerContract.TrickplaysOtherApp.FW -> remoteControl.sendKey()
            GoogleRemoteContainerContract.TrickplaysOtherApp.PLAY -> remoteControl.sendKey()
        }
    }

    /**
     * Nothing happens unless both content and delivery are non-null. The recording joins the
     * parental check only if it is a ParentalControlBlockable; otherwise the as? gives null.
     * ADULT_DISABLED is tested before blocking, so it shows its own message instead of a PIN
     * prompt.
     */
    fun contentInfoClicked(content: Content?, delivery: ContentDelivery?, recording: Recording?) {
        if (content != null && delivery != null) {
            val arrayBlockables = arrayOf<ParentalControlBlockable?>(content, delivery, recording as? ParentalControlBlockable)
            val blockingStatus = parentalControl.checkAssets(*arrayBlockables)
            if (blockingStatus == BlockingStatus.ADULT_DISABLED) {
                getView()?.showAdultContentDisabled()
            } else if (blockingStatus.blocking) {
                // The listener keeps the same three items so that a matching PIN starts exactly
                // this playback.
                getView()?.requestParentalPin(ContentInfoClickedListener(this, recording, content, delivery))
            } else {
                startPlayback(content, delivery, recording)
            }
        }
    }

    /**
     * Background updates are switched off before the view prepares, so status refreshes during the
     * handoff do not redraw the background. A non-null recording takes precedence over the
     * delivery.
     */
    fun startPlayback(content: Content?, delivery: ContentDelivery?, recording: Recording?) {
        backgroundUpdatesEnabled = false
        getView()?.prepareForPlayback()
        if (recording != null) {
            getView()?.playRecording(content, recording)
        } else {
            getView()?.playContent(content, delivery)
        }
    }

    /**
     * Builds the stream-combination and availability use cases fresh on every call; nothing is
     * cached between calls.
     */
    fun createPlayableInfo(channel: List<Channel>): InfoPlayable {
        val supportedStreamCombinationUseCase = FindSupportedStreamCombinationUseCaseImpl()
        val playableAvailabilityUseCase = PlayableAvailabilityUseCaseImpl(supportedStreamCombinationUseCase)
        return GetPlayableUseCase(playableAvailabilityUseCase).createInfoPlayable(channel)
    }

    fun getView(): GoogleRemoteContainerContract.View? {
        return viewRef.get()
    }

    /**
     * The content id acts as a cache key so that repeated status updates do not refetch. Example:
     * two updates for content A fetch once. A blocked update then shows the blocked background and
     * resets the id, so the next unblocked update for A fetches again. Null content clears both
     * the background and the id.
     */
    fun updateBackgroundImage(content: Content?, delivery: ContentDelivery?, parentalBlockingStatus: Boolean, region: String?) {


        if (backgroundUpdatesEnabled) {
            content?.let {
                if (parentalBlockingStatus) {
                    getView()?.updateBackground(null, null, true)
                    currentContentId = ""
                    return
                }

                if (currentContentId != it.id) {
                    currentContentId = it.id
                    getView()?.updateBackground(null, null, false)

                    // The background is cleared before the fetch and redrawn by the listener. The
                    // fetch uses the status manager's current delivery, while the listener keeps
                    // the delivery passed in.
                    GetFullContentUseCase.fetchFullContent(it, RemoteControlStatusManager.getInstance().currentContentDelivery,
                            null, region,null,UpdateBackgroundImageListener(it,
                            delivery, this))
                }
            } ?: run {
                getView()?.updateBackground(null, null, false)
                currentContentId = ""
            }

        }
    }

    /**
     * Channels are reloaded and stbChannels reassigned on every call, even while inactive, before
     * anything else happens.
     */
    fun updatePlaybackState(region: String?, fromContinuity: Boolean) {
        channelsHelper!!.loadChannels()
        stbChannels = channelsHelper!!.userSubscribedChannelsSortedByNumber
        if (isActive) {
            val statusManager = RemoteControlStatusManager.getInstance()
            // Reclassification runs only outside the four search and PIN states; otherwise only
            // the raw status is forwarded in the else branch below.
            if (functionality != GoogleRemoteContainerContract.Functionality.SEARCHING_STB
                    && functionality != GoogleRemoteContainerContract.Functionality.NOT_CONNECTED
                    && functionality != GoogleRemoteContainerContract.Functionality.WRONG_PIN
                    && functionality != GoogleRemoteContainerContract.Functionality.PIN_CANCELED) {
                val sdpError = statusManager.sdpError
                val positionTime = statusManager.positionTime
                // Order decides the mode. An SDP error wins, then "active_standby" gives OFF, then
                // an unknown power state gives NAVIGATING. Next, no media at all while Inspire2 or
                // Inspire3 is in front gives NAVIGATING, and any other front application gives
                // OTHERAPP. Example: power state "active_standby" with content present still
                // yields OFF.
                if (sdpError) {
                    functionality = GoogleRemoteContainerContract.Functionality.SDP_ERROR
                } else if (statusManager.stbPowerState != null && statusManager.stbPowerState == "active_standby") {
                    functionality = GoogleRemoteContainerContract.Functionality.OFF
                } else if (statusManager.stbPowerState == null) {
                    functionality = GoogleRemoteContainerContract.Functionality.NAVIGATING
                } else if (statusManager.channel == null && statusManager.content == null
                        && statusManager.currentContentDelivery == null && statusManager.recording == null
                        && (statusManager.currentApplication == "Inspire3" || statusManager.currentApplication == "Inspire2")) {
                    functionality = GoogleRemoteContainerContract.Functionality.NAVIGATING
                } else if (statusManager.currentApplication != "Inspire2" && statusManager.currentApplication != "Inspire3") {
                    // The STB is running an application other than its own player
                    functionality = GoogleRemoteContainerContract.Functionality.OTHERAPP
                } else {
                    // Reached only when the STB's own player has media. The recording is checked
                    // only if it is a ParentalControlBlockable.
                    val arrayBlockables = arrayOf<ParentalControlBlockable?>(statusManager.content,
                            statusManager.currentContentDelivery, statusManager.recording as? ParentalControlBlockable)
                    val blocked = parentalControl.checkAssets(*arrayBlockables).blocking
                    if (blocked) {
                        getView()?.showBlockedPlayback(statusManager.currentPlaybackStatus, statusManager.content,
                                statusManager.channel, statusManager.recording, statusManager.currentContentDelivery,
                                positionTime, !statusManager.commandInFlight)
                    } else {
                        val playbackStatus = statusManager.currentPlaybackStatus
                        // With a timeshift status, showPlayback runs only for the listed state
                        // ordinals. A null state maps to -1 and is skipped, but the mode,
                        // background and channels below are still updated.
                        if (playbackStatus?.timeshiftStatus != null) {
                            // Only the timeshift states with these ordinals refresh the playback screen
                            val stateOrdinal = playbackStatus.timeshiftStatus.state?.ordinal ?: -1
                            if (stateOrdinal == 1 || stateOrdinal == 0 || stateOrdinal == 4) {
                                getView()?.showPlayback(statusManager.currentPlaybackStatus, statusManager.content,
                                        statusManager.channel, statusManager.recording, statusManager.currentContentDelivery,
                                        positionTime, !statusManager.commandInFlight)
                            }
                        } else {
                            getView()?.showPlayback(statusManager.currentPlaybackStatus, statusManager.content,
                                    statusManager.channel, statusManager.recording, statusManager.currentContentDelivery,
                                    positionTime, !statusManager.commandInFlight)
                        }
                    }
                    // PLAYING is set even when the content is blocked; the blocked flag instead
                    // goes to updateBackgroundImage, which then shows the blocked background.
                    functionality = GoogleRemoteContainerContract.Functionality.PLAYING
                    updateBackgroundImage(statusManager.content, statusManager.currentContentDelivery, blocked, region)
                    getView()?.updateChannels(stbChannels)
                }
                // The popup is synced only when fromContinuity is false. Null and "none" hide it,
                // "parental" shows the PIN popup (both compared ignoring case), and any other
                // value leaves the popup as it is.
                if (!fromContinuity) {
                    val activePopup = RemoteControlStatusManager.getInstance().activePopup
                    if (activePopup == null) {
                        getView()?.hidePinPopup()
                    } else if ("parental".equals(activePopup, ignoreCase = true)) {
                        getView()?.showParentalPinPopup()
                    } else if (activePopup.equals("none", ignoreCase = true)) {
                        getView()?.hidePinPopup()
                    }
                }
                // Sent after every classification, including SDP_ERROR, OFF, NAVIGATING and
                // OTHERAPP, so the status display always gets the latest snapshot while active.
                getView()?.updatePlaybackStatus(statusManager.currentPlaybackStatus, statusManager.content,
                        statusManager.channel, statusManager.recording, statusManager.currentContentDelivery,
                        positionTime, !statusManager.commandInFlight)
            } else {
                getView()?.updatePlaybackStatus(statusManager.currentPlaybackStatus, statusManager.content,
                        statusManager.channel, statusManager.recording, statusManager.currentContentDelivery,
                        statusManager.positionTime, !statusManager.commandInFlight)
            }
        }
    }


    //----------------------- Listener classes -----------------------//

    private class UpdateBackgroundImageListener(val content:Content?,val delivery: ContentDelivery?,private val presenter: GoogleRemoteContainerPresenter) : GetFullContentUseCase.FullContentListener{
        /**
         * Here content is the callback parameter, which shadows the field, and !! throws if it is
         * null. The blocking flag is recomputed when the callback arrives. The view receives the
         * delivery captured at request time, not the contentDelivery from the callback.
         */
        override fun onFullContentObtained(content: Content?, contentDelivery: ContentDelivery?) {
            if (contentDelivery != null) {
                val arrayBlockables=arrayOf<ParentalControlBlockable?>(content!!, contentDelivery,delivery as? ParentalControlBlockable)
                presenter.getView()?.updateBackground(content,delivery,presenter.parentalControl.checkAssets(*arrayBlockables).blocking)
            }

        }

        /**
         * A partial content result is ignored; only the callbacks that carry a delivery redraw the
         * background.
         */
        override fun onContentObtained(content: Content?) {

        }

        /**
         * On error the background stays as updateBackgroundImage cleared it. currentContentId
         * already holds the new id, so later updates for the same content do not retry.
         */
        override fun onError(error: IrisError?) {
        }

        /**
         * Unlike onFullContentObtained, content here is the field captured at request time.
         */
        override fun onDeliveryObtained(contentDelivery: ContentDelivery?) {
            if (contentDelivery != null) {
                val arrayBlockables=arrayOf<ParentalControlBlockable?>(content!!, contentDelivery,delivery as? ParentalControlBlockable)
                presenter.getView()?.updateBackground(content,delivery,presenter.parentalControl.checkAssets(*arrayBlockables).blocking)
            }

        }


    }

    /**
     * Reduces both the VOD and the live-recording neighbour results to two booleans that enable
     * previous and next navigation on the view.
     */
    private class StartPlaybackContinuityListener(val remotePresenter: GoogleRemoteContainerPresenter) : GetPreviousNextEpisodeUseCase.NeighbourEpisodesCallback{


        override fun onNeighbourEpisodesObtained(previousContent: Content?, nextContent: Content?) {
            remotePresenter.getView()?.updateEpisodeNavigation(previousContent!=null,nextContent!=null)
        }

        override fun onNeighbourLiveEpisodesObtained(previousEpisode: Recording?, nextEpisode: Recording?, allAvailable: Boolean) {
            remotePresenter.getView()?.updateEpisodeNavigation(previousEpisode!=null,nextEpisode!=null)
        }

        /**
         * Errors and unavailable episodes leave the navigation buttons as they were before the
         * lookup.
         */
        override fun onError(error: IrisError?) {

        }

        override fun onEpisodeUnavailable(contentId: String?) {

        }

    }

}

/**
 * Holds a strong reference to the presenter for as long as the PIN prompt keeps this callback.
 */
private class ContentInfoClickedListener (val remotePresenter: GoogleRemoteContainerPresenter,
                                          val recording: Recording?,val content:Content?,val delivery: ContentDelivery?):ParentalPinManager.UnlockPinCallback{
    /**
     * A wrong PIN shows a fixed toast message; playback does not start and
     * backgroundUpdatesEnabled is left unchanged.
     */
    override fun passwordNotMatched(lockType: String?) {
        remotePresenter.getView()?.showToast("El pin es incorrecto")
    }

    override fun passwordMatched(timestamp: ZonedDateTime?) {
        remotePresenter.startPlayback(content,delivery,recording)
    }

    /**
     * Cancelling re-enables background updates, so the next status refresh can redraw the
     * background for the STB's content.
     */
    override fun onPinCanceled() {
        remotePresenter.backgroundUpdatesEnabled = true
    }

}

/**
 * Passed to every application launch; it discards the menu result, so launching an application
 * never changes the view's menu.
 */
private class LaunchSTBAppListener() : RemoteControlStatusManager.RemoteControlStatusManagerGetMenu{
    override fun onRemoteMenuObtained(remoteMenu: RemoteMenu?) {

    }
}
