/*
 * Drives a video-on-demand player screen by connecting the fragment view, an optional
 * PlaybackContinuityHelper and a periodic BookmarkUpdateHelper. setContinuityHelper installs a
 * delegate whose resumePlayback stores the chosen delivery and bookmark, then loads a playable
 * taken from a paused download, from the recording's tags or from the delivery itself. release
 * creates the bookmark updater once a bookmark exists and schedules saves every 150 seconds.
 * onStop cancels that updater and drops it, so a later release builds a fresh one. Cast and error
 * handling branch on the player content type and delivery kind.
 */
package tv.mirada.iris.android.androidcomponents.player

import java.util.Objects
import java.util.concurrent.TimeUnit

import tv.mirada.iris.android.androidcomponents.player.bookmark.PlayerBookmark
import tv.mirada.iris.android.androidcomponents.utility.CastContentHelper
import tv.mirada.iris.android.androidcomponents.utility.ParentalPopupListener
import tv.mirada.iris.android.androidcomponents.utility.PlaybackContinuityHelper
import tv.mirada.iris.android.androidcomponents.utility.TrickPlaysHelper
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.OfflinePlayable
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.BookmarkRepository
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.androidinterface.service.RecordingRepository
import tv.mirada.iris.android.player.Player
import tv.mirada.iris.android.shared.delivery.DeliveryOTTModule
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.BookmarkUpdateHelper
import tv.mirada.iris.domain.CatchupAvailabilityUseCase
import tv.mirada.iris.domain.CreateBookmarkUseCase
import tv.mirada.iris.domain.PlaybackAvailabilityUseCase
import tv.mirada.iris.domain.UpdateBookmarkUseCase
import tv.mirada.iris.domain.playable.GetMoreSuitablePlayableUseCaseImpl

import unnamed.ContentListener
import unnamed.PositionTask
import unnamed.SeekTask

/**
 * Extends the seekable presenter. The catch-up use case passed in is kept only as
 * playbackAvailabilityUseCase, which is used for the catch-up trick-play check.
 */
