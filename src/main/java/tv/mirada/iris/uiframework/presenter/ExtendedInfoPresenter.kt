/*
 * Drives an extended-information screen for one content item. start records the requested ids and
 * scope, then loads the full content in the background, and loadInfoContent turns it into an
 * InfoContent (resolved delivery, events, VOD offers, subscriptions, bookmarks, scope) that
 * onContentLoaded hands to the view. onContentLoaded then sends series, VOD and event content to
 * loadSeriesContent, loadVODContent or loadEventContent, which compute enable flags for the watch,
 * rent, subscribe, record, remote and download buttons and bind them to closure objects. Most work
 * runs through runInBackground, while download callbacks use launch on the lifecycle scope this
 * class exposes as its CoroutineScope. Mutable fields (contentId, currentScope, currentEvent,
 * activeParentalControl, lastInfoContent) carry state between these paths, and source listeners
 * are removed and re-added on each load so that their notifications reload the same contentId.
 */
package tv.mirada.iris.uiframework.presenter

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.CoreService
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.DeliveryLimitParams
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.androidinterface.model.DownloadManagerInterface
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.Genre
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.NPVR
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.SeriesBookmark
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.BookmarkRepository
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.androidinterface.service.PersonalRecommendationRepository
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository
import tv.mirada.iris.android.androidinterface.service.RecordingRepository
import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.service.ServiceNotification
import tv.mirada.iris.domain.DeliveryAvailableForOTTUseCase
import tv.mirada.iris.domain.GetContentAffinityUseCase
import tv.mirada.iris.domain.GetContentRecordingEventsUseCase
import tv.mirada.iris.domain.GetFullContentUseCase
import tv.mirada.iris.domain.GetRecordingBookmarkUseCase
import tv.mirada.iris.domain.GetSeriesBookmarkUseCase
import tv.mirada.iris.domain.GetSeriesEpisodesUseCase
import tv.mirada.iris.domain.GetSeriesInfoUseCase
import tv.mirada.iris.domain.GetVODBookmarkUseCase
import tv.mirada.iris.domain.IsLiveChannelUseCase
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.PerformVodPurchaseUseCase
import tv.mirada.iris.domain.PersonalRatingUseCase
import tv.mirada.iris.domain.PurchasesPinRequiredUseCase
import tv.mirada.iris.domain.RemoteControlUseCase
import tv.mirada.iris.domain.SelectDeliveryToBeShownUseCase
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.UserFeaturesUseCase
import tv.mirada.iris.domain.VouchersUseCase
import tv.mirada.iris.domain.network.NetworkMonitor
import tv.mirada.iris.domain.parental.BlockingStatus
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.domain.playable.GetMoreSuitablePlayableUseCase
import tv.mirada.iris.domain.playable.GetMoreSuitablePlayableUseCaseImpl
import tv.mirada.iris.domain.profile.ActiveProfileUseCase
import tv.mirada.iris.domain.recording.RecordingExpiredUseCase
import tv.mirada.iris.domain.wishlist.AddToWishlistUseCase
import tv.mirada.iris.domain.wishlist.HasWishlistActionPendingUseCase
import tv.mirada.iris.domain.wishlist.IsInWishlistUseCase
import tv.mirada.iris.domain.wishlist.RemoveFromWishlistUseCase
import tv.mirada.iris.presenters.network.ConnectivityAwarePresenter
import tv.mirada.iris.presenters.parental.SeriesEpisodeParentalControlOverride
import tv.mirada.iris.uiframework.ExtendedInfoConfigUseCase
import tv.mirada.iris.uiframework.GetEventUseCase
import tv.mirada.iris.uiframework.GetVODSUseCase
import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.domain.InfoContent
import tv.mirada.iris.uiframework.domain.InfoEvent
import tv.mirada.iris.uiframework.domain.InfoProduct
import tv.mirada.iris.uiframework.domain.InfoSubscription
import tv.mirada.iris.uiframework.domain.InfoVOD
import tv.mirada.iris.uiframework.domain.Subscriptions
import tv.mirada.iris.uiframework.domain.VODS
import tv.mirada.iris.uiframework.utils.CoreDeliveryModule
import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaRequest
import unnamed.LifecycleProvider
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

/**
 * Implements the service, notification and download listener interfaces itself, so the presenter
 * is registered directly with each repository. The view is reached only through a weak reference,
 * and every view call goes through the nullable view property, so those calls do nothing once the
 * view has been collected.
 */
