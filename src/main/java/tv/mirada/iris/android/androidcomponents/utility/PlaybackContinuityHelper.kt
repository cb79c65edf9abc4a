package tv.mirada.iris.android.androidcomponents.utility

import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidcomponents.extendedinfo.PlaybackContinuityOptionsDialogFragment
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAction
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEventBuilder
import tv.mirada.iris.android.androidcomponents.navigation.NavigationScreen
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.NPVR
import tv.mirada.iris.android.androidinterface.model.OfflinePlayable
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.shared.consumable.ConsumableModule
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.GetPreviousNextEpisodeUseCase
import tv.mirada.iris.domain.parental.BlockingStatus
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.presenters.parental.SeriesEpisodeParentalControlOverride
import unnamed.DeliveryLookupCallback
import unnamed.DeliveryLookupErrorCallback

class PlaybackContinuityHelper(
    private val lifecycle: MiradaLifecycle,
    private val executor: MiradaExecutor,
    val getPreviousNextEpisodeUseCase: GetPreviousNextEpisodeUseCase,
    private val parentalControl: ParentalControl,
    private val skipExtendedInfo: Boolean
) : PlaybackContinuityOptionsDialogFragment.OnPlaybackContinuityOptionsDialogVisibilityChanged {
    enum class Action {
        /**
         * Stop the player
         */
        STOP_PLAYER,

        /**
         * start next episode
         */
        START_NEXT_EPISODE,

        /**
         * continue watching
         */
        CONTINUE_WATCHING
    }

    /**
     * @param label label to display for the option
     * @param action action to be performed if option is selected
     */
    class PlaybackContinuityOptionElement(val label: String, val action: Action) {

        /**
         * The label alone is returned, so list adapters display it directly.
         */
        override fun toString(): String {
            return label
        }
    }

    /**
     * Next episode in the series.
     */
    var nextEpisode: Content? = null

    /**
     * Previous episode in the series.
     */
    var previousEpisode: Content? = null

    /**
     * Next recording in the series.
     */
    var nextRecording: tv.mirada.iris.android.androidinterface.model.Recording? = null

    /**
     * Previous recording in the series.
     */
    var previousRecording: tv.mirada.iris.android.androidinterface.model.Recording? = null

    /**
     * Vod episode that is currently playing.
     */
    private var currentDelivery: ContentDelivery? = null

    /**
     * Recording that is currently playing.
     */
    private var currentRecording: tv.mirada.iris.android.androidinterface.model.Recording? = null

    /**
     * Is set to true when playback continuity dialog is visible.
     */
    var optionsDialogVisible = false

    /**
     * Delegate for UI interaction
     */
    var delegate: PlaybackContinuityDelegate? = null

    interface PlaybackContinuityDelegate {
        /**
         * Resets Amp / UI to intial state when switching to new content delivery.
         */
        fun resetPlayback()

        /**
         * Prepare Amp for new content delivery starting.
         */
        fun prepareForStart()

        /**
         * Gets the bookmark that should be used for the next playback.
         * @return bookmark that should be used for the next playback.
         */
        val resumeBookmark: Bookmark

        /**
         * Show a view that lists User all the ContentDeliveries and allows them to choose which one they want to start
         * @param deliveries deliveries to be displayed to the user for selection
         * @param onStart callback to fire if they do select one. Will be passed the selected item.
         */
        fun showDeliveryChooser(deliveries: ArrayList<ContentDelivery>, onStart: (ContentDelivery) -> Unit)

        /**
         * Displays a popup if there are no deliveries for the delivery that the User clicked on.
         */
        fun showNoDeliveries()

        /**
         * Displays a popup if the content of the delivery is adult content and has been disabled in the preferences.
         */
        fun showAdultContentDisabled()

        /**
         * Show a popup informing User that they cannot watch this content due to parental controls.
         * @param listener returns the results of the popup
         */
        fun showParentalPopup(listener: ParentalPopupListener)

        /**
         * Enable or disable the progress spinner depending on what is going on in the app
         */
        fun setLoadingIndicator(loading: Boolean)

        /**
         * Dismiss all parental, age, adult etc popups.
         */
        fun dismissPopups()

        /**
         * Start playback with the initial bookmark.
         *
         * @param bookmarks the initial bookmarks to show if there are any
         */
        fun resumePlayback(
            delivery: ContentDelivery?,
            recording: tv.mirada.iris.android.androidinterface.model.Recording?,
            bookmarks: Bookmark
        )
    }

    interface OnExtendedInfoChangedListener {
        /**
         * Called by the Playback Continuity Helper when extended info should be changed to another piece of content
         * @param delivery new ContentDelivery to show info for.
         */
        fun onExtendedInfoChanged(delivery: ContentDelivery)
    }

    /**
     * Extended Info listener
     */
    var extendedInfoListener: OnExtendedInfoChangedListener? = null

    /**
     * The playable that is currently active.
     */
    var currentPlayable: Playable? = null

    /**
     * The active parental Control
     */
    private var activeParentalControl: ParentalControl = parentalControl


    override fun onDialogDismissed() {
        optionsDialogVisible = false
    }

    override fun onDialogShown() {
        optionsDialogVisible = true
    }

    private fun fetchBookmarks(
        delivery: ContentDelivery?,
        recording: tv.mirada.iris.android.androidinterface.model.Recording?,
        initialBookmark: Bookmark
    ) {
        // Filled by the get task and then read by the listener. Both share this list, so it must
        // be the same instance.
        val bookmarks = ArrayList<Bookmark>(1)

        DecoratorResultAsyncTask(
            GetBookmarksDecoratorTask(
                recording,
                delivery,
                bookmarks,
                null
            )
        ).apply {
            resultListener =
                PlayerContentTaskListener(
                    bookmarks,
                    delivery,
                    recording,
                    initialBookmark
                )
        }.execute()
    }

    /**
     * Sets delivery to be played does not handle DVR/PVR content.
     * @param delivery the delivery to be played
     */
    fun selectDelivery(delivery: ContentDelivery?) {
        // Neighbour episodes and recordings are cleared before the null check, so a null delivery
        // still leaves no stale neighbours.
        previousEpisode = null
        nextEpisode = null
        nextRecording = null
        previousRecording = null

        delegate?.resetPlayback()

        if (delivery == null) {
            return
        }

        currentDelivery = delivery
        // Wraps the base control, never the previous override, so overrides do not stack across
        // selections.
        activeParentalControl = SeriesEpisodeParentalControlOverride(parentalControl, delivery.content)

        // Offline playables never look up episode info. The trailing 1 here and 0 in
        // selectRecording separate the VOD lookup from the recording lookup inside the callbacks.
        if (isSeriesEpisode(delivery.content) && currentPlayable !is OfflinePlayable) {
            executor.executeRequest(
                lifecycle,
                DeliveryLookupCallback(this, delivery, 1),
                DeliveryLookupErrorCallback(this, 1)
            )
        }
    }

    /**
     * Sets delivery to be played NPVR(DVR/PVR) content does not handle VOD content.
     * @param recording the recording to be played
     */
    fun selectRecording(recording: tv.mirada.iris.android.androidinterface.model.Recording?) {
        previousEpisode = null
        nextEpisode = null
        nextRecording = null
        previousRecording = null

        delegate?.resetPlayback()

        // A recording without an event is treated like a null recording.
        val delivery = recording?.event
        if (delivery == null) {
            return
        }

        currentDelivery = delivery
        activeParentalControl = SeriesEpisodeParentalControlOverride(parentalControl, delivery.content)

        if (isSeriesEpisode(delivery.content) && currentPlayable !is OfflinePlayable) {
            executor.executeRequest(
                lifecycle,
                DeliveryLookupCallback(this, delivery, 0),
                DeliveryLookupErrorCallback(this, 0)
            )
        }
    }

    fun openExtendedInfo(delivery: ContentDelivery?) {
        if ((delivery == null) || (delivery.content == null)) {
            return
        }

        extendedInfoListener?.onExtendedInfoChanged(delivery)

        // The loading indicator is turned on here and turned off later in startPlayback.
        delegate?.setLoadingIndicator(true)

        val navigationTree = NavigationStack.getInstance()
        // The current top is popped before the listener check, so when no listener is set the
        // stack loses an entry and nothing replaces it.
        navigationTree.pop()

        // Replace the top of the navigation stack with the extended info screen
        if (extendedInfoListener != null) {
            NavigationEventBuilder().apply {
                setAction(NavigationAction.DELIVERY_SELECTED)
                setName("ExtendedInfo")
                setLabel(DeliveryHelper.getContentTitleDetails(delivery.content, Assemblers.getContext()))
                setView(NavigationScreen.EXTENDED_INFO)
                setRoot(false)
                navigationTree.replaceTop(build())
            }
        }
    }

    /**
     * Starts playback of the series episode.
     * @param episode      episode to start playback for
     * @param onStarted    a callback fired when playback has started
     */
    private fun startEpisode(
        episode: Content,
        recording: tv.mirada.iris.android.androidinterface.model.Recording?,
        onStarted: (Boolean) -> Unit
    ) {
        delegate?.prepareForStart()

        // On NPVR devices a recording skips delivery filtering. It plays its event, and the
        // argument is passed as the recording.
        if (AndroidIrisInterface.getDeviceService().getPvr() is NPVR && recording != null) {
            startPlayback(recording.event, recording, delegate!!.resumeBookmark)
            onStarted(true)
            return
        }

        // Returns without calling onStarted.
        if (episode.deliveries.isEmpty()) {
            delegate?.showNoDeliveries()
            return
        }

        // Obtain the list of deliveries available for this content.
        val filteredDeliveries = ArrayList<ContentDelivery>()
        for (d in episode.deliveries) {
            if (d is VODProgramme) {
                // Check to see if there is a free VOD rental available
                val isFreeRental = d.products?.any { it is Product && it.currency == "RENTAL" && it.description == "VOD" && it.price?.toDoubleOrNull() == 0.0 } ?: false
                // A consumable delivery that is also a free rental is kept only if getConsumables
                // returns at least one entry.
                if ((ConsumableModule.isConsumable(d) && !isFreeRental)|| ConsumableModule.getConsumables(d).size > 0) {
                    filteredDeliveries.add(d)
                }
            }
        }

        when (filteredDeliveries.size) {
            // Nothing is playable, so the first unfiltered delivery is shown in extended info.
            // This is non-empty because the empty case already returned above.
            0 -> // Show extended info if the delivery cannot be watched
                openExtendedInfo(episode.deliveries.first() as ContentDelivery?)

            1 -> startPlayback(filteredDeliveries.first(), null, delegate!!.resumeBookmark)

            else -> // Choose which delivery to play.
                delegate?.showDeliveryChooser(filteredDeliveries, object : (ContentDelivery) -> Unit {
                    override fun invoke(delivery: ContentDelivery) {
                        startPlayback(delivery, null, delegate!!.resumeBookmark)
                    }
                })
        }
        // Reported as started even when a chooser was shown or extended info was opened instead of
        // playback.
        onStarted(true)
    }

    /**
     * Starts next episode but performs the parental/age check.
     *
     * @param content content of the next episode
     * @param onStarted callback to fire when the playback starts or stops.
     */
    fun startEpisodeOnPlayer(content: Content?, recording: tv.mirada.iris.android.androidinterface.model.Recording?, onStarted: (Boolean) -> Unit) {
        content?.let {
            // Uses the series-aware override built in selectDelivery or selectRecording, not the
            // plain parentalControl. The check is against the currently playing delivery.
            val status = activeParentalControl.checkAssets(*listOfNotNull(it, currentDelivery).toTypedArray())

            // The adult check is done before the general blocking check, so adult-disabled content
            // gets its own popup and never shows the parental popup.
            if (status === BlockingStatus.ADULT_DISABLED) {
                delegate?.showAdultContentDisabled()
                return
            } else if (status.blocking) {
                // All three popup outcomes report false first. Only the first outcome then goes on
                // to start the episode, and startEpisode may report true afterwards.
                delegate?.showParentalPopup(
                    ParentalPopupListener(
                        {
                            onStarted(false)
                            startEpisode(it, recording, onStarted)
                        },
                        {
                            onStarted(false)
                        },
                        {
                            onStarted(false)
                        })
                )
                return
            } else {
                startEpisode(it, recording, onStarted)
                return
            }
        }

        // Runs only when content is null. When content is blocked by parental control or adult
        // content is disabled, this line is never reached; the popup listener reports the result
        // instead.
        onStarted(false)
    }

    /**
     * Starts the previous episode (or recording) of the series, with the parental/age check.
     *
     * @param onStarted callback to fire when the playback starts or stops.
     */
    fun playPreviousEpisode(onStarted: (Boolean) -> Unit) {
        startEpisodeOnPlayer(previousEpisode, previousRecording, onStarted)
    }

    /**
     * Starts the playback of the selected delivery or recording after fetching its bookmarks.
     * NOTE: this is used by both DVR and VOD content to start playback of the Content
     * @param delivery            ContentDelivery that user has selected to start
     * @param recording            Recording that user has selected to start
     * @param initialBookmark initial bookmark for the selected delivery
     */
    fun startPlayback(
        delivery: ContentDelivery?,
        recording: tv.mirada.iris.android.androidinterface.model.Recording?,
        initialBookmark: Bookmark
    ) {
        // A delivery takes precedence over a recording. currentRecording is only updated when
        // there is no delivery. With both null, nothing happens.
        if (delivery != null) {
            currentDelivery = delivery
            if (!skipExtendedInfo) {
                extendedInfoListener?.onExtendedInfoChanged(delivery)
            }
            delegate?.setLoadingIndicator(false)
            fetchBookmarks(delivery, recording, initialBookmark)
        } else if (recording != null) {
            currentRecording = recording
            delegate?.setLoadingIndicator(false)
            fetchBookmarks(null, recording, initialBookmark)
        }
    }

    /**
     * Listens for a response from the DecoratorResultAsyncTask.
     * Containing the initial bookmark and if the delivery requested to be played has no data available then
     * loads the extended info page to inform the user what is wrong.
     */
    inner class PlayerContentTaskListener(
        private val deliveries: ArrayList<Bookmark>,
        private val delivery: ContentDelivery?,
        private val recording: tv.mirada.iris.android.androidinterface.model.Recording?,
        private val prevBookmark: Bookmark
    ) : DecoratorResultAsyncTask.TaskResultListener {

        /**
         * Fails fast if the assemblers are not ready, or with a NullPointerException if there is
         * neither a delivery with content nor a recording.
         */
        init {
            Assemblers.ensureInitialised()
            // Either a delivery with content or a recording is required
            if (delivery != null) {
                delivery.content!!
            } else {
                recording!!
            }
        }

        /**
         * Updates the stored bookmarks and the navigation stack, then starts playback of the current version.
         */
        override fun onTaskResult(data: Any?, e: DecoratorAsyncTask.DecoratorAsyncTaskException?) {
            // The bookmark update is started before the error check, so it runs even when the
            // fetch failed.
            val bookmarksUpdatedListener = DecoratorResultAsyncTask(
                UpdateBookmarksDecoratorTask(
                    null,
                    deliveries,
                    true
                )
            )
            bookmarksUpdatedListener.execute()

            // Cannot start and retrieve Assets, ask the user to check it again
            if (e != null) {
                openExtendedInfo(delivery)
                return
            }
            // The first fetched bookmark is reused but its time is reset to "0". Settings are kept
            // from the caller's bookmark. With no fetched bookmarks, the caller's bookmark is used
            // unchanged.
            var bookmark = prevBookmark
            if (deliveries.isNotEmpty()) {
                bookmark = deliveries[0]
                bookmark.time = "0"
                bookmark.settings = prevBookmark.settings
            }

            // Update the navigation stack with the player as the next navigation item
            if (!skipExtendedInfo) {
                // currentDelivery takes precedence. It was set by startPlayback just before the
                // fetch, but it may have changed since then.
                val content = currentDelivery?.content ?: delivery?.content
                val screenTitle = if (content != null) DeliveryHelper.getContentTitleDetails(content, Assemblers.getContext()) else null

                if (screenTitle != null) {
                    val navigationTree = NavigationStack.getInstance()
                    // The top entry is popped, replaced with extended info if a listener exists,
                    // and then the player is pushed. The stack ends as extended info followed by
                    // the player. The same builder is reused, so every field is set again before
                    // the push.
                    navigationTree.pop()
                    val navEventBuilder = NavigationEventBuilder()
                    if (extendedInfoListener != null) {
                        navEventBuilder.setAction(NavigationAction.DELIVERY_SELECTED)
                        navEventBuilder.setName("ExtendedInfo")
                        navEventBuilder.setLabel(screenTitle)
                        navEventBuilder.setView(NavigationScreen.EXTENDED_INFO)
                        navEventBuilder.setRoot(false)
                        navigationTree.replaceTop(navEventBuilder.build())
                    }

                    navEventBuilder.setAction(NavigationAction.WATCH_NEXT_EPISODE)
                    navEventBuilder.setName("VODPlayer")
                    navEventBuilder.setLabel(screenTitle)
                    navEventBuilder.setView(NavigationScreen.PLAYER)
                    navEventBuilder.setRoot(false)
                    navigationTree.push(navEventBuilder.build())
                }
            }
            delegate?.resumePlayback(delivery, recording, bookmark)
        }
    }

    companion object {
        @JvmStatic
        fun isSeriesEpisode(content: Content?) = (!content?.seriesId.isNullOrEmpty()) || (content?.type == Content.Type.EPISODE)
    }
}
