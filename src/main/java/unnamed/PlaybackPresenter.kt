/*
 * Turns the playback state held by the ChannelManager instance into what a remote-control fragment
 * shows. That state covers the program, guide, session, current delivery, playback status, cookie
 * and session id. Every method casts delegate to RemoteControlFragment. updateUi refreshes the
 * channel list and then picks the error, loading, standby, external-app or playback screen. It
 * then calls requestInfo, which fetches content info only while active is true and at most once
 * per id, tracked in currentContentId. openCurrentContent packs the current position and track
 * choices into a bookmark and opens the content through FragmentHolder. resetStatus pushes an idle
 * status back to the manager.
 */
package unnamed

import tv.mirada.iris.domain.channels.ChannelsHelper
import tv.mirada.iris.android.bluetooth.InfoCallback
import tv.mirada.iris.android.androidinterface.comms.bookmark.BookmarkBuilder
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.model.Content
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R

/**
 * delegate must be a RemoteControlFragment at runtime, because every method casts it.
 * fragmentHolder.fragmentRef.get() may give null, and then the open calls in openCurrentContent
 * are skipped.
 */
class PlaybackPresenter(
    @JvmField val delegate: PlaybackView,
    @JvmField val fragmentHolder: ConfigProvider2
) : PlaybackContract, ChannelListener {

    /**
     * Gates everything in updateUi after the channel-list refresh.
     */
    @JvmField
    var ready = false
    /**
     * requestInfo does nothing while this is false, and openContent sets it to false.
     */
    @JvmField
    var active = false

    @JvmField
    var playbackSpeed = 0.0
    @JvmField
    var playbackOffset = 0.0

    /**
     * Assigned by updateUi before being read there. Reading it before any updateUi call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stbChannels: List<Channel>
    @JvmField
    var pendingContent: Content? = null
    @JvmField
    var lastContent: Content? = null
    @JvmField
    var pendingEpisode: Recording? = null
    @JvmField
    var lastEpisode: Recording? = null

    /**
     * Must be set before updateUi is called, because updateUi dereferences it with !!.
     */
    @JvmField
    var channelsHelper: ChannelsHelper? = null
    /**
     * Optional: when it is null, updateNavigation skips every navigator call.
     */
    @JvmField
    var navigator: PlaybackDeliveryPresenter? = null

    /**
     * Id of the content whose info was last requested. It is reset to empty when the poster is
     * hidden or there is no content, so the next visible content is requested again.
     */
    @JvmField
    var currentContentId = ""

    /**
     * Checked against program, current delivery and guide together, in refreshAccess and in
     * updateUi.
     */
    @JvmField
    val parentalControl: ParentalControl = IrisRuntime.getParentalControl()
    /**
     * Resolved once, at construction. The !! makes construction throw if no device info is
     * returned.
     */
    @JvmField
    val accessChecker: AccessChecker2 = ServiceLocator.getDeviceInfo()!!

    /**
     * Each lifecycle hook asks the fragment's remoteControlPresenter to redraw; the safe call
     * skips this when that presenter is null.
     */
    override fun onResume() {
        (delegate as RemoteControlFragment).remoteControlPresenter?.updateUi()
    }

    override fun onPause() {
        (delegate as RemoteControlFragment).remoteControlPresenter?.updateUi()
    }

    /**
     * Only onStop also rebinds navigation, and it does so after the redraw request.
     */
    override fun onStop() {
        val frag = delegate as RemoteControlFragment
        frag.remoteControlPresenter?.updateUi()
        updateNavigation()
    }

    override fun onDestroy() {
        (delegate as RemoteControlFragment).remoteControlPresenter?.updateUi()
    }

    override fun onEvent(event: BookmarkList?) {}

    override fun onViewCreated() {}

    /**
     * Clears active first, so requestInfo ignores calls until something sets it again. With a
     * recording, only an analytics intent built from the recording and a formatted title is sent;
     * the content is not shared.
     */
    fun openContent(contentItem: Content?, delivery: ContentItem?, recording: Recording?) {
        active = false
        if (recording != null) {
            val frag = delegate as RemoteControlFragment

            AnalyticsTracker.getInstance(frag.requireContext())
                .send(AnalyticsConfig.getConfig().recordingIntent(recording, Checks.formatTitle(contentItem, frag.activity)))
        } else {
            // Without a recording, the content and delivery go to the fragment's shareContent.
            val frag = delegate as RemoteControlFragment
            frag.shareContent(contentItem, delivery)
        }
    }

    /**
     * Loads bookmarks for the manager's current program and guide and scans them in order. The
     * first bookmark whose contentId matches wins; a null list or no match gives null.
     */
    fun findBookmark(id: String): Bookmark? {
        val statusManager = ChannelManager.getInstance()
        val loader = BookmarkLoader(statusManager.program, statusManager.guide,  RequestConfig())
        val bookmarkList = loader.result as BookmarkList?
        if (bookmarkList != null) {
            for (bookmark in bookmarkList.bookmarks) {
                if (bookmark.contentId == id) {
                    return bookmark
                }
            }
        }
        return null
    }

    /**
     * An active manager skips all checks and runs the action at once.
     */
    fun runIfPlayable(action: Runnable) {
        val statusManager = ChannelManager.getInstance()
        if (statusManager.active) {
            action.run()
            return
        }

        val session = statusManager.session

        // With a session, the action runs only when the current status is prepared; otherwise the
        // fragment is told that playback is blocked.
        if (session != null) {
            if (!statusManager.currentPlaybackStatus.prepared) {
                Checks.notifyPlaybackBlocked(delegate as RemoteControlFragment)
            } else {
                action.run()
            }
        } else {
            val stream = statusManager.currentContentDelivery
            // Without a session, the action needs a current delivery whose trick-play mode is 0. A
            // null delivery or any other mode shows the expired-asset warning instead.
            if (stream == null || ViewUtils2.getTrickPlayMode(stream) != 0) {
                Checks.showWarning(delegate as RemoteControlFragment, null, R.string.iris_warning_asset_expired_trick_plays_disabled, R.string.iris_warning_asset_expired_trick_plays_disabled_code)
            } else {
                action.run()
            }
        }
    }

    fun openCurrentContent() {
        val statusManager = ChannelManager.getInstance()
        statusManager.sendPing(true)

        // The subtitle stays the literal "DISABLED" unless a non-negative subtitle id is found
        // below.
        val bookmarkSettings = BookmarkSettings().apply {
            subtitle = "DISABLED"
        }

        // currentAudId is used as an index into audioTracks, for example id 1 with tracks [en, fr]
        // gives fr. A null, unparsable or out-of-range id lands in the catch, which stores the
        // id's text instead: "5" for id 5, or "null" for a null id.
        try {
            bookmarkSettings.audio = statusManager.currentPlaybackStatus.audioTracks[statusManager.currentPlaybackStatus.currentAudId!!.toInt()].language
        } catch (e: Exception) {
            bookmarkSettings.audio = statusManager.currentPlaybackStatus.currentAudId.toString()
        }

        // A negative subtitle id means subtitles are off. For example, -1 keeps "DISABLED" and
        // leaves subtitlesEnabled as built.
        if (statusManager.currentPlaybackStatus.currentSubId != null && statusManager.currentPlaybackStatus.currentSubId!!.toInt() >= 0) {
            bookmarkSettings.subtitlesEnabled = true
            try {
                bookmarkSettings.subtitle = statusManager.currentPlaybackStatus.subtitleTracks[statusManager.currentPlaybackStatus.currentSubId!!.toInt()].language
            } catch (e: Exception) {
                bookmarkSettings.subtitle = statusManager.currentPlaybackStatus.currentSubId.toString()
            }
        }

        val program = statusManager.program
        val accessChecker = accessChecker
        // True only when the program has an id, the checker finds a download for that id, and it
        // reports that download as downloaded; any missing step gives false.
        val isDownloaded = program?.id?.let { id ->
            val downloadInfo = accessChecker.findDownload(id)
            downloadInfo != null && accessChecker.isDownloaded(downloadInfo.downloadId)
        } ?: false

        // Branch order sets priority: a downloaded program wins over a guide entry, which wins
        // over the type of the current delivery.
        if (isDownloaded) {
            val delivery = statusManager.currentContentDelivery!!
            val playbackStatus = statusManager.currentPlaybackStatus
            val frag = fragmentHolder.fragmentRef.get() as Fragment?
            if (frag != null) {
                // Position is scaled as a percentage of the span from start to end in seconds. For
                // example, position 25 over a 3600-second span gives 25 * 3600 / 100 = 900. Null
                // position, start or end throws here.
                val bookmarkTimeSeconds = (playbackStatus.position!!.toDouble() * ((playbackStatus.endTime!!.time - playbackStatus.startTime!!.time) / 1000) / 100).toInt()
                val bookmark = BookmarkBuilder().apply {
                    time = bookmarkTimeSeconds.toString()
                    settings = bookmarkSettings
                }.build()
                // The current delivery must be non-null here because of the !!. It is opened by
                // its own delivery id with the bookmark built above.
                FragmentHolder(frag, ItemClickHelper(), null, 25).openDelivery(delivery, delivery.delivery.id, bookmark)
            }
        } else if (statusManager.guide != null) {
            val event = statusManager.guide
            val playbackStatus = statusManager.currentPlaybackStatus
            val frag = fragmentHolder.fragmentRef.get() as Fragment?
            if (frag != null) {
                val bookmarkTimeSeconds = (playbackStatus.position!!.toDouble() * ((playbackStatus.endTime!!.time - playbackStatus.startTime!!.time) / 1000) / 100).toInt()
                val bookmark = BookmarkBuilder().apply {
                    time = bookmarkTimeSeconds.toString()
                    settings = bookmarkSettings
                }.build()
                // The guide entry is opened as a recording with the same kind of bookmark. All the
                // other arguments are fixed values.
                FragmentHolder(frag, ItemClickHelper(), null, 25).openRecording(event, 8, event!!.recordingType, bookmark, null, null, false, null, null, null, false)
            }
        } else {
            val stream = statusManager.currentContentDelivery
            // For an Event, live status is checked before mode type. The live call passes the
            // audio language in both of its track arguments and sets its flag to true; mode type 2
            // passes audio and subtitle with the flag false.
            if (stream is Event) {
                val streamStatus = statusManager.currentPlaybackStatus
                if (streamStatus.isLive) {
                    val delivery = stream
                    val frag = fragmentHolder.fragmentRef.get() as Fragment?
                    if (frag != null) {
                        FragmentHolder(frag, ItemClickHelper(), null, 25)
                            .openEvent(delivery, bookmarkSettings.audio, bookmarkSettings.audio, null, true, DisplayModes.MODE_DEFAULT.toInt())
                    }
                } else if (streamStatus.mode.type == 2) {
                    val delivery = stream
                    val frag = fragmentHolder.fragmentRef.get() as Fragment?
                    if (frag != null) {
                        FragmentHolder(frag, ItemClickHelper(), null, 25)
                            .openEvent(delivery, bookmarkSettings.audio, bookmarkSettings.subtitle, null, false, DisplayModes.MODE_DEFAULT.toInt())
                    }
                } else if (streamStatus.mode.type == 1) {
                    // Mode type 1 opens nothing. It stores the audio and subtitle preferences
                    // under the event's trackKey, using a null subtitle when subtitles are off.
                    val delivery = stream
                    val trackHelper = ServiceLocator.getBuildHelper().flow
                    trackHelper.setPreferredAudio((statusManager.currentContentDelivery as Event).trackKey, bookmarkSettings.audio)
                    if (bookmarkSettings.subtitlesEnabled) {
                        trackHelper.setPreferredSubtitle((statusManager.currentContentDelivery as Event).trackKey, bookmarkSettings.subtitle)
                    } else {
                        trackHelper.setPreferredSubtitle((statusManager.currentContentDelivery as Event).trackKey, null)
                    }
                    // The channel is unmuted and the LIVE_TV_SCREEN_TAG intent is sent only when
                    // the fragment is still there, the event has a channel, and the event is
                    // catch-up or live.
                    val frag = fragmentHolder.fragmentRef.get() as Fragment?
                    if (frag != null && delivery.channel != null && (delivery.isCatchup || delivery.isLive)) {
                        ServiceLocator.getBuildHelper().flow.setChannelMuted(delivery.channel.channelId, false)
                        AnalyticsTracker.getInstance(frag.requireContext())
                            .send(Intent("LIVE_TV_SCREEN_TAG"))
                    }
                }
            } else if (stream is VODProgramme) {
                // A VODProgramme gets the same percentage-based bookmark and is opened as VOD. Any
                // other delivery type falls through with nothing opened.
                val streamStatus = statusManager.currentPlaybackStatus
                val vod = stream
                val frag = fragmentHolder.fragmentRef.get() as Fragment?
                if (frag != null) {
                    val bookmarkTimeSeconds = (streamStatus.position!!.toDouble() * ((streamStatus.endTime!!.time - streamStatus.startTime!!.time) / 1000) / 100).toInt()
                    val bookmark = BookmarkBuilder().apply {
                        time = bookmarkTimeSeconds.toString()
                        settings = bookmarkSettings
                    }.build()
                    FragmentHolder(frag, ItemClickHelper(), null, 25).openVod(vod, null, null, bookmark, null, false)
                }
            }
        }
    }

    /**
     * Null episodes are ignored. Otherwise loading is shown, and any stored bookmark for the
     * episode's content id (which may be null) goes with the episode and this presenter into the
     * task that ProbeTask runs.
     */
    fun openRecordingItem(episode: Recording?) {
        if (episode != null) {
            (delegate as RemoteControlFragment).showLoading()
            val bookmark = findBookmark(episode.contentId)
            val task = EpisodeTask(episode, bookmark, EpisodeCallback(episode, bookmark, this))
            ProbeTask(task, 9).execute()
        }
    }

    /**
     * Episode buttons are reset to off first. When a program exists, the navigator gets a new
     * NavigationCallback only if playback is not live and the current Event delivery is neither
     * started nor ended.
     */
    fun updateNavigation() {
        val frag = delegate as RemoteControlFragment
        frag.updateEpisodeButtons(false, false)
        val statusManager = ChannelManager.getInstance()
        val program = statusManager.program
        val guide = statusManager.guide
        if (program != null) {
            val status = statusManager.currentPlaybackStatus
            val mode = status?.mode
            val sess = statusManager.session
            // The status must be non-null whenever a program exists, because of the !!.
            val live = status!!.isLive
            val delivery = statusManager.currentContentDelivery is Event

            // Both flags need an Event delivery and a session. For example, a non-live Event in
            // mode type 2 with a session counts as ended, so no new callback is set.
            val ended = delivery && !live && mode != null && mode.type == 2 && sess != null
            val started = delivery && mode != null && mode.type == 1 && sess != null

            if (!started && !ended && !live) {
                navigator?.view = NavigationCallback(this)
            }
        }
        // A guide entry is bound before a program's delivery. With neither one, the navigator is
        // not bound.
        if (guide != null) {
            navigator?.bindDeliveryFromState(guide)
        } else if (program != null) {
            navigator?.bindDelivery(statusManager.currentContentDelivery)
        }
    }

    /**
     * Reads program, delivery and guide from the manager and runs the parental rules on them
     * before the info request.
     */
    fun refreshAccess() {
        val statusManager = ChannelManager.getInstance()
        val program = statusManager.program
        val guide = statusManager.guide
        // The guide is included only when it implements ParentalRated; otherwise a null takes its
        // slot. The rules' allowed value becomes requestInfo's hidden argument.
        val result = parentalControl.enforce(arrayOf<ParentalRated?>(program, statusManager.currentContentDelivery, guide as? ParentalRated))
        requestInfo(program, statusManager.currentContentDelivery, result.allowed)
    }

    /**
     * Does nothing while active is false. With hidden true, the poster is cleared with its flag
     * set and the id is reset, so the same content is requested again later. A null content clears
     * the poster and resets the id.
     */
    fun requestInfo(content: Content?, stream: ContentItem?, hidden: Boolean) {
        if (active) {
            val frag = delegate as RemoteControlFragment
            if (content != null) {
                if (hidden) {
                    frag.updatePoster(null, null, true)
                    currentContentId = ""
                } else if (currentContentId != content.id) {
                    // A content id that differs from the last one triggers exactly one info
                    // resolve through InfoCallback; repeated calls with the same id do nothing.
                    currentContentId = content.id!!
                    frag.updatePoster(null, null, false)
                    val callback = InfoCallback(this, content, stream)
                    ChannelUrlParser.resolveInfo(content, stream, null, null, null, callback)
                }
            } else {
                frag.updatePoster(null, null, false)
                currentContentId = ""
            }
        }
    }

    /**
     * The channel list is refreshed and stored on every call, even while ready is false.
     */
    fun updateUi() {
        channelsHelper!!.refresh()
        val channels = channelsHelper!!.userSubscribedChannelsSortedByNumber
        stbChannels = channels

        // Screens are picked in this order: inactive manager shows the error screen, enabled shows
        // the loading screen, the cookie "active_standby" shows standby, no content shows the
        // external-app screen, and anything else shows playback.
        if (ready) {
            val statusManager = ChannelManager.getInstance()
            val inactive = statusManager.inactive

            // Inactive hides the channel list, controls and info, and shows only the error screen
            // among the four full-screen views.
            if (inactive) {
                val frag = delegate as RemoteControlFragment
                frag.binding5.channelListContainer.visibility = View.GONE
                frag.binding5.playbackControls.visibility = View.GONE
                frag.updateChannelInfo(View.GONE, null)

                frag.binding5.root.findViewById<View>(R.id.remoteStandbyScreen)?.visibility = View.GONE
                frag.binding5.root.findViewById<View>(R.id.remoteLoadingScreen)?.visibility = View.GONE
                frag.binding5.root.findViewById<View>(R.id.remoteExternalAppScreen)?.visibility = View.GONE
                frag.binding5.root.findViewById<View>(R.id.remoteErrorScreen)?.visibility = View.VISIBLE
                val parent = frag.remoteControlParent as RemoteControlHost
                parent.showOverlays()
                parent.hideOverlays()

            } else if (statusManager.enabled) {
                (delegate as RemoteControlFragment).showLoadingScreen()
            } else {
                // Only the exact cookie value "active_standby" picks standby; null or any other
                // value falls through to the content checks.
                var assemblyStatus = statusManager.cookie
                if (assemblyStatus != null && assemblyStatus == "active_standby") {
                    val frag = delegate as RemoteControlFragment
                    frag.binding5.playbackControls.visibility = View.GONE
                    frag.updateChannelInfo(View.GONE, null)

                    frag.binding5.root.findViewById<View>(R.id.remoteErrorScreen)?.visibility = View.GONE
                    frag.binding5.root.findViewById<View>(R.id.remoteStandbyScreen)?.visibility = View.VISIBLE
                    frag.binding5.root.findViewById<View>(R.id.remoteLoadingScreen)?.visibility = View.GONE
                    frag.binding5.root.findViewById<View>(R.id.remoteExternalAppScreen)?.visibility = View.GONE

                    // Overlays are hidden, and the overlay image is set to INVISIBLE, so it keeps
                    // its layout space. Every step of that chain is null-safe.
                    val parent = frag.remoteControlParent as RemoteControlHost
                    parent.hideOverlays()
                    ((parent.hostView as RemoteControlLayout).overlay?.imageView as ImageView?)?.visibility = View.INVISIBLE
                    frag.binding5.channelListContainer.visibility = View.GONE
                    frag.updateChannelInfo(View.GONE, null)
                } else {
                    val sess = statusManager.session
                    // emptyAll needs all four sources to be null. emptySomeNulls only needs the
                    // session channel id, program id and delivery id to be null or empty, so a
                    // guide entry alone does not prevent it. For example, a session with channelId
                    // "" and no program or delivery takes this branch.
                    val emptyAll = sess == null && statusManager.program == null && statusManager.currentContentDelivery == null && statusManager.guide == null
                    val emptySomeNulls = (sess?.channelId?.isNullOrEmpty() ?: true) && statusManager.program?.id.isNullOrEmpty() && statusManager.currentContentDelivery?.id.isNullOrEmpty()

                    if (emptyAll || emptySomeNulls) {
                        val frag = delegate as RemoteControlFragment
                        frag.binding5.playbackControls.visibility = View.GONE
                        frag.updateChannelInfo(View.GONE, null)

                        frag.binding5.root.findViewById<View>(R.id.remoteErrorScreen)?.visibility = View.GONE
                        frag.binding5.root.findViewById<View>(R.id.remoteStandbyScreen)?.visibility = View.GONE
                        frag.binding5.root.findViewById<View>(R.id.remoteLoadingScreen)?.visibility = View.GONE
                        frag.binding5.root.findViewById<View>(R.id.remoteExternalAppScreen)?.visibility = View.VISIBLE

                        val parent = frag.remoteControlParent as RemoteControlHost
                        parent.hideOverlays()
                        parent.showOverlays()
                        // After the external-app screen is shown, the manager is stopped, and the
                        // code below is skipped on this path.
                        ChannelManager.getInstance().stop()
                    } else {
                        // The same three sources as in refreshAccess, with the guide only when it
                        // is ParentalRated. The result decides between the full playback view and
                        // the mode-driven view.
                        val rules = parentalControl.enforce(arrayOf<ParentalRated?>(statusManager.program, statusManager.currentContentDelivery, statusManager.guide as? ParentalRated))
                        val clock = statusManager.clock

                        // Allowed content shows the controls, channel list and info. The info,
                        // episode and delivery panels are all bound from one snapshot of the
                        // manager's state.
                        if (rules.allowed) {
                            val s = statusManager.currentPlaybackStatus
                            val program = statusManager.program
                            val session = statusManager.session
                            val guide = statusManager.guide
                            val stream = statusManager.currentContentDelivery
                            // Content counts as playable only while no PIN is requested. The same
                            // rule is used in the blocked branches.
                            val playable = !statusManager.pinRequested
                            val error = statusManager.errorMessage

                            val frag = delegate as RemoteControlFragment
                            frag.binding5.root.findViewById<View>(R.id.remoteErrorScreen)?.visibility = View.GONE
                            frag.binding5.playbackControls.visibility = View.VISIBLE
                            frag.binding5.channelListContainer.visibility = View.VISIBLE
                            frag.updateChannelInfo(View.VISIBLE, error)
                            frag.binding5.root.findViewById<View>(R.id.remoteStandbyScreen)?.visibility = View.GONE
                            frag.binding5.root.findViewById<View>(R.id.remoteLoadingScreen)?.visibility = View.GONE
                            frag.binding5.root.findViewById<View>(R.id.remoteExternalAppScreen)?.visibility = View.GONE
                            (frag.remoteControlParent as RemoteControlHost).showOverlays()

                            frag.binding5.infoPanel.bind(s, stream, program, guide, session, playable)
                            frag.binding5.episodePanel.bind(true, program, session, guide, stream, s, playable, clock)
                            frag.binding5.deliveryPanel.bind(s, stream, program, guide, playable)

                        } else {
                            // Blocked status logic
                            val playbackStatus = statusManager.currentPlaybackStatus
                            val mode = playbackStatus.mode

                            if (mode != null) {
                                // Mode type 0 maps to -1, which matches no branch below, so
                                // nothing is updated. Any other type is looked up through
                                // EnumOrdinals and PlaybackModeMap.
                                val modeType = mode.type
                                // A mode type of 0 means no mode is set
                                val modeIdx = if (modeType == 0) -1 else PlaybackModeMap.getIndices()[EnumOrdinals.ordinalOf(modeType)]

                                // Indices 1 to 3 push the full state to updatePlaybackState.
                                // Indices 4 and 5 show loading and hide the channel list and info.
                                // Any other index changes nothing here.
                                if (modeIdx == 1 || modeIdx == 2 || modeIdx == 3) {
                                    val status = statusManager.currentPlaybackStatus
                                    val program = statusManager.program
                                    val session = statusManager.session
                                    val guide = statusManager.guide
                                    val stream = statusManager.currentContentDelivery
                                    val playable = !statusManager.pinRequested
                                    val error = statusManager.errorMessage
                                    (delegate as RemoteControlFragment).updatePlaybackState(status, program, session, guide, stream, clock, playable, error)
                                } else if (modeIdx == 4 || modeIdx == 5) {
                                    // The channel list hidden here is set visible again a few
                                    // lines below, once this branch returns to the shared tail.
                                    val frag = delegate as RemoteControlFragment
                                    frag.showLoadingScreen()
                                    frag.binding5.channelListContainer.visibility = View.GONE
                                    frag.updateChannelInfo(View.GONE, null)
                                }
                            } else {
                                // With no mode, the full state is pushed just as for indices 1 to
                                // 3.
                                val program = statusManager.program
                                val session = statusManager.session
                                val guide = statusManager.guide
                                val stream = statusManager.currentContentDelivery
                                val playable = !statusManager.pinRequested
                                val error = statusManager.errorMessage
                                (delegate as RemoteControlFragment).updatePlaybackState(playbackStatus, program, session, guide, stream, clock, playable, error)
                            }
                        }

                        // Reached after either parental branch, but never on the error, loading,
                        // standby or external-app paths. The rules' allowed value is passed as
                        // hidden.
                        requestInfo(statusManager.program, statusManager.currentContentDelivery, rules.allowed)
                        // The channel list is made visible on every pass that gets here, whichever
                        // parental branch ran.
                        val subscribedChannels = stbChannels
                        (delegate as RemoteControlFragment).binding5.channelListContainer.visibility = View.VISIBLE
                        // List != compares contents, so the adapter is reset only when the
                        // subscribed channels actually differ from the fragment's items.
                        if (subscribedChannels != (delegate as RemoteControlFragment).items) {
                            (delegate as RemoteControlFragment).items = subscribedChannels
                            (delegate as RemoteControlFragment).channelSearchAdapter.setChannels(subscribedChannels)
                        }
                    }
                }
            }

            // Runs on every ready call, whichever screen was chosen. A match of "parental" against
            // the session id, ignoring case, asks for a PIN; any other id cancels the dialog held
            // in languageDialog.
            val asm = ChannelManager.getInstance().sessionId
            if (StringUtils2.containsIgnoreCase("parental", asm, true)) {
                val frag = delegate as RemoteControlFragment
                if (frag.isResumed && frag.languageDialog == null) {
                    val listener = ParentalPinListener(frag, 1)
                    frag.languageDialog = frag.requireActivity().createPinPopup(listener)
                    // The popup opens only while the fragment is resumed and no dialog is stored.
                    // Storing it before show means later calls will not open a second one.
                    frag.languageDialog!!.show()
                }
            } else {
                val frag = delegate as RemoteControlFragment
                frag.cancelLanguageDialog()
            }
        }
    }

    /**
     * Sends a fresh idle status with progress 100 and rate 1 for the session's channel. It then
     * copies progress and rate into the current status, updates the clock and notifies listeners.
     */
    companion object {
        @JvmStatic
        fun resetStatus() {
            val statusManager = ChannelManager.getInstance()
            try {
                // Nothing happens unless a current status with a non-null rate exists.
                if (statusManager.currentPlaybackStatus != null && statusManager.currentPlaybackStatus.rate != null) {
                    val status = PlaybackStatus()
                    status.isIdle = true
                    status.progress = 100.0
                    status.rate = 1.0
                    status.channelId = statusManager.session.channelId

                    // Any exception inside the try is printed and swallowed, so callers never see
                    // a failure. A failure after this send leaves the local status only partly
                    // updated.
                    statusManager.sendStatus(status)
                    statusManager.currentPlaybackStatus.progress = 100.0
                    statusManager.currentPlaybackStatus.rate = 1.0
                    statusManager.updateClock()
                    statusManager.notifyUpdated()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