@Suppress("TooManyFunctions")
class ExtendedInfoPresenter(
    view: ExtendedInfoContract.View,
    impl: LifecycleCoroutineScope,
    wireframe: ExtendedInfoContract.Wireframe,
    val miradaExecutor: MiradaExecutor,
    val fullContentUseCase: GetFullContentUseCase,
    val getEventUseCase: GetEventUseCase,
    val contentRecordingEventsUseCase: GetContentRecordingEventsUseCase,
    val vodsUseCase: GetVODSUseCase,
    val vodBookmarkUseCase: GetVODBookmarkUseCase,
    val recordingBookmarkUseCase: GetRecordingBookmarkUseCase,
    val seriesBookmarkUseCase: GetSeriesBookmarkUseCase,
    val seriesInfoUseCase: GetSeriesInfoUseCase,
    val seriesEpisodesUseCase: GetSeriesEpisodesUseCase,
    val performVodPurchaseUseCase: PerformVodPurchaseUseCase,
    val userFeaturesUseCase: UserFeaturesUseCase,
    val remoteControlUseCase: RemoteControlUseCase,
    val selectDeliveryToBeShownUseCase: SelectDeliveryToBeShownUseCase,
    val deliveryAvailableUseCase: DeliveryAvailableForOTTUseCase,
    suitablePlayableUseCase: GetMoreSuitablePlayableUseCaseImpl,
    recordingHelper: RecordingHelperContract.Presenter?,
    val vouchersUseCase: VouchersUseCase,
    val downloadManager: DownloadManagerInterface,
    val parentalControl: ParentalControl,
    val activeProfileUseCase: ActiveProfileUseCase,
    val isInWishlistUseCase: IsInWishlistUseCase,
    val addToWishlistUseCase: AddToWishlistUseCase,
    val removeFromWishlistUseCase: RemoveFromWishlistUseCase,
    val hasWishlistActionPendingUseCase: HasWishlistActionPendingUseCase,
    val vodListenerRegistration: SingleServiceListenerRegistrationUseCase,
    val listenerRegistration: SingleServiceListenerRegistrationUseCase,
    val suppressEpisodes: Boolean,
    val recordingExpiredUseCase: RecordingExpiredUseCase,
    val extendedInfoConfigUseCase: ExtendedInfoConfigUseCase?,
    val isLiveChannelUseCase: IsLiveChannelUseCase,
    monitor: NetworkMonitor,
    val contentAffinityUseCase: GetContentAffinityUseCase,
    val personalRatingUseCase: PersonalRatingUseCase,
    val purchasesPinRequiredUseCase: PurchasesPinRequiredUseCase
) : ExtendedInfoContract.Presenter, ServiceListener,
    ServiceNotificationListener, DownloadManagerInterface.Listener,
    CoroutineScope {
    val wireframe: ExtendedInfoContract.Wireframe = wireframe
    // The constructor requires the Impl class, but the field is typed by the
    // GetMoreSuitablePlayableUseCase interface.
    val suitablePlayableUseCase: GetMoreSuitablePlayableUseCase = suitablePlayableUseCase
    val recordingHelper: RecordingHelperContract.Presenter? = recordingHelper
    // This scope also backs coroutineContext, so every launch in this class runs in the lifecycle
    // scope and is cancelled along with it.
    val lifecycleScope: CoroutineScope = impl
    // start adds this presenter to its monitor's listeners, and the view is passed on so that it
    // can react to connectivity changes.
    val connectivityPresenter = ConnectivityAwarePresenter(view, monitor)
    val viewRef = WeakReference(view)
    // Posts to the main looper. It carries only the 30 s event refresh, and start, onContentLoaded
    // and loadEventContent clear it before they proceed.
    val mainHandler = Handler(Looper.getMainLooper())
    // Set by start. The notification handlers, the download callbacks and
    // updateWishlistContentState read it to reload or match the current item.
    var contentId: String? = null
    var deliveryId: String? = null
    // This is the scope the caller requested and may be null. The scope resolved for the content
    // is InfoContent.scope, and the DVR checks in the load methods read this field, not the
    // resolved one.
    var currentScope: ExtendedInfoContract.Scope? = null
    // Set by loadEventContent to the event being shown. The ended check and the OTT availability
    // check read it on each refresh.
    var currentEvent: Event? = null
    var currentContent: Content? = null
    // Begins as the constructor's control, and loadInfoContent replaces it with a
    // SeriesEpisodeParentalControlOverride for the loaded content. selectEpisode and
    // invokeIfParentallyAllowed use it, while the wishlist check in onContentLoaded uses
    // parentalControl directly.
    var activeParentalControl: ParentalControl = parentalControl

    // Delegates to the lifecycle scope, so launch calls below use its dispatcher and Job.
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    // Null once the view has been collected.
    val view: ExtendedInfoContract.View?
        get() = viewRef.get()

    var started = false
    // Only loadVODContent assigns this field. onDownloadRemoved checks isInitialized before
    // reading it, so an event or series screen ignores that callback.
    lateinit var lastInfoContent: InfoContent

    companion object {

        /**
         * Content whose delivery types are listed offers renting only when VOD is among them. When
         * no types are listed, a VOD delivery is enough.
         */
        @JvmStatic
        fun shouldAddRentButton(content: Content): Boolean {
            // A null list and an empty list are treated the same. For example, deliveryTypes
            // [BROADCAST] gives false even when a VODProgramme is among the deliveries, because
            // the deliveries are checked only when no types are listed.
            return if (!content.deliveryTypes.isNullOrEmpty()) {
                content.deliveryTypes.contains(Content.DeliveryType.VOD)
            } else {
                (content.deliveries as List<ContentDelivery>?)?.any { it is VODProgramme } == true
            }
        }
    }

    /**
     * Starts the presenter by loading the content and registering for updates.
     *
     * @param contentId the content to be loaded
     * @param deliveryId the specific delivery to load or null
     * @param scope the scope to be shown (broadcast/vod/dvr/default)
     */
    fun start(contentId: String, deliveryId: String?, scope: ExtendedInfoContract.Scope?) {
        // Stored before any loading, so notifications that arrive later reload this id.
        this.contentId = contentId
        this.deliveryId = deliveryId
        currentScope = scope
        // The monitor may be null, and then no connectivity listener is added.
        connectivityPresenter.networkMonitor?.addListener(connectivityPresenter)
        // Drops a pending event refresh from an earlier start, so the old item is not redrawn over
        // the new one.
        mainHandler.removeCallbacksAndMessages(null)
        // Listeners from a previous load are removed here, and onContentLoaded adds them again
        // only after a successful load.
        registerListeners()
        // Must stay true while loads are running. onContentLoaded, loadContent and
        // loadInfoContent all do nothing useful while it is false, so it is set before the load is
        // queued: a load that ran first gave an error result and the screen its error popup.
        started = true
        // The content is loaded off the main thread and the result is delivered to the second
        // closure.
        runInBackground(
            ExtendedInfoPresenterStartClosure(this, contentId, deliveryId, scope),
            ExtendedInfoPresenterStartClosure2(this)
        )
    }

    // Blocks until the fetch returns, so it runs off the main thread. The delivery id is not used
    // for the first fetch; loadInfoContent resolves the delivery afterwards. A missing start or a
    // null fetch gives a Result with a Throwable and no data.
    fun loadContent(contentId: String, deliveryId: String?, scope: ExtendedInfoContract.Scope?): Result<*, InfoContent> {
        if (!started) {
            return Result(Throwable(), null)
        }
        val content = fetchFullContent(contentId, null) ?: return Result(Throwable(), null)
        return loadInfoContent(content, deliveryId, scope)
    }

    // Despite the name, this only unregisters from every source. Registration happens in
    // onContentLoaded, which calls this first so that a reload never adds the same listener
    // twice.
    fun registerListeners() {
        (AndroidIrisInterface.purchaseRepository as PurchaseRepository).removeListener(this)
        AndroidIrisInterface.getUserService().removeListener(this)
        AndroidIrisInterface.channelService?.removeListener(this)
        listenerRegistration.unregister(this)
        (AndroidIrisInterface.bookmarkRepository as BookmarkRepository).removeListener(this)
        downloadManager.removeListener(this)
    }

    // Takes a Result whose data is an InfoContent, fills the view from it, and registers the
    // listeners last. It does nothing if the presenter has not been started.
    fun onContentLoaded(result: Result<*, *>) {
        if (!started) return

        // Cancels the pending event refresh. loadEventContent schedules a new one only if this
        // content is an event.
        mainHandler.removeCallbacksAndMessages(null)

        // Null data can come from a failed fetch, from a call made before start, or from the DVR
        // case in loadInfoContent. It shows the load error and returns before any listener is
        // registered.
        val infoContent = result.data as InfoContent?
        if (infoContent == null) {
            view?.showLoadError()
            return
        }

        val scope = infoContent.scope
        // InfoContent.scope is non-null and this when has no else, so it covers all three scopes.
        // VOD keeps only DEFAULT's second limit and passes 0 for the other two, while broadcast
        // and DVR use DEFAULT unchanged.
        val likeThisDeliveryLimitParams = when (scope) {
            ExtendedInfoContract.Scope.VOD ->
                DeliveryLimitParams.create(0, DeliveryLimitParams.DEFAULT.limitTwo, 0)
            ExtendedInfoContract.Scope.BROADCAST,
            ExtendedInfoContract.Scope.DVR -> DeliveryLimitParams.DEFAULT
        }

        val content = infoContent.content
        // suppressEpisodes also hides the More Like This row, besides its uses for episodes and
        // catch-up below.
        if (!suppressEpisodes) {
            view?.showMoreLikeThis(content, likeThisDeliveryLimitParams)
        } else {
            view?.hideMoreLikeThis()
        }
        view?.showContentLoaded()
        view?.setInfoAction(ExtendedInfoPresenterOnContentLoadedClosure(infoContent, this))

        // A null selection means no trailer. The trailer is then hidden and its button disabled
        // with an empty action.
        val trailer = suitablePlayableUseCase.selectPlayable(content.trailerPlayableList as List<Playable>?)
        if (trailer != null) {
            // With no config use case, the trailer button is still enabled but nothing autoplays.
            val config = extendedInfoConfigUseCase
            if (config != null) {
                val networkMonitor = config.networkMonitor
                // Autoplay needs a connected Ethernet or Wi-Fi interface and the autoplay flag.
                // The delay setting is in seconds, so a setting of 5 schedules playback after 5000
                // ms.
                val onFastNetwork = networkMonitor.isConnected() &&
                    networkMonitor.getInterfaceType() in setOf(
                        NetworkMonitor.InterfaceType.TYPE_ETHERNET,
                        NetworkMonitor.InterfaceType.TYPE_WIFI
                    )
                val configuration = config.irisConfiguration
                if (onFastNetwork && configuration.getBoolean(IrisDynamicConfigurationKey.EXTENDED_INFO_AUTOPLAY_TRAILED)) {
                    view?.scheduleTrailerAutoplay(
                        trailer,
                        configuration.getInt(IrisDynamicConfigurationKey.EXTENDED_INFO_TRAILER_DELAY_SEC) * 1000L
                    )
                }
            }
            view?.setTrailerButton(ExtendedInfoPresenterOnContentLoadedClosure2x1(this, infoContent, trailer), true)
        } else {
            view?.setTrailerButton({}, false)
            view?.hideTrailer()
        }

        // Episodes get an extra action closure for their series. Every other type uses the plain
        // content info.
        if (content.type == Content.Type.EPISODE) {
            view?.showEpisodeInfo(content, ExtendedInfoPresenterOnContentLoadedClosure4(infoContent, this))
        } else {
            view?.showContentInfo(content)
        }

        view?.showMetadata(content.images, content.genre)

        val event = infoContent.event
        val vod = infoContent.vod
        // The description uses the VOD programme if there is one, then the event, then null.
        view?.showDescription(content, infoContent.genres, vod?.vodProgramme ?: event?.event)

        view?.showActions()

        val wishlistSupported = CapabilityDecisions.getDefault().wishlistEnabled
        // The wishlist is shown only when the capability is on, the scope is VOD and the base
        // parental control does not block the content. Only then is the VOD listener registered.
        if (wishlistSupported &&
            scope == ExtendedInfoContract.Scope.VOD &&
            !parentalControl.checkAsset(content).blocking
        ) {
            updateWishlistContentState()
            vodListenerRegistration.register(this)
        } else {
            // All three wishlist flags are false, and the action is an empty lambda.
            view?.showWishlistState(false, false, false) {}
        }

        val contentId = content.contentId
        setUpUserRating(contentId)

        // Series is tested first, so a series with a resolved VOD still goes to loadSeriesContent.
        // Content with neither a VOD nor an event runs none of the three branches.
        when {
            content.type == Content.Type.SERIES -> loadSeriesContent(infoContent)
            vod != null -> loadVODContent(infoContent, vod)
            event != null -> loadEventContent(infoContent)
        }

        registerListeners()
        (AndroidIrisInterface.purchaseRepository as PurchaseRepository).addListener(this)
        AndroidIrisInterface.getUserService().addListener(this)
        AndroidIrisInterface.channelService?.addListener(this)
        // vodListenerRegistration, registered above for the wishlist, is separate from this
        // registration, and registerListeners does not unregister it.
        listenerRegistration.register(this)
        (AndroidIrisInterface.bookmarkRepository as BookmarkRepository).addListener(this)

        downloadManager.addListener(this)
    }

    // Fills a series screen in order: subscriptions, the episode to play from the series bookmark,
    // play and subscribe buttons, PVR recording buttons when a PVR exists, and finally a
    // background load of the episode list.
    private fun loadSeriesContent(info: InfoContent) {
        val content = info.content
        val scope = info.scope
        val subscriptions = info.subscriptions
        // This sequence is lazy. Each toList below runs the filter again, so subscribedDisplayable
        // is evaluated twice.
        val subscribedDisplayable = subscriptions.active.asSequence()
            .filter(ExtendedInfoPresenterFilterSubscribedDisplayableClosure(this))
        val nonSubscribedDisplayable = subscriptions.filterNonSubscribedDisplayable()
        val pvr = (AndroidIrisInterface.deviceRepository as DeviceRepository).getPvr()
        currentContent = content
        val subscribedList = subscriptions.active
        view?.showSubscriptions(
            subscribedDisplayable.map { it }.toList(),
            nonSubscribedDisplayable.map { it }.toList(),
            subscribedList.isNotEmpty()
        )
        view?.showAllSubscriptions(sequenceOf(subscribedDisplayable, nonSubscribedDisplayable).flatten().toList())

        val seriesBookmark = info.seriesBookmark
        // Prefers the last bookmark over the first. With no bookmark the episode is null, and no
        // watch or remote button is set in this method.
        val externalBookmark = seriesBookmark?.lastBookmark ?: seriesBookmark?.firstBookmark
        val remoteAvailable = remoteControlUseCase.hasPairedDevices()
        val episode = externalBookmark?.programme
        // With no bookmarked episode in VOD scope, a second background load runs, and its result
        // goes to the second closure together with remoteAvailable.
        if (episode == null && scope == ExtendedInfoContract.Scope.VOD) {
            runInBackground(
                ExtendedInfoPresenterLoadFirstEpisodeAvailableClosure(info, this),
                ExtendedInfoPresenterLoadFirstEpisodeAvailableClosure2(info, this, remoteAvailable)
            )
        }

        // Entitlement needs a known episode and either an active subscription or a non-empty
        // Subscriptions.
        val entitled = (subscribedList.isNotEmpty() || !subscriptions.isEmpty()) && episode != null
        val availableForOtt = episode != null && deliveryAvailableUseCase(episode)
        view?.resetPlayButtons()
        val episodeAvailability = episode?.let { vodsUseCase.buildVods(listOf(it)).availability }
        val available = episodeAvailability == VODS.Availability.AVAILABLE
        // canWatch needs entitlement and either device availability or OTT availability, while
        // watchEnabled also needs OTT. For example, an entitled, AVAILABLE, non-OTT episode leaves
        // the watch button disabled but can still enable remote play.
        val canWatch = entitled && (available || availableForOtt)
        val watchEnabled = canWatch && availableForOtt
        val remotePlayable = (episode?.playableList as List<Playable>?)?.firstOrNull { CoreDeliveryModule.isSupportedPlayable(it) }
        // Subscribing is offered only with no active subscription, at least one inactive one and
        // an available episode. The button is disabled while watch is enabled.
        val canSubscribe = subscribedList.isEmpty() &&
            subscriptions.inactive.isNotEmpty() && available

        if (episode != null) {
            view?.setRemotePlayButton(
                ExtendedInfoPresenterSeriesLoadedClosure3x1(this, episode, externalBookmark, info),
                canWatch && remoteAvailable && remotePlayable != null
            )
            showWatchButton(
                watchEnabled,
                false,
                ExtendedInfoPresenterSeriesLoadedClosure3x2(this, episode, episode, externalBookmark, false)
            )
        }
        view?.setSubscribeButton(ExtendedInfoPresenterSeriesLoadedClosure4(info, this), canSubscribe && !watchEnabled)
        view?.showSeriesBookmark(seriesBookmark)

        // The PVR is read again here. The pvr value read above is what the NPVR checks below use.
        val hasPvr = (AndroidIrisInterface.deviceRepository as DeviceRepository).getPvr() != null
        if (hasPvr) {
            // Only broadcast and DVR scopes look up a linked parent recording, and the third
            // argument is true just for broadcast.
            val parentRecording = when (scope) {
                ExtendedInfoContract.Scope.BROADCAST,
                ExtendedInfoContract.Scope.DVR ->
                    (AndroidIrisInterface.recordingRepository as RecordingRepository).findLinkedRecordingParent(
                        content.contentId,
                        null,
                        scope == ExtendedInfoContract.Scope.BROADCAST
                    )
                else -> null
            }
            // A DVR screen without a parent recording returns here. The VOD-version button and the
            // episode list load below are then skipped.
            if (currentScope == ExtendedInfoContract.Scope.DVR && parentRecording == null) {
                view?.showRecordingUnavailable()
                return
            }
            val broadcast = scope == ExtendedInfoContract.Scope.BROADCAST
            // Record is offered only in broadcast scope when no parent exists. Stop applies to
            // parents on a non-NPVR device. On NPVR the isActive flag decides between deactivate
            // and activate. Delete depends on recordingHelper recognising the parent and is false
            // when there is no helper.
            view?.setRecordButton(ExtendedInfoPresenterSeriesLoadedClosure5(info, this), broadcast && parentRecording == null)
            view?.setStopRecordingButton(
                ExtendedInfoPresenterSeriesLoadedClosure6(info, this),
                parentRecording != null && pvr !is NPVR
            )
            view?.setDeactivateRecordingButton(
                ExtendedInfoPresenterSeriesLoadedClosure7(this, info, parentRecording),
                pvr is NPVR && parentRecording != null && parentRecording.isActive
            )
            view?.setActivateRecordingButton(
                ExtendedInfoPresenterSeriesLoadedClosure8(this, info, parentRecording),
                pvr is NPVR && parentRecording != null && !parentRecording.isActive
            )
            view?.setDeleteRecordingButton(
                ExtendedInfoPresenterSeriesLoadedClosure9(this, parentRecording),
                parentRecording != null && recordingHelper?.isParentRecording(parentRecording) == true
            )
            view?.showRecordingInfo(parentRecording, content, scope)
        }

        // The VOD version is offered only when broadcast was requested, the content qualifies for
        // renting and episodes are not suppressed.
        val showVodVersion = currentScope == ExtendedInfoContract.Scope.BROADCAST &&
            shouldAddRentButton(content) && !suppressEpisodes
        view?.setVodVersionButton(ExtendedInfoPresenterSeriesLoadedClosure10(info, this), showVodVersion)
        view?.showEpisodesLoading()
        runInBackground(
            ExtendedInfoPresenterSeriesLoadedClosure11(info, this),
            ExtendedInfoPresenterSeriesLoadedClosure12(info, this, episode)
        )
    }

    // Fills a VOD screen: progress, availability, purchase state, subscriptions, watch, subscribe,
    // rent and remote buttons, an optional voucher check, and the download buttons.
    private fun loadVODContent(info: InfoContent, vod: InfoVOD) {
        val content = info.content
        var duration = content.duration
        if (duration != null) {
            val playable = vod.playable?.playable
            if (playable != null) {
                // Padding is added only when both the duration and the playable exist. For
                // example, a duration of 3600 with paddings of 60 and 120 gives 3780.
                duration = playable.startPadding + playable.endPadding + duration
            }
        }
        val vods = info.vods
        // Progress is shown only when there are zero or one VODs, because with several it would be
        // unclear which one the bookmark belongs to.
        if (vods.vods.size < 2) {
            view?.showProgress(info.bookmark, duration)
        }
        val availability = vods.availability
        val available = availability == VODS.Availability.AVAILABLE
        view?.showAvailability(availability)

        val activeRentals = ArrayList<InfoProduct>()
        val ownedRentals = ArrayList<InfoProduct>()
        // A rental can be in both lists. An active rental shows purchased first; otherwise the
        // first rental with a purchase is shown; otherwise the prices are shown.
        for (infoVod in vods.vods) {
            activeRentals.addAll(infoVod.rentals.filter { it.purchase != null })
            ownedRentals.addAll(infoVod.rentals.filter { it.active })
        }
        if (ownedRentals.isNotEmpty()) {
            view?.showPurchased()
        } else if (activeRentals.isNotEmpty()) {
            view?.showRental(activeRentals.first())
        } else {
            view?.showPrices(vods.products)
        }

        val subscriptions = info.subscriptions
        view?.showSubscriptions(
            subscriptions.active.asSequence()
                .filter(ExtendedInfoPresenterFilterSubscribedDisplayableClosure(this))
                .map { it }
                .toList(),
            subscriptions.filterNonSubscribedDisplayable().map { it }.toList(),
            subscriptions.active.isNotEmpty()
        )
        view?.showPurchaseOptions(vods.products, vods.subscriptions)

        // Entitlement comes from an active subscription or any rental, and it already includes
        // availability.
        val entitled = (
            vods.subscriptions.active.isNotEmpty() ||
                activeRentals.isNotEmpty() ||
                ownedRentals.isNotEmpty()
            ) && available
        view?.resetPlayButtons()
        val canWatch = entitled && available
        showWatchButton(canWatch, false, ExtendedInfoPresenterVodLoadedClosure4(info, vod, this, false))

        val canSubscribe = vods.subscriptions.active.isEmpty() &&
            vods.subscriptions.inactive.isNotEmpty() && available
        view?.setSubscribeButton(ExtendedInfoPresenterVodLoadedClosure5(info, this), canSubscribe && !canWatch)

        val pinRequired = purchasesPinRequiredUseCase.isPinRequired()
        // Renting is offered only when nothing has been purchased, products exist and the VOD is
        // available.
        val canRent = vods.purchasedProducts.isEmpty() && vods.products.isNotEmpty() && available
        // With impulse subscription, the rent button is always set and enabled by canRent.
        // Otherwise a rentable VOD that cannot be watched reuses the watch button with the seventh
        // closure.
        if (userFeaturesUseCase.isImpulseSubscriptionEnabled()) {
            view?.setRentButton(
                vods.products,
                null,
                ExtendedInfoPresenterVodLoadedClosure6(info, vod, this, pinRequired),
                canRent
            )
        } else if (canRent && !canWatch) {
            view?.setWatchButton(canRent, false, ExtendedInfoPresenterVodLoadedClosure7(this))
        }

        val remoteAvailable = remoteControlUseCase.hasPairedDevices()
        // Picks the first VOD that has a playable CoreDeliveryModule supports. Without one, remote
        // play stays disabled.
        val remoteVod = vods.vods.firstOrNull { infoVod -> (infoVod.vodProgramme.playableList as List<Playable>).any { CoreDeliveryModule.isSupportedPlayable(it) } }
        view?.setRemotePlayButton(
            ExtendedInfoPresenterVodLoadedClosure8(this, vod, info),
            canWatch && remoteAvailable && remoteVod != null
        )
        if (userFeaturesUseCase.isImpulseSubscriptionEnabled()) {
            // Vouchers are checked in the background only with impulse subscription, the vouchers
            // capability and stored vouchers. The result goes to a closure that has the rent and
            // PIN context.
            if (CapabilityDecisions.getDefault().vouchersEnabled && vouchersUseCase.vouchersRepository.hasVouchers()) {
                runInBackground(
                    ExtendedInfoPresenterVodLoadedClosure9(info, this),
                    ExtendedInfoPresenterVodLoadedClosure10(this, canRent, info, vod, pinRequired)
                )
            }
        }
        // Stored before refreshDownloadButtons, which reads this lateinit field. Calling that
        // method before any VOD load throws.
        lastInfoContent = info
        refreshDownloadButtons()
    }

    // Prepares the download in the background with the DRM, URL and optional PIN, and hands the
    // outcome to the second closure with the content and delivery.
    fun requestDownload(
        content: Content,
        delivery: ContentDelivery,
        playable: Playable,
        assetId: String?,
        title: String,
        url: String,
        drm: Playable.DRM,
        pin: String?
    ) {
        runInBackground(
            ExtendedInfoPresenterRequestDownloadInfoClosure(this, delivery, playable, drm, url, assetId, title, pin),
            ExtendedInfoPresenterRequestDownloadInfoClosure2(this, content, delivery, playable, title, url, drm)
        )
    }

    // && binds tighter than ||, so a null type passes even when blocked. Examples: ("BUNDLE",
    // false, false) gives false, ("BUNDLE", false, true) gives true, ("LEGACY", false, true) gives
    // false, and ("SVOD", true, false) gives false.
    fun isNotBundleOrLegacy(productType: String?, blocked: Boolean, bundleAllowed: Boolean): Boolean {
        return productType == null ||
            (productType != "BUNDLE" || bundleAllowed) && productType != "LEGACY" && !blocked
    }

    // Wraps background in a request that returns Result(null, value) and passes the data to
    // foreground, cast to T. The executor decides the threads. The cast is unchecked because of
    // erasure, so a wrong T shows up only where foreground uses the value.
    fun <T> runInBackground(
        background: () -> Any?,
        foreground: (T) -> Unit
    ) {
        miradaExecutor.executeRequest(
            LifecycleProvider(this, 0),
            MiradaRequest<Any?, T> { Result(null, background()) },
            MiradaCallback<Any?, T> { foreground(it.data as T) }
        )
    }

    fun rentProduct(
        programme: VODProgramme,
        product: Product,
        subscribeOrBuy: Boolean,
        pin: String?,
        autoRenew: Boolean
    ) {
        // Buttons are disabled before the purchase is queued, so the user cannot start it again
        // while it is pending.
        view?.setButtonsEnabled(false)
        runInBackground(
            ExtendedInfoPresenterRentProductClosure(this, product, pin, autoRenew),
            ExtendedInfoPresenterRentProductClosure2(this, programme, product, subscribeOrBuy)
        )
    }

    // ADULT_DISABLED is tested before blocking, so it always gets its own message whatever its
    // blocking flag. Blocked content asks for a PIN and runs the action through the closure;
    // anything else runs the action at once.
    fun invokeIfParentallyAllowed(programme: VODProgramme, action: (VODProgramme) -> Unit) {
        val blockingStatus = activeParentalControl.checkAsset(programme)
        if (blockingStatus == BlockingStatus.ADULT_DISABLED) {
            view?.showAdultContentDisabled()
        } else if (blockingStatus.blocking) {
            view?.requestParentalPin(ExtendedInfoPresenterCheckParentalVodEpisodeClosure(action, programme))
        } else {
            action(programme)
        }
    }

    // Wishlist notifications refresh only the wishlist state. The profile notification reloads the
    // content in the background when a contentId is set. Other types are ignored.
    override fun onNotification(serviceName: String, type: String) {
        when (type) {
            NotificationTypes.Wishlist.wishlistService -> updateWishlistContentState()
            NotificationTypes.Profiles.profileService100 -> contentId?.also {
                runInBackground(
                    ExtendedInfoPresenterOnNewNotificationClosure1x1(this, it),
                    ExtendedInfoPresenterOnNewNotificationClosure1x2(this)
                )
            }
        }
    }

    override fun onServiceNotification(notification: ServiceNotification) {
        val service = notification.service
        val code = notification.type
        // Each line is one source and code pair, because && binds before ||. Three sources are
        // compared by identity and the bookmark repository by equals. A match reloads the current
        // contentId, and anything else is ignored.
        if (service === AndroidIrisInterface.purchaseRepository && code == 100 ||
            service === AndroidIrisInterface.channelService && code == 110 ||
            service === AndroidIrisInterface.userService && code == 910 ||
            service == AndroidIrisInterface.bookmarkRepository && code == 0 ||
            service == AndroidIrisInterface.bookmarkRepository && code == 1
        ) {
            contentId?.also {
                runInBackground(
                    ExtendedInfoPresenterReceiveNotificationClosure1x1(this, it),
                    ExtendedInfoPresenterReceiveNotificationClosure1x2(this)
                )
            }
        }
    }

    override fun onDownloadFailed(downloadId: String) {
        // getDownloadInfo is looked up by contentId, so only this item's download triggers a view
        // update. Events for other downloads, or events with no contentId, are dropped.
        val currentDownloadId = contentId?.let { downloadManager.getDownloadInfo(it) }?.downloadId
        if (downloadId == currentDownloadId) {
            launch(block = ExtendedInfoPresenterOnDownloadFailedClosure(this))
        }
    }

    override fun onDownloadPaused(downloadId: String) {
        val currentDownloadId = contentId?.let { downloadManager.getDownloadInfo(it) }?.downloadId
        if (downloadId == currentDownloadId) {
            launch(block = ExtendedInfoPresenterOnDownloadChangedClosure(this))
        }
    }

    override fun onDownloadComplete(downloadId: String) {
        val currentDownloadId = contentId?.let { downloadManager.getDownloadInfo(it) }?.downloadId
        if (downloadId == currentDownloadId) {
            launch(block = ExtendedInfoPresenterOnDownloadCompletedClosure(this))
        }
    }

    override fun onDownloadResumed(downloadId: String) {
        val currentDownloadId = contentId?.let { downloadManager.getDownloadInfo(it) }?.downloadId
        if (downloadId == currentDownloadId) {
            launch(block = ExtendedInfoPresenterOnDownloadStartedClosure(this))
        }
    }

    override fun onDownloadRemoved(downloadId: String) {
        // No id is passed, so the check is that a VOD load happened and that it was for the
        // current contentId.
        if (!this::lastInfoContent.isInitialized || lastInfoContent.content.contentId != contentId) return
        launch(block = ExtendedInfoPresenterOnDownloadRemovedClosure(this))
    }

    fun setUpUserRating(contentId: String) {
        val ratingOption = personalRatingUseCase.personalRecommendationRepository.getUserRating(contentId)
        // The affinity is shown only when it is non-null. liked is true for every rating except
        // DISLIKE, and toInt drops any fraction, so 3.9 shows as 3.
        val userRatingValue = contentAffinityUseCase.getAffinity(contentId)
        userRatingValue?.also { ratingValue ->
            val liked = ratingOption != PersonalRecommendationRepository.UserRating.DISLIKE
            view?.showAffinity(ratingValue.toInt(), liked)
        }
        view?.showUserRating(ratingOption, ExtendedInfoPresenterSetUpUserRatingClosure1x2(this, contentId))
    }

    // A null scope falls to the default query, which the use case applies without scope filtering.
    fun findDeliveryToShow(content: Content, scope: ExtendedInfoContract.Scope?): ContentDelivery? {
        val query = when (scope) {
            // VOD uses positional query flags (VOD deliveries only). Broadcast and DVR exclude VOD.
            ExtendedInfoContract.Scope.VOD ->
                SelectDeliveryToBeShownUseCase.DeliveryQuery(false, true, false, false, false)
            ExtendedInfoContract.Scope.BROADCAST ->
                SelectDeliveryToBeShownUseCase.DeliveryQuery(includeVods = false)
            ExtendedInfoContract.Scope.DVR ->
                SelectDeliveryToBeShownUseCase.DeliveryQuery(includeVods = false)
            else -> SelectDeliveryToBeShownUseCase.DeliveryQuery()
        }
        return selectDeliveryToBeShownUseCase.selectDelivery(content, query)
    }

    // Episodes always open in VOD or broadcast scope. A PIN-protected episode navigates from the
    // closure, and an unprotected one navigates at once with its default delivery.
    fun selectEpisode(episode: Content, isVod: Boolean) {
        val scope = if (isVod) {
            ExtendedInfoContract.Scope.VOD
        } else {
            ExtendedInfoContract.Scope.BROADCAST
        }
        val blockingStatus = activeParentalControl.checkAsset(episode)
        if (blockingStatus == BlockingStatus.ADULT_DISABLED) {
            view?.showAdultContentDisabled()
        } else if (blockingStatus.blocking) {
            view?.requestParentalPin(ExtendedInfoPresenterEpisodeSelectedClosure(this, episode, scope))
        } else {
            val delivery = selectDeliveryToBeShownUseCase.selectDefaultDelivery(episode)
            wireframe.navigateToContentAction(episode, delivery, scope, null)
        }
    }

    fun selectSeries(content: Content, isVod: Boolean) {
        val scope = if (isVod) ExtendedInfoContract.Scope.VOD else ExtendedInfoContract.Scope.BROADCAST
        // Buttons stay disabled while the series content is fetched, and the second closure
        // navigates with the scope chosen here.
        view?.setButtonsEnabled(false)
        runInBackground(
            ExtendedInfoPresenterSeriesSelectedClosure(this, content),
            ExtendedInfoPresenterSeriesSelectedClosure2(this, content, scope)
        )
    }

    fun startDownload(
        delivery: ContentDelivery,
        playable: Playable,
        infoContent: InfoContent,
        pin: String?
    ) {
        // Buttons are disabled while the download is prepared. The PIN goes only to the foreground
        // closure.
        view?.setButtonsEnabled(false)
        runInBackground(
            ExtendedInfoPresenterStartDownloadClosure(delivery, this, playable),
            ExtendedInfoPresenterStartDownloadClosure2(pin, delivery, playable, infoContent, this)
        )
    }

    fun updateWishlistContentState() {
        // Does nothing before start sets a contentId.
        val contentId = contentId ?: return
        runInBackground(
            ExtendedInfoPresenterUpdateWishlistContentStateClosure(this, contentId),
            ExtendedInfoPresenterUpdateWishlistContentStateClosure2(this, contentId)
        )
    }

    // Refreshes only while the view is active (started). Each call cancels the pending refresh and
    // schedules another one 30 s later, so an event screen polls until it is stopped or reloaded.
    fun loadEventContent(info: InfoContent) {
        val handler = mainHandler
        handler.removeCallbacksAndMessages(null)
        // The refresh stops without rescheduling when the view is gone or not resumed. A later
        // onContentLoaded starts it again.
        if (view?.miradaLifecycle()?.isResumed() != true) {
            return
        }
        // Content without an event stops the refresh here.
        val infoEvent = info.event ?: return
        currentEvent = infoEvent.event
        view?.showEvent(infoEvent.event)

        val content = info.content
        val delivery = selectDeliveryToBeShownUseCase.selectDefaultDelivery(content)
        if (delivery is Event) {
            if (!isLiveChannelUseCase.isLiveChannel(delivery.channelId)) {
                view?.showChannelNotLive()
            }
        }
        val events = info.events
        // Other options leave out the shown event by deliveryId, and they list active
        // subscriptions before inactive ones.
        val otherEvents = events.filter { it.event.deliveryId != infoEvent.event.deliveryId }
        val vods = info.vods
        view?.showOtherOptions(
            otherEvents,
            vods.products,
            vods.subscriptions.let { subscriptions ->
                ArrayList<InfoSubscription>().apply {
                    addAll(subscriptions.active)
                    addAll(subscriptions.inactive)
                }
            }
        )

        val scope = info.scope
        if (scope == ExtendedInfoContract.Scope.DVR) {
            view?.showRecordingScope()
        }
        view?.setVodVersionButton(
            ExtendedInfoPresenterEventLoadedClosure(info, this),
            vods.vods.isNotEmpty() && !suppressEpisodes && scope != ExtendedInfoContract.Scope.DVR
        )

        // Only live or ended events count as watchable, so a future event is not.
        val watchable = infoEvent.event.hasEnded() || infoEvent.event.isLive()
        val recording = infoEvent.recording as? Recording
        val hasRecordingChildren = recording != null && !recording.children.isNullOrEmpty()
        // With no recording this is false.
        val recordingReady = infoEvent.recording?.let { it.errorCode == 0 } ?: false
        // In DVR scope this is always false, so the PVR block below runs even for ended events
        // there.
        val ended = currentScope != ExtendedInfoContract.Scope.DVR && currentEvent?.hasEnded() == true
        // Delete is offered for a pending recording, or for a recording of an ended event outside
        // DVR scope.
        val canDelete = infoEvent.pendingRecording is Recording || (ended && infoEvent.recording is Recording)
        view?.setDeleteRecordingButton(ExtendedInfoPresenterEventLoadedClosure2(this, infoEvent), canDelete)

        val networkType = AppConfig.channelNetworkType
        val tifNetwork = networkType == AppConfig.ChannelNetworkType.TIF_NETWORK ||
            networkType == AppConfig.ChannelNetworkType.HYBRID_NETWORK
        val sdpNetwork = networkType == AppConfig.ChannelNetworkType.SDP_NETWORK ||
            networkType == AppConfig.ChannelNetworkType.HYBRID_NETWORK
        val availableForOtt = currentEvent?.let { deliveryAvailableUseCase(it) } == true
        // A hybrid network counts as both TIF and SDP. Only a non-TIF network where SDP or OTT is
        // missing is NOT_AVAILABLE_ON_DEVICE. For example, SDP without OTT gives NOT_AVAILABLE,
        // and any TIF network gives AVAILABLE.
        val availability = if (!tifNetwork && (!sdpNetwork || !availableForOtt)) {
            VODS.Availability.NOT_AVAILABLE_ON_DEVICE
        } else {
            VODS.Availability.AVAILABLE
        }
        view?.showAvailability(availability)

        val channel = infoEvent.channel
        // This reads as tifNetwork || (sdpNetwork && the channel is in the list). On top of that
        // it needs a subscribed channel that is present and an event that is watchable.
        val channelWatchable = infoEvent.isChannelSubscribed && channel != null && watchable &&
            (
                tifNetwork || sdpNetwork &&
                    AndroidIrisInterface.channelService?.findChannelList(false)?.channelIds?.contains(channel.id) == true
                )
        val canWatch = channelWatchable || hasRecordingChildren
        // Catch-up is enabled for a subscribed channel whose event is in the catch-up window,
        // outside DVR scope, when catch-up is available.
        val catchup = userFeaturesUseCase.isCatchupAvailable() && infoEvent.isChannelSubscribed &&
            infoEvent.event.isInCatchUpWindow() && scope != ExtendedInfoContract.Scope.DVR
        val watchEnabled = canWatch || catchup
        showWatchButton(
            watchEnabled,
            infoEvent.event.isLive(),
            ExtendedInfoPresenterEventLoadedClosure3(infoEvent, this, hasRecordingChildren, catchup)
        )

        // With impulse subscription, the subscribe button follows canSubscribe. Otherwise it is
        // set only in broadcast scope with a watchable event, in DVR scope with a ready recording,
        // or when the availability is AVAILABLE.
        val canSubscribe = !infoEvent.isChannelSubscribed && !watchEnabled
        if (userFeaturesUseCase.isImpulseSubscriptionEnabled()) {
            view?.setSubscribeButton(ExtendedInfoPresenterEventLoadedClosure4(this, infoEvent), canSubscribe)
        } else if (canSubscribe && (recordingReady || scope != ExtendedInfoContract.Scope.DVR)) {
            if (watchable && scope == ExtendedInfoContract.Scope.BROADCAST ||
                currentScope == ExtendedInfoContract.Scope.DVR && recordingReady
            ) {
                view?.setSubscribeButton(ExtendedInfoPresenterEventLoadedClosure5(this, infoEvent), true)
            } else if (availability == VODS.Availability.AVAILABLE) {
                view?.setSubscribeButton(ExtendedInfoPresenterEventLoadedClosure6(this, infoEvent), true)
            }
        }

        // Remote play has wider conditions than local watch. It ignores channel subscription, and
        // catch-up also needs the CATCHUP_ENABLED feature, which defaults to false.
        val remoteWatchable = watchable || hasRecordingChildren ||
            (recordingReady && infoEvent.recording is Recording) ||
            (
                catchup && userFeaturesUseCase.isCatchupAvailable() &&
                    userFeaturesUseCase.hasFeature("CATCHUP_ENABLED", false)
                )
        val remoteAvailable = remoteControlUseCase.hasPairedDevices()
        view?.setRemotePlayButton(
            ExtendedInfoPresenterEventLoadedClosure7(
                recordingReady, this, infoEvent, info, watchable, hasRecordingChildren, catchup
            ),
            remoteWatchable && remoteAvailable
        )

        val device = (AndroidIrisInterface.deviceRepository as DeviceRepository).getPvr()
        // Recording controls need a PVR and an event that has not ended outside DVR scope.
        if (device != null && !ended) {
            val parent = (AndroidIrisInterface.recordingRepository as RecordingRepository)
                .findLinkedRecordingParent(content.seriesId, device.deviceId)
            // Recording is offered only when there is no recording yet and the helper agrees.
            // Without a helper it is not offered.
            val canRecord = infoEvent.recording == null &&
                recordingHelper?.canRecord(infoEvent.event, content, parent) == true
            val existingRecording = infoEvent.recording
            val entity: RecordingEntity? = existingRecording ?: parent
            // DVR with no recording returns here. The 30 s refresh is then not rescheduled, and
            // start-over and catch-up are not set.
            if (currentScope == ExtendedInfoContract.Scope.DVR && existingRecording == null) {
                view?.showRecordingUnavailable()
                return
            }
            view?.showRecordingInfo(entity, content, scope)
            view?.showProgress(info.bookmark, infoEvent.recording?.duration)
            view?.setRecordButton(ExtendedInfoPresenterEventLoadedClosure8(this, infoEvent, info), canRecord)
            // When recording is not possible but a recording or parent exists, stop is used for
            // non-NPVR devices. NPVR devices choose between deactivate and activate by whether the
            // event has ended.
            if (!canRecord && (parent != null || entity != null)) {
                view?.setStopRecordingButton(ExtendedInfoPresenterEventLoadedClosure9(this, infoEvent), device !is NPVR)
                view?.setDeactivateRecordingButton(
                    ExtendedInfoPresenterEventLoadedClosure10(this, infoEvent),
                    !infoEvent.event.hasEnded() && device is NPVR
                )
                view?.setActivateRecordingButton(
                    ExtendedInfoPresenterEventLoadedClosure11(this, infoEvent),
                    infoEvent.event.hasEnded() && device is NPVR
                )
            } else {
                view?.let {
                    it.setStopRecordingButton(null, false)
                    it.setDeactivateRecordingButton(null, false)
                    it.setActivateRecordingButton(null, false)
                }
            }

            // A recording with statusCode 2 counts as completed. In DVR scope every recording also
            // counts once the shown event has ended. statusCode 0 counts as scheduled unless the
            // shown event is live.
            val recordings = events.mapNotNull { it.recording }
            val completedRecordings = recordings.filter {
                it.statusCode == 2 || (infoEvent.event.hasEnded() && currentScope == ExtendedInfoContract.Scope.DVR)
            }
            val scheduledRecordings = recordings.filter { it.statusCode == 0 && !infoEvent.event.isLive() }
            if (completedRecordings.isNotEmpty() || scope == ExtendedInfoContract.Scope.DVR) {
                val shownEvent = infoEvent.event
                if (shownEvent == null || shownEvent.hasEnded()) {
                    view?.showEvent(null)
                }
            }
            view?.showRecordings(scheduledRecordings, completedRecordings)
        }

        val startoverAvailable = infoEvent.isChannelSubscribed && infoEvent.channel != null &&
            infoEvent.event.isLive() && infoEvent.event.startOverAvailable && infoEvent.event.startOverPlayables != null
        // The start-over button is touched only when the NSTARTOVER_AVAILABLE feature is on, and
        // it then follows startoverAvailable.
        if (userFeaturesUseCase.hasFeature("NSTARTOVER_AVAILABLE", false)) {
            view?.setStartOverButton(ExtendedInfoPresenterEventLoadedClosure13(this, infoEvent), startoverAvailable)
        }

        // Lazy, so the catch-up event is computed only if every earlier condition in showCatchup
        // holds, or if the closure reads it.
        val catchupEvent: Lazy<Event?> = lazy(ExtendedInfoPresenterEventLoadedCatchupEventClosure2(info))
        val showCatchup = userFeaturesUseCase.isCatchupAvailable() && !startoverAvailable && !canDelete &&
            scope != ExtendedInfoContract.Scope.DVR && !infoEvent.event.isInCatchUpWindow() &&
            catchupEvent.value != null && !suppressEpisodes
        view?.setCatchupButton(ExtendedInfoPresenterEventLoadedClosure14(this, info, catchupEvent), showCatchup)
        // Reschedules itself with the same InfoContent, so later refreshes redraw from data
        // captured at load time and are not fetched again.
        handler.postDelayed({ loadEventContent(info) }, 30000L)
    }

    // Returns the data of the use case result, null when there is none. Callers treat null as a
    // failed load.
    fun fetchFullContent(contentId: String?, deliveryId: String?): Content? {
        // Anonymous sessions load with an empty region.
        val region = AndroidIrisInterface.getUserService().getUser()?.country ?: ""
        return fullContentUseCase.getFullContent(
            contentId,
            deliveryId,
            region,
            ExtendedInfoContract.defaultLimits
        ).data
    }

    // maxPriority is the highest order among active subscriptions, or -1 when there are none. The
    // inactive subscriptions are then filtered by the presenter closure and by that bound.
    fun Subscriptions.filterNonSubscribedDisplayable(): Sequence<InfoSubscription> {
        val highestSubscribed = active.maxByOrNull { it.getOrder() }
        val maxPriority = highestSubscribed?.getOrder() ?: -1
        return inactive.asSequence()
            .filter(ExtendedInfoPresenterFilterNonSubscribedDisplayableClosure(this@ExtendedInfoPresenter))
            .filter(ExtendedInfoPresenterFilterNonSubscribedDisplayableClosure2(maxPriority))
    }

    fun getPercentDownloaded(downloadInfo: DownloadInfo, callback: (Int) -> Unit) {
        // Runs in the lifecycle scope and reports the percentage through the callback.
        launch(block = ExtendedInfoPresenterGetPercentDownloadedClosure(this, downloadInfo, callback))
    }

    // Builds the InfoContent for a content item on the calling thread. It may fetch again, read
    // recording events and bookmarks, and update a recording's watched flag. It returns a Result
    // with no data in the DVR case and a Throwable before start.
    fun loadInfoContent(
        content: Content,
        deliveryId: String?,
        scope: ExtendedInfoContract.Scope?
    ): Result<*, InfoContent> {
        if (!started) {
            return Result(Throwable(), null)
        }
        // Replaced on every load, so the episode and PIN checks apply to the content loaded last.
        activeParentalControl = SeriesEpisodeParentalControlOverride(parentalControl, content)

        val genre = content.genre
        val parentGenres = ArrayList<Genre>()
        // Walks up to the root genre. genreNames then holds the root and the genre itself. For
        // example, Drama under Fiction under Movies gives [Movies, Drama], a root genre gives
        // [genre], and no genre gives an empty list.
        var parentGenre = genre?.parent
        while (parentGenre != null) {
            parentGenres.add(parentGenre)
            parentGenre = parentGenre.parent
        }
        val genreNames = listOfNotNull(parentGenres.lastOrNull(), genre)

        // A requested delivery is searched for in order: the embedded deliveries, a second fetch
        // with that id, the recording events, then the scope's default. A series without an id has
        // no delivery, and anything else uses the scope's default.
        val delivery: ContentDelivery? = if (deliveryId != null) {
            (content.deliveries as List<ContentDelivery>?)?.firstOrNull { it.deliveryId == deliveryId }
                ?: (fetchFullContent(content.contentId, deliveryId)?.deliveries as List<ContentDelivery>?)?.firstOrNull { it.deliveryId == deliveryId }
                ?: contentRecordingEventsUseCase.getEventsForContent(content).firstOrNull { it?.deliveryId == deliveryId }
                ?: findDeliveryToShow(content, scope)
        } else if (content.type == Content.Type.SERIES) {
            null
        } else {
            findDeliveryToShow(content, scope)
        }

        // A DVR request for a delivery that cannot be found returns a result with no value, which
        // onContentLoaded shows as a load error.
        if (delivery == null && !deliveryId.isNullOrEmpty() && scope == ExtendedInfoContract.Scope.DVR) {
            launch { view?.showRecordingUnavailable() }
            return Result(null, null)
        }

        // A requested scope wins. Otherwise an event delivery means BROADCAST, a VODProgramme
        // means VOD, and any other or null delivery means VOD only when shouldAddRentButton holds.
        // So a series with no delivery and a VOD delivery opens in VOD.
        val infoScope = scope ?: if (delivery is Event || delivery !is VODProgramme && !shouldAddRentButton(content)) {
            ExtendedInfoContract.Scope.BROADCAST
        } else {
            ExtendedInfoContract.Scope.VOD
        }

        val vods = vodsUseCase.buildVods(content.deliveries as List<ContentDelivery>?)
        // The VOD is matched to the resolved delivery by deliveryId.
        val vod = vods.vods.firstOrNull { it.vodProgramme.deliveryId == delivery?.deliveryId }

        val infoEvent = if (delivery is Event) GetEventUseCase.createInfoEvent(content, delivery) else null
        // The shown event comes first, then recording events, then delivery events that have a
        // channel. distinctBy keeps the first entry for each deliveryId, so the shown event wins
        // over duplicates.
        val events: List<InfoEvent> = if (infoEvent != null) {
            val deliveryEvents = ArrayList<InfoEvent>()
            (content.deliveries as List<ContentDelivery>?)?.forEach { contentDelivery ->
                if (contentDelivery is Event) {
                    val event = GetEventUseCase.createInfoEvent(content, contentDelivery)
                    if (event.channel != null) {
                        deliveryEvents.add(event)
                    }
                }
            }
            val recordingEvents = contentRecordingEventsUseCase.getEventsForContent(content).filterIsInstance<Event>()
                .map { GetEventUseCase.createInfoEvent(content, it) }
            (listOf(infoEvent) + (recordingEvents + deliveryEvents)).distinctBy { it.event.deliveryId }
        } else {
            emptyList()
        }

        // A series merges the subscriptions of every core service. A VOD uses the VOD
        // subscriptions. Anything else gets an empty Subscriptions.
        val subscriptions: Subscriptions? = if (content.type == Content.Type.SERIES) {
            Subscriptions().also { seriesSubscriptions ->
                (content.coreServices as List<CoreService>?)?.forEach { service ->
                    seriesSubscriptions.merge(vodsUseCase.buildSubscriptions(service))
                }
            }
        } else if (vod != null) {
            vods.subscriptions
        } else {
            null
        }
        val infoSubscriptions = subscriptions ?: Subscriptions()

        var seriesBookmark: SeriesBookmark? = null
        var bookmark: Bookmark? = null
        if (infoScope == ExtendedInfoContract.Scope.VOD) {
            if (content.type == Content.Type.SERIES) {
                seriesBookmark = seriesBookmarkUseCase.bookmarkRepository.getSeriesBookmark(
                    content.seriesId,
                    BookmarkRepository.SeriesBookmarkScope.VOD,
                    null
                )
            } else {
                val vodDeliveryId = vod?.vodProgramme?.deliveryId
                // Any failure to read bookmarks is treated as no bookmark.
                val vodBookmarks = try {
                    vodBookmarkUseCase.bookmarkRepository.findBookmarksByContent(vodDeliveryId, content.contentId)
                } catch (e: Throwable) {
                    null
                }
                bookmark = vodBookmarks?.firstOrNull()
            }
        } else if (infoScope == ExtendedInfoContract.Scope.BROADCAST || infoScope == ExtendedInfoContract.Scope.DVR) {
            val recordingId = infoEvent?.recording?.recordingId
            val recordingBookmarks = recordingBookmarkUseCase.bookmarkRepository.getBookmarksByContentAndRecording(
                recordingId.toString(),
                content.contentId
            )
            bookmark = recordingBookmarks?.firstOrNull()
            // Finding a recording bookmark also marks an unwatched recording as watched and saves
            // it, so a load can change repository state. A null watched flag is left as it is.
            if (bookmark != null) {
                val recording = infoEvent?.recording
                if (recording != null && recording.watched == false) {
                    recording.watched = true
                    (AndroidIrisInterface.recordingRepository as RecordingRepository).updateRecording(recording as Recording)
                }
            }
        }

        val infoContent = InfoContent(
            content, infoEvent, vod, events, vods, infoSubscriptions, genreNames, infoScope, bookmark,
            seriesBookmark
        )
        return Result(null, infoContent)
    }

    // Resets the play buttons before setting the watch button, so whichever call comes last
    // decides the watch state.
    fun showWatchButton(enabled: Boolean, live: Boolean, action: () -> Unit) {
        view?.resetPlayButtons()
        view?.setWatchButton(enabled, live, action)
    }

    // Reads lastInfoContent, so it may only run after loadVODContent. It derives the state of this
    // content's download from the manager and updates every download control.
    fun refreshDownloadButtons() {
        val available = lastInfoContent.vods.availability == VODS.Availability.AVAILABLE
        val canRent = lastInfoContent.vods.purchasedProducts.isEmpty() &&
            lastInfoContent.vods.products.isNotEmpty() && available
        val canSubscribe = lastInfoContent.vods.subscriptions.active.isEmpty() &&
            lastInfoContent.vods.subscriptions.inactive.isNotEmpty() && available

        // A downloadable programme that matches the bookmark is preferred alone. Otherwise all
        // downloadable programmes are offered.
        val bookmarkedProgramme = lastInfoContent.vods.vodProgrammes.firstOrNull { programme ->
            programme.deliveryId == lastInfoContent.bookmark?.onDemandId &&
                (programme.products as List<Product>).any { it.isDownloadable }
        }
        val downloadableProgrammes: List<VODProgramme> = if (bookmarkedProgramme != null) {
            listOf(bookmarkedProgramme)
        } else {
            lastInfoContent.vods.vodProgrammes.filter { programme -> (programme.products as List<Product>).any { it.isDownloadable } }
        }

        val contentId = lastInfoContent.content.contentId
        val downloadInfo = downloadManager.getDownloadInfo(contentId)
        val active = downloadInfo != null && downloadManager.isActive(downloadInfo.downloadId)
        // paused implies active, and active implies downloadInfo is non-null, which the !! relies
        // on.
        val paused = active && downloadManager.isPaused(downloadInfo!!.downloadId)
        val completed = downloadInfo != null && downloadManager.isCompleted(downloadInfo.downloadId)
        val removable = active || completed
        val queued = downloadInfo != null && downloadManager.isQueued(downloadInfo.downloadId)
        val downloading = downloadInfo != null && downloadManager.isDownloading(downloadInfo.downloadId)
        val pending = downloadInfo != null && downloadManager.isPending(downloadInfo.downloadId)
        val resuming = downloadInfo != null && downloadManager.isResuming(downloadInfo.downloadId)
        // Queued, downloading, pending and resuming all count as in progress.
        val inProgress = queued || downloading || pending || resuming
        val failed = downloadInfo != null && downloadManager.isFailed(downloadInfo.downloadId)

        val hasDownloadable = lastInfoContent.vods.vods.any { infoVod ->
            (infoVod.vodProgramme.products as List<Product>).any { it.isDownloadable }
        }
        // A download is offered for downloadable products with the DNP_AVAILABLE feature, which
        // defaults to false, when there is no download yet or the previous one failed.
        val canDownload = hasDownloadable && userFeaturesUseCase.hasFeature("DNP_AVAILABLE", false) &&
            (downloadInfo == null || failed)

        view?.setDownloadButton(
            ExtendedInfoPresenterRefreshDownloadButtonsClosure(this, downloadableProgrammes, canSubscribe, canRent),
            canDownload
        )
        view?.showDownloadPaused(paused)
        view?.showDownloaded(completed)
        view?.setPlayDownloadButton(ExtendedInfoPresenterRefreshDownloadButtonsClosure2(downloadInfo, this), completed)
        view?.showDownloadProgress(
            inProgress,
            downloadInfo,
            ExtendedInfoPresenterRefreshDownloadButtonsClosure3(downloadInfo, this)
        )
        view?.setRemoveDownloadButton(ExtendedInfoPresenterRefreshDownloadButtonsClosure4(downloadInfo, this), removable)
    }
}