class VODPlayerUIPresenter(
    playerView: VODPlayerUIFragment,
    catchupAvailabilityUseCase: CatchupAvailabilityUseCase?
) : SeekeablePlayerUIPresenter(playerView), VODPlayerUIContract.Presenter {

    /**
     * Set by resumePlayback. attachView reads it for the start position, release reads it to
     * create the updater, and track selection and cast metadata read it too. The delegate's
     * resumeBookmark asserts it is non-null.
     */
    var bookmark: Bookmark? = null
    /**
     * When non-null, seekToStart derives its target from it. The RECORDING branch of
     * isAvailableForPlayback asserts that it is set.
     */
    var recording: Recording? = null

    /**
     * Created lazily in release and set back to null in onStop, so at most one schedule runs per
     * presenter at a time.
     */
    var bookmarkUpdateHelper: BookmarkUpdateHelper? = null
    /**
     * Assigned in setContinuityHelper and cleared by onResumePlayback. isReady and isMuted read
     * false while it is null.
     */
    var playbackContinuityHelper: PlaybackContinuityHelper? = null
    val playbackAvailabilityUseCase: PlaybackAvailabilityUseCase? = catchupAvailabilityUseCase

    /**
     * Stores the fragment in the inherited playerView property, which the delegate and the cast
     * code use.
     */
    init {
        this.playerView = playerView
    }

    override fun setContentListener(contentListener: ContentListener) {
        playerView.showError(contentListener)
    }

    /**
     * Resets the continuity helper's current playable and delivery choice, so nothing carries over
     * from an earlier session.
     */
    override fun onStart() {
        playbackContinuityHelper?.let { helper ->
            helper.currentPlayable = null
            helper.selectDelivery(null)
        }
    }

    /**
     * Picks the content to show from the event first, then from the delivery, then from the
     * inherited content.
     */
    fun setPlayable(playable: Playable?) {
        this.playable = playable
        val event = this.event
        val contentDelivery = this.contentDelivery
        (playerView as SeekeablePlayerUIContract.View).showContentInfo(
            if (event != null) event.content
            else if (contentDelivery != null) contentDelivery.content
            else content, this.contentDelivery, playable
        )
        // Makes sure the bookmark updater exists when a bookmark is already known. release returns
        // early if the updater is already running.
        release()
    }

    override fun isReady() = playbackContinuityHelper?.nextEpisode != null

    /**
     * Every view callback the helper raises goes through this anonymous delegate, which casts
     * playerView to the VOD view contract.
     */
    fun setContinuityHelper(helper: PlaybackContinuityHelper) {
        playbackContinuityHelper = helper

        helper.delegate = object : PlaybackContinuityHelper.PlaybackContinuityDelegate {

            override fun showDeliveryChooser(deliveries: ArrayList<ContentDelivery>, onStart: (ContentDelivery) -> Unit) {
                (playerView as VODPlayerUIContract.View).showOptionsList(deliveries, onStart)
            }

            override fun showAdultContentDisabled() {
                (playerView as VODPlayerUIContract.View).onAdultContentUnavailable()
            }

            // Pushes a bookmark update through prepareForStart before the controls' visibility
            // follows dataLoading.
            override fun setLoadingIndicator(dataLoading: Boolean) {
                prepareForStart()
                setControlsVisible(dataLoading)
            }

            override fun showParentalPopup(listener: ParentalPopupListener) {
                (playerView as VODPlayerUIContract.View).showParentalPopup(listener)
            }

            // Only a resumed view is told about the completed loading, so a paused fragment gets
            // no UI calls.
            override fun resetPlayback() {
                playerView?.let { view ->
                    if (view.isResumed()) {
                        (view as? VODPlayerUIContract.View)?.onLoadingComplete()
                    }
                }
            }

            override fun prepareForStart() {
                bookmarkUpdateHelper?.updateBookmark()
            }

            override fun showNoDeliveries() {
                playerView?.let { view ->
                    if (view.isResumed()) {
                        (view as? VODPlayerUIContract.View)?.onPlaybackReady()
                    }
                }
            }

            override fun dismissPopups() {
                stopPlayback()
            }

            // Throws if no bookmark has been stored yet, so the helper may read this only after a
            // bookmark is set.
            override val resumeBookmark: Bookmark
                get() = this@VODPlayerUIPresenter.bookmark!!

            // Records the chosen delivery and bookmark, refreshes the start-over and parental UI,
            // seeds the updater, then loads a playable at the bookmarked position.
            override fun resumePlayback(deliveryToBePlayed: ContentDelivery?, recording: Recording?, bookmark: Bookmark) {
                contentDelivery = deliveryToBePlayed
                presenter?.setContentDelivery(deliveryToBePlayed)

                playerView.showStartover()

                updateParentalStatus()

                // The updater starts counting from the bookmark's stored position, so the next
                // periodic save compares against the resumed point rather than zero.
                this@VODPlayerUIPresenter.bookmark = bookmark
                bookmarkUpdateHelper?.let { helper ->
                    if (bookmark != null) {
                        helper.bookmark = bookmark
                        helper.lastSentPosition = bookmark.timeSeconds
                    }
                }

                setControlsVisible(false)

                // Asserts that the delivery and its content are present; a null here throws before
                // any playable is chosen.
                val contentId = deliveryToBePlayed!!.content!!.contentId
                val downloadItem = if (contentId != null) {
                    Assemblers.downloadManager!!.getDownloadInfo(contentId)
                } else null

                // The bookmark is in seconds and the player takes milliseconds. For example, 90
                // becomes 90000, while 0 or a missing bookmark gives null.
                val startPosition = if ((bookmark?.timeSeconds ?: 0) > 0) {
                    (bookmark?.timeSeconds ?: 0) * 1000
                } else null

                // A paused download goes first, then a recording's tag-based choice, and otherwise
                // the plain delivery lookup. The first and last branches differ only in the flag
                // passed to findPlayable.
                if (downloadItem != null && Assemblers.downloadManager!!.isPaused(downloadItem.downloadId)) {
                    val playable = DeliveryOTTModule.findPlayable(deliveryToBePlayed, null, true)
                    loadPlayable(playable, startPosition)
                } else if (recording != null) {
                    val playable = GetMoreSuitablePlayableUseCaseImpl()
                        .selectPlayable(recording.tags)
                    loadPlayable(playable, startPosition)
                } else {
                    val playable = DeliveryOTTModule.findPlayable(deliveryToBePlayed, null, false)
                    loadPlayable(playable, startPosition)
                }

            }
        }
    }

    /**
     * Does nothing without a player presenter or while it reports timeshift. Otherwise it queues
     * the seek until the player is ready.
     */
    override fun seekTo2(position: Int) {
        val presenter = presenter ?: return
        if (!presenter.isTimeshifted()) {
            runWhenReady(SeekTask(position, 4, this))
        }
    }

    /**
     * Needs paired devices and an attached view. Then it is true for any non-trailer type or when
     * content is null; a trailer with content falls back to the superclass.
     */
    override fun isCasting(): Boolean =
        UseCaseAssembler.createRemoteControlUseCase().hasPairedDevices()
                && view?.let { view -> view.presenter.contentType != BasicPlayerUIContract.PlayerContentType.TRAILER || content == null || super.isCasting() } == true

    /**
     * Trailers and offline playables are always allowed. Catch-up asks TrickPlaysHelper with the
     * event and the stored use case.
     */
    override fun isAvailableForPlayback(): Boolean {
            val presenterContentType = view.presenter.contentType

            return if (view.presenter.contentType == BasicPlayerUIContract.PlayerContentType.TRAILER || playable is OfflinePlayable) {
                true
            } else if (view.presenter.contentType == BasicPlayerUIContract.PlayerContentType.CATCHUP) {
                TrickPlaysHelper.isTrickPlayAllowed(
                    event,
                    playbackAvailabilityUseCase
                )
            } else if (presenterContentType == BasicPlayerUIContract.PlayerContentType.RECORDING) {
                // An nPVR recording counts as expired here. That sets the shared TrickPlaysHelper
                // cause to EXPIRATION and returns false.
                val isExpired = recording!!.isNpvr
                if (isExpired) {
                    TrickPlaysHelper.cause = TrickPlaysHelper.TrickplaysDisabledCause.EXPIRATION
                }
                !isExpired
            } else {
                // Any other type is allowed only when no disabled cause is found for the current
                // delivery.
                TrickPlaysHelper.resolveDisabledCause(contentDelivery) == null
            }
        }

    /**
     * Cancels the scheduled save without interrupting a run in progress and clears pending handler
     * messages. It saves once more only in picture-in-picture, where playback goes on, then
     * detaches the updater so release can recreate it.
     */
    override fun onStop() {
        bookmarkUpdateHelper?.let { helper ->
            helper.updateFuture?.cancel(false)
            helper.mainHandler.removeCallbacksAndMessages(null)

            if (playerView.getFragment().activity?.isInPictureInPictureMode == true) {
                helper.updateBookmark()
            }

            helper.delegate = null
            bookmarkUpdateHelper = null
        }
    }

    /**
     * Saves the new position right after a seek instead of waiting up to 150 seconds for the next
     * scheduled save.
     */
    override fun onSeekEnded() {
        super.onSeekEnded()
        bookmarkUpdateHelper?.updateBookmark()
    }

    /**
     * Fills the view's cast helper with metadata for the current content type; types not listed
     * leave it untouched.
     */
    override fun loadCastContent() {

        val presenterContentType = view.presenter.contentType
        val event = this.event

        val castHelper = playerView.getCastHelper()
        if (castHelper != null) {
            when (presenterContentType) {
                // Start-over casts the event and the current player position. event is asserted
                // non-null whenever a delivery exists.
                BasicPlayerUIContract.PlayerContentType.STARTOVER -> {
                    castHelper.apply {
                        this.event = event
                        metadataBuilder.setContentDataForStartOver(event)
                        contentType = CastContentHelper.PlayerContentType.STARTOVER
                        metadataBuilder.setStartPosition(presenter.position)
                        if (contentDelivery != null) {
                            title = event!!.deliveryId
                        }
                    }
                }
                // Catch-up marks a bookmark as found and passes the stored bookmark along with the
                // live position.
                BasicPlayerUIContract.PlayerContentType.CATCHUP -> {
                    castHelper.apply {
                        playCatchUp(event)
                        bookmarkFound = true
                        metadataBuilder.setBookmark(this@VODPlayerUIPresenter.bookmark)
                        metadataBuilder.setStartPosition(presenter.position)
                        if (contentDelivery != null) {
                            title = event!!.deliveryId
                        }
                    }
                }
                // A trailer sets a programme or an event depending on the delivery kind. Other
                // delivery kinds change only the title.
                BasicPlayerUIContract.PlayerContentType.TRAILER -> {
                    castHelper.apply {
                        val deliverToBePlayed = contentDelivery
                        if (deliverToBePlayed is VODProgramme) {
                            content = this@VODPlayerUIPresenter.content
                            vodProgramme = deliverToBePlayed
                            metadataBuilder.setContentDataForTrailer(content)
                            contentType = CastContentHelper.PlayerContentType.TRAILER
                        } else if (deliverToBePlayed is Event) {
                            content = this@VODPlayerUIPresenter.content
                            this.event = deliverToBePlayed
                            metadataBuilder.setContentDataForTrailer(content)
                            contentType = CastContentHelper.PlayerContentType.TRAILER
                        }

                        if (contentDelivery != null) {
                            title = contentDelivery?.deliveryId
                        }
                    }
                }
                BasicPlayerUIContract.PlayerContentType.VOD -> {
                    castHelper.apply {
                        // A delivery that is not a VODProgramme throws here, and the series id
                        // lookup below asserts that the content is present.
                        vodProgramme = contentDelivery as VODProgramme?
                        metadataBuilder.setContentData(vodProgramme)
                        contentType = CastContentHelper.PlayerContentType.VOD
                        metadataBuilder.setSeriesId(vodProgramme!!.content!!.seriesId)
                        bookmarkFound = true
                        metadataBuilder.setBookmark(this@VODPlayerUIPresenter.bookmark)
                        metadataBuilder.setStartPosition(presenter.position)
                        if (contentDelivery != null) {
                            title = vodProgramme?.deliveryId
                        }
                    }
                }
                // A recording uses its stream URL as the cast title when there is one; recording
                // is asserted non-null.
                BasicPlayerUIContract.PlayerContentType.RECORDING -> {
                    castHelper.apply {
                        metadataBuilder.setContentData(recording, this@VODPlayerUIPresenter.content)
                        contentType = CastContentHelper.PlayerContentType.RECORDING
                        bookmarkFound = true
                        metadataBuilder.setBookmark(this@VODPlayerUIPresenter.bookmark)
                        metadataBuilder.setStartPosition(presenter.position)
                        recording!!.streamUrl?.let { streamUrl -> title = streamUrl }
                    }
                }
                else -> {
                }
            }
        }

        // Runs whether or not the view returned a cast helper.
        startCastSession(castHelper)

    }

    /**
     * Dropping the helper makes isReady and isMuted return false until a new helper is set.
     */
    override fun onResumePlayback() {
        playbackContinuityHelper = null
    }

    override fun isMuted() = playbackContinuityHelper?.previousEpisode != null

    override fun removeContentListener(contentListener: ContentListener) {
        playerView.showPlayerError(contentListener)
    }

    /**
     * Reapplies the audio language saved in the bookmark settings. A null or empty language leaves
     * the track choice to the player.
     */
    override fun onAudioPlayableSet(playable: Playable) {
        presenter?.let { playerPresenter ->
            bookmark?.let {
                if (it.settings != null) {
                    val audioLanguage = it.settings!!.audlang
                    if (audioLanguage != null && audioLanguage.isNotEmpty()) {
                        playerPresenter.selectTrack(playable, Player.TrackType.AUDIO, audioLanguage)
                    }
                }
            }
        }

    }

    /**
     * With subtitles enabled, selects the saved language if it is non-empty. With them disabled,
     * passes null to clear the subtitle track.
     */
    override fun onSubtitlePlayableSet(playable: Playable) {
        presenter?.let { playerPresenter ->
            bookmark?.let {
                if (it.settings != null) {
                    if (it.settings!!.subenabled) {
                        val subtitlesLanguage = it.settings!!.sublang
                        if (subtitlesLanguage != null && subtitlesLanguage.isNotEmpty()) {
                            playerPresenter.selectTrack(playable, Player.TrackType.SUBTITLE, subtitlesLanguage)
                        }
                    } else {
                        playerPresenter.selectTrack(playable, Player.TrackType.SUBTITLE, null)
                    }
                }
            }
        }
    }

    fun reload() {
        setControlsVisible(true)
    }

    override fun setActive(active: Boolean) {}

    /**
     * Before the superclass handles the error, tries to give the continuity helper something else
     * to play. The first step is the current VOD delivery when it has a non-empty series id.
     */
    override fun onError() {
        playbackContinuityHelper?.let { helper ->
            contentDelivery?.let { deliveryToBePlayed ->
                deliveryToBePlayed.content?.seriesId?.let { seriesId ->
                    if (deliveryToBePlayed is VODProgramme && !seriesId.isEmpty()) {
                        Objects.toString(contentDelivery)
                        helper.currentPlayable = playable
                        helper.selectDelivery(contentDelivery)
                    }
                }
            }
        }

        // Asks for the PVR device; without one the recording lookup below is skipped.
        val pvrInfo = (AndroidIrisInterface.deviceService as DeviceRepository).getPvr()
        var deviceId: String? = null

        if (pvrInfo != null) {
            deviceId = pvrInfo.deviceId
        }

        contentDelivery?.let { deliveryToBePlayed ->
            if (deviceId != null) {
                // Looks up recordings for this delivery on that device, and only the first match
                // is used. Its linked parent's id becomes the delivery's series id before the
                // recording is selected.
                val list = (AndroidIrisInterface.recordingService as RecordingRepository).getRecordingsByRange(
                    deliveryToBePlayed.deliveryId,
                    deviceId
                )

                if (list.isNotEmpty()) {
                    val parent = (AndroidIrisInterface.recordingService as RecordingRepository)
                        .getLinkedRecordingParent(list[0] as RecordingEntity)

                    playbackContinuityHelper?.let { helper ->
                        if (parent != null) {
                            if (parent.parentId != null) {
                                deliveryToBePlayed.content!!.seriesId = parent.parentId!!
                                helper.currentPlayable = playable
                                helper.selectRecording(list[0] as Recording)
                            }
                        }
                    }
                }
            }
        }

        // Runs last, after both continuity attempts have had their chance.
        super.onError()
    }

    /**
     * With a recording, the target comes from its total in seconds times 1000; for example, 3600
     * gives 3600000. Otherwise it uses the player's start offset. Either way a bookmark save
     * follows.
     */
    override fun seekToStart() {
        if (recording != null) {
            runWhenReady(PositionTask(this, (recording!!.total!! * 1000).toLong(), 2))
        } else {
            runWhenReady(PositionTask(this, view.presenter.getStartOffset().toLong(), 2))
        }
        bookmarkUpdateHelper?.updateBookmark()
    }

    /**
     * Saves the position before playback moves to the TV.
     */
    override fun notifyWatchOnTvClicked() {
        bookmarkUpdateHelper?.updateBookmark()
        super.notifyWatchOnTvClicked()
    }

    /**
     * Passes the recording and the bookmark start in milliseconds, or null, to the player
     * presenter, then makes sure the updater exists.
     */
    override fun attachView(view: BasicPlayerUIContract.View) {
        super.attachView(view)
        presenter.setRecording(recording)
        val startPosition = if ((bookmark?.timeSeconds ?: 0) > 0) (bookmark?.timeSeconds
            ?: 0) * 1000 else null
        presenter.setBookmark(startPosition)
        release()
    }

    /**
     * Does nothing without a bookmark and returns if an updater already exists, so two schedules
     * never run at once.
     */
    override fun release() {
        bookmark?.let { bookmark ->
            if (bookmarkUpdateHelper != null) return

            UseCaseAssembler()
            val bookmarkRepository = AndroidIrisInterface.bookmarkService
            // The update use case wraps a create use case on the same bookmark repository, and the
            // PlayerBookmark delegate is tied to the current view.
            bookmarkUpdateHelper = BookmarkUpdateHelper(
                Assemblers.b(),
                UpdateBookmarkUseCase(
                    bookmarkRepository as BookmarkRepository,
                    CreateBookmarkUseCase(AndroidIrisInterface.bookmarkService as BookmarkRepository)
                )
            ).apply {
                delegate =
                    PlayerBookmark().apply {
                        this.view = this@VODPlayerUIPresenter.view
                    }
                this.bookmark = bookmark
                lastSentPosition = bookmark.timeSeconds
                // Clears any leftover future or queued messages before scheduling, so a reused
                // helper never runs two loops.
                updateFuture?.cancel(false)
                mainHandler.removeCallbacksAndMessages(null)
                // The first save comes 150000 ms (2.5 minutes) after scheduling. Each later save
                // comes 2.5 minutes after the previous run ends, because the delay is fixed.
                updateFuture = executor.scheduleWithFixedDelay(
                    updateRunnable,
                    150000L,
                    150000L,
                    TimeUnit.MILLISECONDS
                )
            }
        }
    }
}
