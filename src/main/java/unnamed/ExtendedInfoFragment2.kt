/*
 * Shows a detail screen for one piece of content: it binds the inflated layout into an
 * ExtendedInfoViews holder and builds an ExtendedInfoPresenter from service-locator dependencies,
 * passing itself as the ExtendedInfoContract view. The presenter is created in onViewCreated,
 * started through load in onStart and torn down in onStop. The public update and show methods
 * write into viewBinding and return early once the view is gone. Downloads pass through
 * loadContent, which checks location permission, location services and country detection in turn.
 * Scroll events drive toolbar opacity and the toolbar title.
 */
package unnamed

import tv.mirada.iris.uiframework.presenter.ExtendedInfoContract
import tv.mirada.iris.domain.playback.ProvisioningUseCase
import tv.mirada.iris.screens.recordings.RecordingHelperView
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Recording
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.talletia.iptvclient.android.idmnc.R
import kotlin.NoWhenBranchMatchedException
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.screens.extendedinfo.likethis.LikeThisView
import tv.mirada.iris.screens.extendedinfo.series.EpisodesView
import tv.mirada.iris.uiframework.screen.view.ExtendedInfoDetailsView
import tv.mirada.iris.uiframework.screen.view.ExtendedInfoMoreInfoView
import tv.mirada.iris.uiframework.view.FadingLayout
import tv.mirada.iris.uiframework.view.IrisProgressBar

/**
 * Implements the view contract together with scroll, player, location and permission listener
 * interfaces, so this one instance is registered with the view tree observer, the location helper
 * and the permission manager at different lifecycle points; each registration has a matching
 * removal in onStop or onDestroyView.
 */
open class ExtendedInfoFragment2(
    layout: Int
) : Fragment(layout),
    ExtendedInfoContract,
    ViewTreeObserver.OnScrollChangedListener,
    ScopeProvider,
    PlayerListener,
    LocationListener,
    PermissionListener {

    /**
     * The no-argument constructor inflates the default extended info layout; a subclass passing
     * another layout must still provide every required ID checked in onCreateView.
     */
    constructor() : this(R.layout.extended_info_view_layout)

    /**
     * Resolved on first access through recordingHelper, so the provider runs only when location
     * work or view teardown first needs it; onDestroyView always touches it.
     */
    val recordingHelperHolder: Lazy<LocationHelper> = lazy(ExtendedInfoDependencies.recordingHelperProvider)

    /**
     * Every use casts the value to PermissionManagerImpl, so the provider must supply that
     * implementation or the cast throws ClassCastException as early as onStart.
     */
    val wishlistHolder: Lazy<PermissionManager> = lazy(ExtendedInfoDependencies.permissionManagerProvider)

    /**
     * Bound to the main looper, so posted tasks run on the UI thread;
     * removeCallbacksAndMessages(null) clears every pending post on this handler, which belongs to
     * this fragment alone.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    val recordingHelper: LocationHelper
        get() = recordingHelperHolder.value

    /**
     * True when any fragment of the host activity is a HostFragment whose child is a full or mini
     * player. With no activity the chain yields null, falls back to -1 and reports false.
     */
    val isPlayerShowing: Boolean
        get() {
            val index = activity
                ?.supportFragmentManager
                ?.fragments
                ?.indexOfFirst {
                    it is HostFragment &&
                            (it.childFragment is PlayerFragment || it.childFragment is MiniPlayerFragment)
                } ?: -1
            return index >= 0
        }

    var toolbarHost: ToolbarHost? = null
    var presenter: ExtendedInfoPresenter? = null
    var contentId: String? = null
    var deliveryId: String? = null
    var scope: ExtendedInfoScope? = null
    /**
     * The lateinit fields below throw UninitializedPropertyAccessException if read before
     * assignment: recordingHelperView is set in onViewCreated, provisioningUseCase in loadContent
     * after its permission check, and the two download fields must be assigned before loadContent
     * reaches its confirmation branch.
     */
    lateinit var recordingHelperView: RecordingHelperView
    lateinit var provisioningUseCase: ProvisioningUseCase
    lateinit var lastDeliveriesToDownload: List<Delivery>
    lateinit var lastInfoToDownload: DownloadInfo
    /**
     * Holds the delayed country-detection fallback posted by loadContent; onDestroyView clears the
     * handler only when this is non-null.
     */
    var pendingRefresh: DelayedTask? = null
    /**
     * Cleared in onStop; startPlayback and sendScreenEvent send no analytics while it is null.
     */
    var deliveryState: DeliveryState? = null
    /**
     * Non-null only between onCreateView and onDestroyView, which is why every update method
     * starts with a null-safe access and returns when the view is gone.
     */
    var viewBinding: ExtendedInfoViews? = null

    /**
     * Final, so subclasses keep this order: the scroll listener is attached, presenter.load runs
     * with the ids and scope onViewCreated read from the arguments, and the fragment joins the
     * permission listeners, checking first so repeated starts never add it twice.
     */
    final override fun onStart() {
        super.onStart()
        view?.viewTreeObserver?.addOnScrollChangedListener(this)
        presenter?.load(contentId, deliveryId, scope)
        val manager = wishlistHolder.value as PermissionManagerImpl
        if (!manager.listeners.contains(this)) {
            manager.listeners.add(this)
        }
    }

    /**
     * Reverses onStart: the presenter's location guard leaves its monitor, the presenter's handler
     * drops all queued callbacks, pending work is cancelled, the presenter leaves the event bus
     * and is marked not started, so the next onStart begins from a clean state.
     */
    override fun onStop() {
        super.onStop()
        presenter?.let { presenter ->
            val guard = presenter.locationGuard
            guard.monitor.unregister(guard)
            presenter.handler.removeCallbacksAndMessages(null)
            presenter.cancelPending()
            presenter.eventBus.unregister(presenter)
            presenter.isStarted = false
        }
        (wishlistHolder.value as PermissionManagerImpl).listeners.remove(this)
        view?.viewTreeObserver?.removeOnScrollChangedListener(this)
        deliveryState = null
    }

    /**
     * Binds the layout by hand. missingId is advanced to each required ID just before it is looked
     * up, so when a lookup returns null the nested ifs fall through and the exception at the end
     * names exactly that ID; if episodesView is absent, the message reports R.id.episodesView even
     * though every earlier view was found.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Applies the orientation setting to the host activity before the layout is inflated.
        activity?.let { OrientationUtils.apply(it, 1) }
        // Fragment inflates the layout passed to the constructor; a null result is returned as is
        // and skips binding.
        val view = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        // Inline view binding: every required view must be present, optional ones may be missing
        var missingId = R.id.affinityTitleLayout
        val affinityView = ViewFinder.find(R.id.affinityTitleLayout, view)
        if (affinityView != null) {
            val affinityTitleLayout = AffinityTitleBinding.bind(affinityView)
            ViewFinder.find(R.id.backgroundImage, view) as ImageView?
            ViewFinder.find(R.id.buttonsBarrier, view) as Barrier?
            ViewFinder.find(R.id.buttonsGuideline, view)
            missingId = R.id.buttonsView
            val buttonsRoot = ViewFinder.find(R.id.buttonsView, view)
            if (buttonsRoot != null) {
                val buttonsView = ButtonsViewBinding.bind(buttonsRoot)
                missingId = io.evdezo.R.id.container
                val containerView = ViewFinder.find(io.evdezo.R.id.container, view) as ConstraintLayout?
                if (containerView != null) {
                    ViewFinder.find(R.id.contentImage, view) as ImageView?
                    ViewFinder.find(R.id.contentImageContainer, view) as FadingLayout?
                    missingId = R.id.deliveryInfoLayout
                    val deliveryRoot = ViewFinder.find(R.id.deliveryInfoLayout, view)
                    if (deliveryRoot != null) {
                        val deliveryInfoLayout = DeliveryInfoBinding.bind(deliveryRoot)
                        ViewFinder.find(R.id.descriptionBarrier, view) as Barrier?
                        missingId = R.id.descriptionText
                        val descriptionText = ViewFinder.find(R.id.descriptionText, view) as TextView?
                        if (descriptionText != null) {
                            missingId = R.id.detailsView
                            val detailsView = ViewFinder.find(R.id.detailsView, view) as ExtendedInfoDetailsView?
                            if (detailsView != null) {
                                missingId = R.id.downloadTitleLayout
                                val downloadRoot = ViewFinder.find(R.id.downloadTitleLayout, view)
                                if (downloadRoot != null) {
                                    val downloadTitleLayout = TitleStatusBinding.bindDownload(downloadRoot)
                                    missingId = R.id.episodesView
                                    val episodesView = ViewFinder.find(R.id.episodesView, view) as EpisodesView?
                                    if (episodesView != null) {
                                        ViewFinder.find(R.id.imageGuideline, view)
                                        missingId = R.id.likeThisView
                                        val likeThisView = ViewFinder.find(R.id.likeThisView, view) as LikeThisView?
                                        if (likeThisView != null) {
                                            missingId = R.id.loadingView
                                            val loadingView = ViewFinder.find(R.id.loadingView, view)
                                            if (loadingView != null) {
                                                missingId = R.id.moreInfoView
                                                val moreInfoView =
                                                    ViewFinder.find(R.id.moreInfoView, view) as ExtendedInfoMoreInfoView?
                                                if (moreInfoView != null) {
                                                    missingId = R.id.recordingTitleLayout
                                                    val recordingRoot = ViewFinder.find(R.id.recordingTitleLayout, view)
                                                    if (recordingRoot != null) {
                                                        val recordingTitleLayout =
                                                            TitleStatusBinding.bindRecording(recordingRoot)
                                                        missingId = io.evdezo.R.id.scrollView
                                                        val scrollView =
                                                            ViewFinder.find(io.evdezo.R.id.scrollView, view) as NestedScrollView?
                                                        if (scrollView != null) {
                                                            ViewFinder.find(R.id.titleImageBarrier, view) as Barrier?
                                                            missingId = R.id.titleLayout
                                                            val titleRoot = ViewFinder.find(R.id.titleLayout, view)
                                                            if (titleRoot != null) {
                                                                val titleLayout = TitleLayoutBinding.bind(titleRoot)
                                                                // The root is cast to FrameLayout, so a layout whose
                                                                // root is another type fails here with
                                                                // ClassCastException even though every required
                                                                // child was found.
                                                                view as FrameLayout
                                                                // Reached only when all fourteen required views were
                                                                // found, so every property passed to the holder is
                                                                // non-null.
                                                                viewBinding = ExtendedInfoViews(
                                                                    affinityTitleLayout,
                                                                    buttonsView,
                                                                    containerView,
                                                                    deliveryInfoLayout,
                                                                    descriptionText,
                                                                    detailsView,
                                                                    downloadTitleLayout,
                                                                    episodesView,
                                                                    likeThisView,
                                                                    loadingView,
                                                                    moreInfoView,
                                                                    recordingTitleLayout,
                                                                    scrollView,
                                                                    titleLayout
                                                                )
                                                                return view
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever a required lookup failed; missingId still holds the ID that was being
        // checked at that point.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Builds the presenter's dependencies, then reads the navigation arguments, styles the toolbar
     * and shows the loading view. onStart runs after this, so presenter, contentId, deliveryId and
     * scope are set before presenter.load is first called.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Created first because recordingActions below receives it; its status callback holds a
        // reference back to this fragment.
        recordingHelperView = RecordingHelperView(this)
            .apply {
                statusCallback = StatusCallback(this@ExtendedInfoFragment2, 2)
            }

        // This lookup and imageConfig below both use !!, so a missing registry entry or image
        // config throws NullPointerException while the view is being created.
        val extendedInfoModule = AppServices.featureRegistry().modules[FeatureKeys.extendedInfo]!!
        // Coroutines launched in the view lifecycle scope are cancelled when the view is
        // destroyed, not when the fragment is.
        val viewLifecycleScope = viewLifecycleOwner.lifecycleScope
        val helperView = recordingHelperView
        val router = ExtendedInfoRouter(this)
        val environment = AppServices.environment()
        val contentAccess = ContentAccessUseCase(ServiceLocator.contentService(), ServiceLocator.userService, 0)
        val constantProvider = ConstantProvider(24)
        val recordingUseCase = RecordingUseCase(ServiceLocator.recordingRepository, 1)
        val purchaseUseCase = CombinedUseCase(
            RepositoryAdapter(PlayableResolver(StreamResolver())),
            ServiceLocator.purchaseRepository,
            RepositoryAdapter(ServiceLocator.purchaseRepository)
        )
        val catalogRepository = ServiceLocator.catalogRepository
        val catalogUseCase = ServiceUseCase(catalogRepository)
        val catalogActions = CatalogUseCase(catalogRepository)
        val catalogActionsSecondary = CatalogUseCase(catalogRepository)
        val contentUseCase = ServiceUseCase(ServiceLocator.contentService())
        val contentAccessSecondary =
            ContentAccessUseCase(ServiceLocator.contentService(), ServiceLocator.userService, 2)
        val purchaseServiceUseCase = ServiceUseCase(ServiceLocator.purchaseRepository)
        val userUseCase = ServiceUseCase.createUserUseCase()
        val deviceUseCase = ServiceUseCase.createDeviceUseCase()
        val combinedUseCase = ServiceUseCase.createCombinedUseCase()
        val accountUseCase = ServiceUseCase.createAccountUseCase()
        val localState = LocalStateUseCase()
        // Receives the helper view created above along with several recording, device and download
        // use cases, each built here with its own repositories.
        val recordingActions = RecordingActions(
            helperView,
            AppServices.environment(),
            CombinedUseCase(ServiceLocator.recordingRepository, ServiceLocator.deviceRepository),
            ServiceLocator.deviceRepository,
            CombinedUseCase(
                ServiceLocator.recordingRepository,
                ServiceUseCase.createDownloadsUseCase(),
                ServiceLocator.deviceRepository
            ),
            RecordingUseCase(ServiceLocator.recordingRepository, 0),
            ServiceUseCase.createDownloadsUseCase(),
            RecordingUseCase(ServiceLocator.recordingRepository, 2),
            DeviceUseCase(ServiceLocator.deviceRepository, 2)
        )
        val voucherService = CompositeService(ServiceLocator.vouchersRepository, ServiceLocator.userService)
        val imageConfig = AppServices.imageConfig!!
        val parentalControl = ServiceLocator.parentalControl
        val authUseCase = ServiceUseCase.createAuthUseCase()
        val tracker = ServiceLocator.eventTracker
        val trackingFirst = TrackingUseCase(tracker)
        val trackingSecond = TrackingUseCase(tracker)
        val trackingThird = TrackingUseCase(tracker)
        val trackingFourth = TrackingUseCase(tracker)
        val wishlistService = ServiceUseCase.createNamedService("WishlistService")
        val profileService = ServiceUseCase.createNamedService("ProfileService")
        val featureEnabled = FeatureToggles.current().isEnabled()
        val configUseCase = ConfigUseCase(AppServices.remoteConfig, 2)
        val contentUseCaseSecondary = ServiceUseCase.createContentUseCase()
        val catalogAdapter = RepositoryAdapter(ServiceUseCase.createCatalogUseCase())
        val sessionManager = AppServices.sessionManager()
        val recommendationUseCase = ServiceUseCase(ServiceLocator.personalRecommendationRepository)
        val recommendationAdapter = RepositoryAdapter(ServiceLocator.personalRecommendationRepository)
        val authService = CompositeService(ServiceUseCase.createAuthUseCase(), extendedInfoModule)
        // Argument order must match the presenter constructor exactly; several arguments share a
        // type, such as the four TrackingUseCase instances and the two CatalogUseCase and
        // ContentAccessUseCase instances, so a swap would still compile.
        presenter = ExtendedInfoPresenter(
            this,
            viewLifecycleScope,
            router,
            environment,
            contentAccess,
            constantProvider,
            recordingUseCase,
            purchaseUseCase,
            catalogUseCase,
            catalogActions,
            catalogActionsSecondary,
            contentUseCase,
            contentAccessSecondary,
            purchaseServiceUseCase,
            userUseCase,
            deviceUseCase,
            combinedUseCase,
            accountUseCase,
            localState,
            recordingActions,
            voucherService,
            imageConfig,
            parentalControl,
            authUseCase,
            trackingFirst,
            trackingSecond,
            trackingThird,
            trackingFourth,
            wishlistService,
            profileService,
            featureEnabled,
            configUseCase,
            contentUseCaseSecondary,
            catalogAdapter,
            sessionManager,
            recommendationUseCase,
            recommendationAdapter,
            authService
        )

        // Read after the presenter exists but before onStart; saveContentIds writes the same keys
        // back, so a recreated view picks up the last saved ids. A scope argument of another type
        // becomes null through the safe cast.
        contentId = arguments?.getString("EXTENDED_INFO_CONTENT_EXTRA")
        deliveryId = arguments?.getString("EXTENDED_INFO_DELIVERY_ID_EXTRA")
        scope = arguments?.getSerializable("EXTENDED_INFO_SCOPE_EXTRA") as? ExtendedInfoScope

        // Styling is applied only when a host is found; the design flag follows landscape
        // orientation, and the cast assumes any host found is a HostFragment.
        val host = ToolbarHosts.find(this)
        toolbarHost = host
        if (host != null) {
            val isNewDesign = UiUtils.isLandscape()
            val hostFragment = host as HostFragment
            hostFragment.isNewToolbarDesign = isNewDesign
            hostFragment.applyToolbarStyle()
        }

        // The loading view stays up until setLoadingState(false) is called; in the code here
        // loadContent does that when it has to wait for a country code.
        setLoadingState(true)

        viewBinding
            ?.moreInfoView
            ?.setGetElementsRecordingIconUseCase(ServiceUseCase.getElementsRecordingIconUseCase())
    }

    /**
     * Shows either the loading view or the content container, never both; with no binding nothing
     * changes.
     */
    fun setLoadingState(isLoading: Boolean) {
        viewBinding?.let { binding ->
            ViewUtils.setVisible(binding.loadingView, isLoading)
            ViewUtils.setVisible(binding.container, !isLoading)
        }
    }

    /**
     * The location listener is removed before the binding is dropped, and pending handler posts
     * are cleared only when a delayed refresh was recorded. After this, update methods see a null
     * binding and return early.
     */
    override fun onDestroyView() {
        recordingHelper.removeListener(this)
        pendingRefresh?.let {
            mainHandler.removeCallbacksAndMessages(null)
        }
        viewBinding = null
        super.onDestroyView()
    }

    /**
     * Gates a download in order: location permission, provisioning setup, location services, then
     * country detection. A failed gate makes a request and returns; the permission-result and
     * country-change callbacks call this method again, so the checks rerun from the top rather
     * than resume.
     */
    fun loadContent() {
        val permissionHolder = wishlistHolder
        if (!(permissionHolder.value as PermissionManagerImpl).isGranted(Permission.LOCATION)) {
            (permissionHolder.value as PermissionManagerImpl).request(Permission.LOCATION)
            return
        }

        // Built anew on each call that passes the permission gate, replacing any earlier instance;
        // startPlayback relies on it for streams that are not CLEAR.
        val source = ProvisioningSource(ApplicationActivity.appComponent.provisioningService, this)
        provisioningUseCase = ProvisioningUseCase(ApplicationActivity.appComponent.licenseService, source)
        if (!recordingHelper.isLocationEnabled()) {
            recordingHelper.requestLocation(requireContext())
            return
        }
        val helper = recordingHelper
        // Starts the helper only once; later calls reuse the running instance.
        if (!helper.isStarted) {
            helper.start()
        }
        val countryCode = helper.countryCode
        // With a known country, the download deletion confirmation opens with the last deliveries,
        // download info and country code. With an empty code, the screen leaves loading state,
        // listens for a country change and posts a fallback task.
        if (countryCode.isNotEmpty()) {
            val deliveries = lastDeliveriesToDownload
            val info = lastInfoToDownload
            UiHelpers.confirmDownloadDeletion(
                requireContext(),
                deliveries,
                ConfirmCallback(12, this, info, countryCode)
            )
        } else {
            setLoadingState(false)
            // Guarded against duplicates because loadContent can run several times while the code
            // is still empty.
            val listeners = recordingHelper.listeners
            if (!listeners.contains(this)) {
                listeners.add(this)
            }
            val task = DelayedTask(this, countryCode, 21)
            pendingRefresh = task
            // Runs after 5000 ms; if onCountryChanged fires first it clears all posts on
            // mainHandler, so this task no longer runs.
            mainHandler.postDelayed(task, 5000L)
        }
    }

    /**
     * Posts to the activity's UI thread; with no activity attached nothing is posted.
     */
    fun refreshOnUiThread() {
        activity?.runOnUiThread(FragmentRunnable(this, 1))
    }

    /**
     * Stops listening and clears the posted fallback before calling loadContent again, so the
     * five-second task cannot fire after a country arrived.
     */
    final override fun onCountryChanged(countryCode: String) {
        recordingHelper.removeListener(this)
        mainHandler.removeCallbacksAndMessages(null)
        scheduleRefreshLater()
        loadContent()
    }

    /**
     * Acts only while the presenter's location monitor is inactive: it then stops listening, drops
     * pending posts and schedules a refresh. With no presenter nothing happens.
     */
    override fun onLocationError() {
        val presenter = presenter
        if (presenter != null && !presenter.locationGuard.monitor.isActive()) {
            recordingHelper.removeListener(this)
            mainHandler.removeCallbacksAndMessages(null)
            scheduleRefreshLater()
        }
    }

    /**
     * On phones the toolbar fades in over 64 dp of scrolling that starts after the first 52 dp: at
     * density 2, scrollY 168 px gives (168 − 104) / 128 = 0.5, anything below 104 px clamps to 0
     * and anything above 232 px to 1. Tablets always get full opacity.
     */
    override fun onScrollChanged() {
        if (isResumed && isVisible) {
            if (UiUtils.isTablet()) {
                updateToolbarTitle(1.0f)
            } else {
                val scrollView = viewBinding?.scrollView ?: return
                val offset = scrollView.scrollY.toFloat() - ViewUtils.dpToPxFloat(52, resources)
                updateToolbarTitle(
                    (offset / ViewUtils.dpToPxFloat(64, resources)).coerceIn(
                        0.0f,
                        1.0f
                    )
                )
            }
        }
    }

    /**
     * Sets toolbar opacity, then moves the title into the toolbar once the on-screen title has
     * scrolled out. The series title is tracked when visible, otherwise the plain title;
     * getLocalVisibleRect returns false once no part of the view is on screen, which is when the
     * toolbar gets the text, and any visible part clears it.
     */
    open fun updateToolbarTitle(alpha: Float) {
        toolbarHost?.let { (it as HostFragment).toolbar?.setOpacity(alpha) }

        val title = viewBinding?.titleLayout ?: return
        var titleView = title.seriesTitle as TextView
        if (titleView.visibility != View.VISIBLE) {
            titleView = title.title as TextView
        }
        if (titleView.getLocalVisibleRect(Rect())) {
            toolbarHost?.let { (it as HostFragment).toolbar?.setCustomTitle(null) }
        } else {
            toolbarHost?.let { host ->
                val text = titleView.text?.toString()
                (host as HostFragment).toolbar?.setCustomTitle(text)
            }
        }
    }

    /**
     * Sends a start analytics event when content is known, reads the preferred quality with
     * HIGHEST as default, then resolves a stream profile. No profile schedules a refresh instead
     * of playing. Provisioning uses the lateinit use case, so loadContent must have passed its
     * permission gate first.
     */
    fun startPlayback(
        playable: Playable,
        startPlayback: StartPlaybackCallback
    ) {
        deliveryState
            ?.content
            ?.let {
                Analytics.getInstance().send(PlaybackStartEvent(it, true, 3))
            }
        val maxBandwidth = AppServices.preferences()
            .getString(
                "dnpSharedPreferences",
                "defaultVideoQualityPreference",
                "HIGHEST"
            )!!

        val profile = StreamResolver.resolve(playable)
        if (profile != null) {
            val drm = profile.drm
            // The CLEAR branch skips provisioning and calls the playback callback at once with the
            // stream type as a string; other DRM types go through provisioning, whose callback
            // carries the quality and profile.
            if (drm == DrmType.CLEAR) {
                val type = profile.streamType.toString()
                startPlayback.invoke(
                    "",
                    maxBandwidth,
                    type,
                    drm
                )
            } else {
                provisioningUseCase.provision(
                    ProvisioningMode.DEFAULT,
                    ProvisioningCallback(this, startPlayback, maxBandwidth, profile),
                    playable,
                    false
                )
            }
        } else {
            scheduleRefreshLater()
        }
    }

    /**
     * Runs its runnable through UiUtils.runIfAdded, so nothing happens once the fragment is
     * detached; scheduleRefresh below differs only in the variant number passed to
     * FragmentRunnable.
     */
    fun scheduleRefreshLater() {
        UiUtils.runIfAdded(this, FragmentRunnable(this, 0))
    }

    fun scheduleRefresh() {
        UiUtils.runIfAdded(this, FragmentRunnable(this, 2))
    }

    /**
     * Reports the new quality only when it differs from the old one; otherwise actualQuality is
     * null and falls into the else branch. So SD to HD sends 2, HD to SD sends 1, and HD to HD
     * sends 3 like any unmatched value. Nothing is sent without current content.
     */
    fun sendScreenEvent(
        oldQuality: VideoQuality?,
        newQuality: VideoQuality?
    ) {
        val content = deliveryState?.content
            ?: return
        val actualQuality = newQuality
            .takeIf { it != oldQuality }
        val factor = when (actualQuality) {
            VideoQuality.SD -> 1
            VideoQuality.HD -> 2
            else -> 3
        }

        Analytics.getInstance().send(QualityChangeEvent(content, factor))
    }

    override fun onContentEvent(
        payload: ContentPayload,
        contentData: ContentData
    ) {
    }

    override fun onPlaybackStopped() {
    }

    override fun onProgress(playable: Playable, position: Long) {
    }

    /**
     * Keeps fields and fragment arguments in step so onViewCreated reads the same ids if the view
     * is recreated. A null delivery clears both ids; without arguments only the fields change.
     */
    fun saveContentIds(data: Delivery?) {
        this.deliveryId = data?.id
        this.contentId = data?.content
            ?.id
        arguments?.putString(
            "EXTENDED_INFO_CONTENT_EXTRA",
            contentId
        )
        arguments?.putString(
            "EXTENDED_INFO_DELIVERY_ID_EXTRA",
            deliveryId
        )
    }

    /**
     * Gives a scope tied to the view's lifecycle; before onCreateView or after onDestroyView the
     * live data holds null and a fallback scope is returned.
     */
    fun obtainScope(): ScopeProvider {
        val owner = viewLifecycleOwnerLiveData.value
        return if (owner != null) UiUtils.scopeOf(owner.lifecycle) else FallbackScope(4)
    }

    // region messages | dialogs

    fun showVouchersPopup(
        voucher: Voucher,
        requestFunction: VoucherRequest
    ) {
        // The tag lookup stops a second popup from stacking on one already shown; the voucher
        // request action runs before the dialog is shown. Without an activity nothing happens.
        activity?.let { activity ->
            if (activity.supportFragmentManager.findFragmentByTag("vouchers-popup") != null) {
                return
            }
            val dialog = VouchersDialog()
            dialog.voucher = voucher
            DeferredAction(27, requestFunction).invoke()
            dialog.show(
                activity.supportFragmentManager,
                "vouchers-popup"
            )
        }
    }

    /**
     * Wraps the optional action and hands it to ActivityFlows with the current activity; a
     * detached fragment skips it.
     */
    fun launchActivityAction(action: (() -> Unit)?) {
        activity?.let { activity ->
            ActivityFlows.launch(activity, CallbackAction(action))
        }
    }

    /**
     * Title and message resource ids are turned into strings, with null staying null; the layout
     * value is passed through unchanged and the cancel callback is wired to the positive button.
     */
    fun showErrorDialog(
        layout: Int?,
        title: Int?,
        message: Int?,
        cancelClick: (() -> Unit)?
    ) {
        val context = requireContext()
        val titleText = title
            ?.let { requireContext().getString(it) }
        val messageText = message
            ?.let { requireContext().getString(it) }
        val listener = DialogClickListener(5, cancelClick)
        UiHelpers.showErrorAlert(context, layout, messageText, titleText, positiveClick = listener)
    }

    /**
     * Inflates the dialog layout and checks both required text views with the same missingId
     * scheme as onCreateView, throwing if one is missing. The dialog is marked non-cancelable;
     * accept runs the callback, cancel gets a listener with no action.
     */
    fun showNoEpisodesDialog(callback: (() -> Unit)?) {
        val titleText = getString(R.string.extended_info_no_episodes_left_title)
        val messageText = getString(R.string.extended_info_no_episodes_left_message)
        val primaryBtnText = R.string.GENERIC_ACCEPT
        val secondaryBtnText = R.string.GENERIC_CANCEL
        val view = requireActivity().layoutInflater.inflate(R.layout.no_more_episodes_dialog, null, false)
        var missingId = R.id.no_more_episodes_message
        val messageView = ViewFinder.find(R.id.no_more_episodes_message, view) as TextView?
        if (messageView != null) {
            missingId = R.id.no_more_episodes_title
            val titleView = ViewFinder.find(R.id.no_more_episodes_title, view) as TextView?
            if (titleView != null) {
                // The inflated root must be a LinearLayout or this cast throws.
                val layout = view as LinearLayout
                titleView.text = titleText
                messageView.text = messageText
                val builder = DialogBuilder(requireContext())
                builder.setView(layout)
                builder.params.cancelable = false
                builder.setPositiveButton(primaryBtnText, DialogClickListener(6, callback))
                builder.setNegativeButton(secondaryBtnText, DialogClickListener(7, null))
                val dialog = builder.create()
                UiHelpers.styleDialog(dialog)
                dialog.show()
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun showDisabledOptionError() {
        // Shows the disabled-option message under the error title with a single accept button.
        val message = getString(R.string.IRIS_ERROR_DISABLED_OPTION)

        UiHelpers.showAlert(
            requireActivity(),
            R.string.alert_dialog_error_title,
            null,
            message,
            R.string.GENERIC_ACCEPT,
            DialogListener(10),
            null,
            null
        )
    }

    /**
     * The three ids go into showErrorDialog's layout, title and message slots as named, so the
     * warning-title id travels in the layout position.
     */
    fun showTvodNotEnabledError() {
        showErrorDialog(
            layout = R.string.alert_dialog_warning_title,
            title = R.string.iris_error_tvod_purchases_not_enabled,
            message = R.string.iris_error_watch_not_rented_error_code,
            cancelClick = null
        )
    }

    /**
     * Wrapped in runIfAdded so the dialog is only attempted while the fragment is attached.
     */
    fun showUnableToPlayDialog(
        type: PlaybackErrorType,
        userMessage: String,
        errorMessageIds: List<String>
    ) {
        UiUtils.runIfAdded(this, UnableToPlayAction(type, userMessage, 10, errorMessageIds, this))
    }

    /**
     * Each product becomes a PurchaseOption carrying the purchase type; the selection handler
     * receives the type and the rent flag.
     */
    fun showPurchaseDialog(
        type: PurchaseType,
        details: ArrayList<Product>,
        isRent: Boolean
    ) {
        val purchaseDetails = details
            .map { PurchaseOption(it, type) }

        UiHelpers.showProductListDialog(
            context,
            purchaseDetails,
            R.string.purchase_product_list_dialog,
            PurchaseSelection(this, type, isRent)
        )
    }

    /**
     * The title is sized to 20 dp by an AbsoluteSizeSpan over its full length, and the dialog is
     * set non-cancelable. Both buttons get listeners even when their callbacks are null.
     */
    fun showMessageDialog(
        title: String,
        message: String,
        primaryBtnText: Int? = R.string.popup_ok,
        primaryBtnClick: (() -> Unit)? = null,
        secondaryBtnText: Int? = null,
        secondaryBtnClick: (() -> Unit)? = null
    ) {
        val spannableTitle = SpannableString(title)
        spannableTitle.setSpan(AbsoluteSizeSpan(20, true), 0, title.length, 33)
        UiHelpers.showStyledDialog(
            requireContext(),
            spannableTitle,
            message,
            primaryBtnText,
            DialogClickListener(3, primaryBtnClick),
            secondaryBtnText,
            DialogClickListener(4, secondaryBtnClick)
        ).setCancelable(false)
    }

    // endregion

    // region permissions

    final override fun onLocationPermissionResult(result: Permission) {
        // Only a LOCATION result calls loadContent, which checks the grant again from its first
        // gate; other results are ignored.
        when (result) {
            Permission.LOCATION -> loadContent()
            else -> {}
        }
    }

    final override fun onLocationPermissionGranted(permission: Permission) {
        // For LOCATION the helper's location settings screen is shown; other permissions are
        // ignored.
        when (permission) {
            Permission.LOCATION ->
                recordingHelper.showLocationSettings(requireContext())
            else -> {}
        }
    }

    // endregion

    // region update ui

    open fun collapseDescription() {
        // Limits the description to 3 lines on tablets and 4 elsewhere; in landscape it also gets
        // a zero height, which ConstraintLayout treats as sized by constraints. Once laid out, a
        // landscape box too short for all lines drops maxLines to what fits, capped at 4: height
        // 150 px with lineHeight 40 px gives 3.
        val description = viewBinding?.descriptionText ?: return
        description.maxLines = if (UiUtils.isTablet()) 3 else 4
        if (UiUtils.isLandscape()) {
            val params = description.layoutParams as ConstraintLayout.LayoutParams
            params.height = 0
            params.k = R.id.imageGuideline
            description.layoutParams = params
        }
        // Before layout, or with a layout pending, lineCount and height are not final, so a
        // layout-change listener is attached instead of measuring now.
        if (description.isLaidOut && !description.isLayoutRequested) {
            if (UiUtils.isLandscape()) {
                val lineCount = description.lineCount
                if (description.lineHeight * lineCount > description.height) {
                    description.maxLines = Math.min(4, description.height / description.lineHeight)
                }
            }
            // When text is cut, a vertical gradient runs from the text color to the color
            // ColorTools.withAlpha derives with 45 over the 35 dp above the last visible line's
            // bottom. With 4 lines of 40 px it ends at 160 px and, at density 2, starts at 90 px;
            // CLAMP keeps lines above full and below faded.
            if (description.maxLines < description.lineCount) {
                // Fade out the last visible lines of the collapsed text
                val fadeEnd = description.maxLines.toFloat() * description.lineHeight
                val fadedColor = ColorTools.withAlpha(description.currentTextColor, 45)
                val fadeStart = fadeEnd - ViewUtils.dpToPx(35, description.resources)
                description.paint.shader = LinearGradient(
                    0.0f,
                    fadeStart,
                    0.0f,
                    fadeEnd,
                    description.currentTextColor,
                    fadedColor,
                    Shader.TileMode.CLAMP
                )
            } else {
                description.paint.shader = null
            }
        } else {
            description.addOnLayoutChangeListener(RelayoutListener(description, 2))
        }
    }

    open fun expandDescription() {
        // Undoes collapseDescription: unlimited lines, no fade shader, wrap-content height, and
        // the layout field collapse set in landscape is reset to -1.
        val description = viewBinding?.descriptionText ?: return
        description.maxLines = Int.MAX_VALUE
        description.paint.shader = null
        val params = description.layoutParams as ConstraintLayout.LayoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.k = -1
        description.layoutParams = params
    }

    fun updatePlayableAvailability(status: Int) {
        // Meant for status 1, 2 or 3: status 1 shows the unavailable text, 2 leaves the message
        // null so the warning hides, and 3 shows the not-available-on-device text. Visibility
        // follows whether the final text is blank.
        val deliveryView = viewBinding?.deliveryInfoLayout ?: return
        var message: String? = null
        if (status == 0) {
            throw NullPointerException()
        }
        when (status - 1) {
            0 -> message = context?.getString(R.string.device_info_unavailable)
            1 -> {}
            2 -> message = context?.getString(R.string.device_info_not_available_device)
            else -> throw NoWhenBranchMatchedException()
        }
        val warning = deliveryView.availabilityText
        warning.text = message
        ViewUtils.setVisible(warning, !warning.text.isNullOrBlank())
    }

    fun updateBookmark(bookmark: Bookmark?, progress: Int?) {
        // The bookmark view is visible only for a bookmark whose position is above 0, yet any
        // non-null bookmark is still bound, with 0 for a missing position or progress; a bookmark
        // at position 0 is bound but stays hidden.
        val bookmarkPosition = bookmark?.position()
        val bookmarkView = viewBinding
            ?.deliveryInfoLayout
            ?.bookmarkView

        if (bookmarkView != null) {
            ViewUtils.setVisible(
                bookmarkView,
                bookmark != null &&
                        bookmarkPosition != null &&
                        bookmarkPosition > 0
            )
        }

        bookmark ?: return
        viewBinding
            ?.deliveryInfoLayout
            ?.bookmarkView
            ?.bind(bookmarkPosition ?: 0, progress ?: 0, null, false)
    }

    fun updateDeliveryInfo(deliveryInfo: DeliveryDetails?) {
        // Shown when the details carry a recording or a catch-up. Content comes from the
        // recording's delivery first, then the catch-up's; the last bind flag is true only for a
        // catch-up without a recording. Episodes are set only on this path, so null details leave
        // the list as it was.
        val binding = viewBinding ?: return
        val delivery = binding.deliveryInfoLayout
        val bookmarkView = delivery.bookmarkView
        ViewUtils.setVisible(
            bookmarkView,
            deliveryInfo?.recording != null || deliveryInfo?.catchUp != null
        )
        if (deliveryInfo == null || !ViewUtils.isVisible(bookmarkView)) {
            return
        }
        val recording = deliveryInfo.recording
        val content = recording?.delivery?.content
            ?: deliveryInfo.catchUp?.delivery?.content
        bookmarkView.bind(
            recording?.bookmarkPosition() ?: 0,
            content?.duration ?: 0,
            UiHelpers.bookmarkDescription(content, context),
            deliveryInfo.recording == null && deliveryInfo.catchUp != null
        )
        binding.episodesView.setDeliveries(deliveryInfo.deliveries)
    }

    fun updateEventInfo(content: Event?) {
        // The event view is hidden for null content. The header checks past, future, then live or
        // ongoing; expiration text exists only for past events with a catch-up end time, and
        // progress only for live ones. A live event puts the channel name on the playing label and
        // hides the future label; other events do the reverse.
        var channelName: String? = null
        val eventView = viewBinding
            ?.deliveryInfoLayout
            ?.eventView
        if (eventView != null) {
            ViewUtils.setVisible(eventView, content != null)
        }

        content ?: return

        val headerText = when {
            content.isPast() -> getString(R.string.extendedinfo_past_event_header)
            content.isFuture() -> getString(R.string.extendedinfo_future_event_header)
            content.isLive() || content.isOngoing() ->
                getString(R.string.extendedinfo_live_event_header)
            else -> null
        }

        val catchUpEndTime = if (content.isPast()) content.catchUpEndTime else null
        val expirationRemainingText = if (catchUpEndTime != null) {
            UiHelpers.formattedExpirationRemaining(context, catchUpEndTime)
        } else {
            ""
        }
        val date = UiHelpers.formatEventDate(context, content)
        val progress = if (content.isLive()) content.progress() else null
        // The view is looked up again after the text work; with no binding the method returns
        // before writing anything.
        val view = viewBinding
            ?.deliveryInfoLayout
            ?.eventView
            ?: return
        channelName = content.channel()?.name
        val bind = view.binding
        (bind.headerText as TextView).text = headerText
        (bind.dateText as TextView).text = date
        val progressBar = bind.progress as IrisProgressBar
        ViewUtils.setVisible(progressBar, progress != null)
        val expiration = bind.expirationText
        expiration.text = expirationRemainingText
        ViewUtils.setVisible(expiration, expirationRemainingText.isNotEmpty())
        if (progress != null) {
            progressBar.setProgress(progress)
            val playing = bind.playingChannelName as TextView
            playing.text = channelName
            ViewUtils.setVisible(playing, true)
            ViewUtils.setVisible(bind.futureChannelName as TextView, false)
        } else {
            val future = bind.futureChannelName as TextView
            future.text = channelName
            ViewUtils.setVisible(future, true)
            ViewUtils.setVisible(bind.playingChannelName as TextView, false)
        }
    }

    fun updateRecordingInfo(recording: Recording?, content: Content, scope: ExtendedInfoScope) {
        // Hides the recording block when there is no recording or the content is an older episode
        // than the series' last. Otherwise an icon is chosen with a variant that differs for the
        // RECORDINGS scope, and status and error texts come from the state and failureReason table
        // below.
        val layout = viewBinding?.recordingTitleLayout ?: return
        if (recording != null) {
            // Recordings of older episodes than the series' last one are not shown
            var isOlderEpisode = false
            // Missing numbers take defaults: episode 3 against last 5 is older and hidden; a
            // missing lastEpisodeNumber becomes -1 and hides nothing; a missing episode number
            // becomes 0 and is hidden whenever the last number is at least 1.
            if (recording is SeriesRecording && content.type == ContentType.EPISODE) {
                val episodeNumber = content.episodeNumber?.toInt() ?: 0
                if (episodeNumber < (recording.lastEpisodeNumber?.toInt() ?: -1)) {
                    isOlderEpisode = true
                }
            }
            if (!isOlderEpisode) {
                ViewUtils.setVisible(layout.root, true)
                val iconVariant = when (scope) {
                    ExtendedInfoScope.RECORDINGS -> 3
                    else -> 1
                }
                val icon = IconResolver.recordingIcon(recording, iconVariant)
                var statusText: String? = null
                val iconView = layout.recordingIcon as ImageView
                // An animated drawable starts as soon as it is set; the label then follows the
                // icon's visibility.
                if (icon != null) {
                    iconView.setImageResource(icon)
                    (iconView.drawable as? Animatable)?.start()
                }
                ViewUtils.setVisible(iconView, icon != null)
                val label = layout.recordingLabel as TextView
                ViewUtils.setVisible(label, iconView.visibility == View.VISIBLE)
                val context = requireContext()
                // hasFailures splits the same failureReason: with state 1 and reason 5, a positive
                // failureCount picks the ongoing no-signal pair and a zero count the not-started
                // no-signal pair. It also picks the fallback for unmatched reasons in states 2 and
                // 4.
                val hasFailures = (recording.failureCount?.toInt() ?: 0) > 0
                // Each pair is status text then error-code text, where null means no text. States
                // outside 0 to 4 give two nulls and hide both views. For state 2 with reason 0 the
                // status depends on isWatched: an unwatched recording gets the recorded-new
                // string.
                val (statusRes, errorRes) = when (recording.state) {
                    0 -> when (recording.failureReason) {
                        0 -> Pair(R.string.extended_info_scheduled_status, null)
                        7 -> Pair(
                            R.string.iris_warning_rec_scheduled_no_enough_space,
                            R.string.iris_warning_rec_scheduled_no_enough_space_code
                        )
                        8 -> Pair(
                            R.string.iris_warning_rec_scheduled_disk_error,
                            R.string.iris_warning_rec_scheduled_disk_error_code
                        )
                        9 -> Pair(
                            R.string.iris_warning_rec_scheduled_conflict,
                            R.string.iris_warning_rec_scheduled_conflict_code
                        )
                        else -> Pair(
                            R.string.iris_error_rec_scheduled_error,
                            R.string.iris_error_rec_scheduled_error_code
                        )
                    }
                    1 -> if (hasFailures) {
                        when (recording.failureReason) {
                            0 -> Pair(R.string.extended_info_recording_status, null)
                            1 -> Pair(
                                R.string.iris_warning_rec_ongoing_no_enough_data,
                                R.string.iris_warning_rec_ongoing_no_enough_data_code
                            )
                            11 -> Pair(
                                R.string.iris_warning_rec_ongoing_no_space,
                                R.string.iris_warning_rec_ongoing_no_space_code
                            )
                            4 -> Pair(
                                R.string.iris_warning_rec_ongoing_no_power,
                                R.string.iris_warning_rec_ongoing_no_power_code
                            )
                            5 -> Pair(
                                R.string.iris_warning_rec_ongoing_no_signal,
                                R.string.iris_warning_rec_ongoing_no_signal_code
                            )
                            6 -> Pair(
                                R.string.iris_warning_rec_ongoing_no_ca_access,
                                R.string.iris_warning_rec_ongoing_no_ca_access_code
                            )
                            7 -> Pair(
                                R.string.iris_warning_rec_ongoing_no_enough_space,
                                R.string.iris_warning_rec_ongoing_no_enough_space_code
                            )
                            8 -> Pair(
                                R.string.iris_warning_rec_ongoing_no_disk,
                                R.string.iris_warning_rec_ongoing_no_disk_code
                            )
                            9 -> Pair(
                                R.string.iris_warning_rec_ongoing_conflict,
                                R.string.iris_warning_rec_ongoing_conflict_code
                            )
                            else -> Pair(
                                R.string.iris_warning_rec_ongoing_error,
                                R.string.iris_warning_rec_ongoing_error_code
                            )
                        }
                    } else {
                        when (recording.failureReason) {
                            0 -> Pair(R.string.extended_info_recording_status, null)
                            11 -> Pair(
                                R.string.iris_warning_rec_not_started_no_space,
                                R.string.iris_warning_rec_not_started_no_space_code
                            )
                            5 -> Pair(
                                R.string.iris_warning_rec_not_started_no_signal,
                                R.string.iris_warning_rec_not_started_no_signal_code
                            )
                            6 -> Pair(
                                R.string.iris_warning_rec_not_started_no_ca_access,
                                R.string.iris_warning_rec_not_started_no_ca_access_code
                            )
                            8 -> Pair(
                                R.string.iris_warning_rec_not_started_no_disk,
                                R.string.iris_warning_rec_not_started_no_disk_code
                            )
                            9 -> Pair(
                                R.string.iris_warning_rec_not_started_conflict,
                                R.string.iris_warning_rec_not_started_conflict_code
                            )
                            else -> Pair(
                                R.string.iris_warning_rec_not_started_error,
                                R.string.iris_warning_rec_not_started_error_code
                            )
                        }
                    }
                    2 -> when (recording.failureReason) {
                        0 -> Pair(
                            if (!recording.isWatched) {
                                R.string.extended_info_recorded_new_status
                            } else {
                                R.string.extended_info_recorded_status
                            },
                            null
                        )
                        10 -> Pair(
                            R.string.iris_warning_recording_stopped_user,
                            R.string.iris_warning_recording_stopped_user_code
                        )
                        else -> if (hasFailures) {
                            Pair(
                                R.string.iris_warning_recording_unknown_error,
                                R.string.iris_warning_recording_unknown_error_code
                            )
                        } else {
                            Pair(
                                R.string.iris_error_rec_finished_error,
                                R.string.iris_error_rec_finished_error_code
                            )
                        }
                    }
                    3 -> when (recording.failureReason) {
                        1 -> Pair(
                            R.string.iris_error_rec_error_no_enough_data,
                            R.string.iris_error_rec_error_no_enough_data_code
                        )
                        4 -> Pair(
                            R.string.iris_error_recording_power_loss,
                            R.string.iris_error_recording_power_loss_code
                        )
                        5 -> Pair(
                            R.string.iris_error_recording_signal_loss,
                            R.string.iris_error_recording_signal_loss_code
                        )
                        6 -> Pair(
                            R.string.iris_error_recording_permissions_loss,
                            R.string.iris_error_recording_permissions_loss_code
                        )
                        7 -> Pair(
                            R.string.iris_error_recording_disk_error,
                            R.string.iris_error_recording_disk_error_code
                        )
                        8 -> Pair(
                            R.string.iris_error_recording_lack_disk_space,
                            R.string.iris_error_recording_lack_disk_space_code
                        )
                        9 -> Pair(
                            R.string.iris_error_recording_conflict,
                            R.string.iris_error_recording_conflict_code
                        )
                        10 -> Pair(
                            R.string.iris_error_recording_and_cancelled,
                            R.string.iris_error_recording_and_cancelled_code
                        )
                        11 -> Pair(
                            R.string.iris_error_rec_error_no_space,
                            R.string.iris_error_rec_error_no_space_code
                        )
                        else -> Pair(
                            R.string.iris_error_rec_error_error,
                            R.string.iris_error_rec_error_error_code
                        )
                    }
                    4 -> when (recording.failureReason) {
                        1 -> Pair(
                            R.string.iris_warning_rec_incomplete_no_enough_data,
                            R.string.iris_warning_rec_incomplete_no_enough_data_code
                        )
                        4 -> Pair(
                            R.string.iris_warning_recording_power_loss,
                            R.string.iris_warning_recording_power_loss_code
                        )
                        5 -> Pair(
                            R.string.iris_warning_recording_signal_loss,
                            R.string.iris_warning_recording_signal_loss_code
                        )
                        6 -> Pair(
                            R.string.iris_warning_recording_permissions_loss,
                            R.string.iris_warning_recording_permissions_loss_code
                        )
                        7 -> Pair(
                            R.string.iris_warning_recording_lack_disk_space,
                            R.string.iris_warning_recording_lack_disk_space_code
                        )
                        8 -> Pair(
                            R.string.iris_warning_recording_disk_error,
                            R.string.iris_warning_recording_disk_error_code
                        )
                        9 -> Pair(
                            R.string.iris_warning_recording_conflict,
                            R.string.iris_warning_recording_conflict_code
                        )
                        10 -> Pair(
                            R.string.iris_warning_rec_incomplete_cancelled,
                            R.string.iris_warning_rec_incomplete_cancelled_code
                        )
                        11 -> Pair(
                            R.string.iris_warning_recording_lack_disk_space_rec,
                            R.string.iris_warning_recording_lack_disk_space_rec_code
                        )
                        else -> if (hasFailures) {
                            Pair(
                                R.string.iris_error_rec_incomplete_error,
                                R.string.iris_error_rec_incomplete_error_code
                            )
                        } else {
                            Pair(
                                R.string.iris_warning_rec_incomplete_incomplete,
                                R.string.iris_warning_rec_incomplete_incomplete_code
                            )
                        }
                    }
                    else -> Pair<Int?, Int?>(null, null)
                }
                val errorText = errorRes?.let { context.getString(it) }
                if (statusRes != null) {
                    statusText = context.getString(statusRes)
                }
                val errorView = layout.recordingError as TextView
                errorView.text = errorText
                val statusView = layout.recordingStatus as TextView
                statusView.text = statusText
                // Both texts show only when an icon exists and the text is non-blank, so a
                // recording with no icon shows no status or error.
                ViewUtils.setVisible(errorView, icon != null && !errorView.text.isNullOrBlank())
                ViewUtils.setVisible(statusView, icon != null && !statusView.text.isNullOrBlank())
                return
            }
        }
        ViewUtils.setVisible(layout.root, false)
    }

    /**
     * Rebuilds both item lists on each call, removing old children first so repeated updates do
     * not stack items; items the mapper turns into null are skipped. Each sub-layout is visible
     * only if it ended up with children.
     */
    fun updateSubscriptions(
        subscriptions: List<*>,
        vod: List<*>,
        infoCheck: Boolean
    ) {
        val binding = viewBinding?.deliveryInfoLayout ?: return
        val subscriptionsView = binding.subscriptionsView
        // The outer view is visible when either input list is non-empty.
        ViewUtils.setVisible(
            subscriptionsView,
            subscriptions.isNotEmpty() || vod.isNotEmpty()
        )

        val itemsBinding = subscriptionsView.binding
        val subscribedLayout = itemsBinding.subscribedLayout as LinearLayout
        subscribedLayout.removeAllViews()
        subscriptions.asSequence()
            .mapNotNull(SubscriptionItemMapper(itemsBinding, 0))
            .forEach { metadata ->
                subscriptionsView.addItem(subscribedLayout, metadata)
            }

        val otherLayout = itemsBinding.otherLayout as LinearLayout
        otherLayout.removeAllViews()
        vod.asSequence()
            .mapNotNull(SubscriptionItemMapper(itemsBinding, 1))
            .forEach { metadata ->
                subscriptionsView.addItem(otherLayout, metadata)
            }

        ViewUtils.setVisible(subscribedLayout, subscribedLayout.childCount > 0)
        val checkIcon: View = itemsBinding.checkIcon as ImageView
        ViewUtils.setVisible(checkIcon, infoCheck)
        // The check icon is sized 14 by 14 after ViewUtils.toPx conversion and gets a right margin
        // of 4 when that conversion is non-null.
        val rightMargin: Int? = ViewUtils.toPx(4)
        val params = checkIcon.layoutParams as ViewGroup.MarginLayoutParams
        if (rightMargin != null) {
            params.rightMargin = rightMargin
        }
        val width = ViewUtils.toPx(14)
        val height = ViewUtils.toPx(14)
        checkIcon.layoutParams.width = width
        checkIcon.layoutParams.height = height
        ViewUtils.setVisible(otherLayout, otherLayout.childCount > 0)
        // The separator shows only when something sits above it, subscribed items or the check
        // icon, and other items sit below.
        ViewUtils.setVisible(
            itemsBinding.separatorView,
            (subscribedLayout.visibility == View.VISIBLE || checkIcon.visibility == View.VISIBLE) &&
                    otherLayout.visibility == View.VISIBLE
        )

        // The plural form follows the total item count: one subscription plus one VOD item select
        // the form for 2.
        itemsBinding.headerText.text = subscriptionsView.resources.getQuantityText(
            R.plurals.vod_subscriptions_header,
            vod.size + subscriptions.size
        )

        // The outer VOD section shows when either the subscriptions view or the product view is
        // visible.
        ViewUtils.setVisible(
            binding.vodLayout,
            subscriptionsView.visibility == View.VISIBLE ||
                    binding.productView.visibility == View.VISIBLE
        )
    }

    /**
     * Visibility, click handling and label are set together. Persistent with auto enrollment reads
     * removing, persistent alone saved, auto enrollment alone saving, neither save; the icon
     * depends only on persistent.
     */
    fun updateWishlistButton(
        on: Boolean,
        persistent: Boolean,
        autoEnrollment: Boolean,
        onClick: (() -> Unit)?
    ) {
        val buttons = viewBinding?.buttonsView ?: return
        val saveButton = buttons.saveButton
        ViewUtils.setVisible(saveButton, on)
        saveButton.setOnClickListener(WishlistClickListener(autoEnrollment, this, persistent, onClick))
        val text = when {
            persistent && autoEnrollment -> getString(R.string.extended_info_wishlist_removing)
            persistent -> getString(R.string.extended_info_wishlist_saved)
            autoEnrollment -> getString(R.string.extended_info_wishlist_saving)
            else -> getString(R.string.extended_info_wishlist_save)
        }
        buttons.saveLabel.text = text
        val icon = if (persistent) R.drawable.icon_ext_info_wishlist_saved else R.drawable.icon_ext_info_wishlist_add
        buttons.saveIcon.setImageResource(icon)
    }

    fun updateRentButton(
        rents: ArrayList<RentOption>,
        vouchers: List<Voucher>?,
        onClick: (() -> Unit)?,
        isVisible: Boolean
    ) {
        val rentButton = viewBinding?.buttonsView?.rentButton
        if (rentButton != null) {
            ViewUtils.setVisible(rentButton, isVisible)
        }

        // A hidden button keeps its earlier text and listener, since nothing past this point runs.
        if (!isVisible) return

        // The cheapest option is advertised on the button
        val price = if (vouchers != null) {
            // A non-null voucher list decides the price even if empty, falling back to 0.0;
            // otherwise the cheapest rent product is used. Rents priced 3.0 and 5.0 with no
            // vouchers advertise 3.0.
            vouchers.minByOrNull { it.price.toDouble() }
                ?.price
                ?.toDouble()
                ?: 0.0
        } else {
            rents.minByOrNull { it.product.price() }
                ?.product
                ?.price()
                ?: 0.0
        }
        val formattedPrice = ViewUtils.formatPrice(price, requireContext())
        // More than one rent option always picks the starting-from text, even with vouchers; a
        // single option uses the voucher text when vouchers exist, else the plain rent text.
        // Newlines in the text are turned into spaces before the price is highlighted.
        val buttonText = when {
            rents.size > 1 -> getString(
                R.string.extendedinfo_rent_since_text,
                formattedPrice
            )

            vouchers != null -> getString(
                R.string.extendedinfo_rent_with_voucher_button_text,
                formattedPrice
            )

            else -> getString(
                R.string.extendedinfo_rent_button_text,
                formattedPrice
            )
        }

        if (rentButton != null) {
            rentButton.text = ViewUtils.highlightPrice(buttonText.replace("\n", " "), formattedPrice)
        }

        rentButton?.setOnClickListener(ActionClickListener(8, onClick))
    }

    /**
     * The trailer, download, details, share and add-to-list updaters share one pattern: visibility
     * and click listener are set together, and the listener is attached even when the button is
     * hidden.
     */
    fun updateTrailerButton(
        onClick: (() -> Unit)?,
        isVisible: Boolean
    ) {
        val button = viewBinding?.buttonsView?.trailerButton ?: return
        ViewUtils.setVisible(button, isVisible)
        button.setOnClickListener(ActionClickListener(10, onClick))
    }

    /**
     * The label switches between the watch-live and watch texts, and the click listener receives
     * the same live flag.
     */
    fun updateWatchLiveButton(
        isVisible: Boolean,
        isLive: Boolean,
        onClick: (() -> Unit)?
    ) {
        val button = viewBinding?.buttonsView?.watchButton ?: return
        ViewUtils.setVisible(button, isVisible)
        button.setOnClickListener(WatchClickListener(onClick, isLive))
        button.setText(if (isLive) R.string.extended_info_watch_live_label else R.string.extended_info_watch_label)
    }

    fun updateDownloadButton(
        click: (() -> Unit)?,
        visibility: Boolean
    ) {
        val button = viewBinding?.buttonsView?.downloadButton ?: return
        ViewUtils.setVisible(button, visibility)
        button.setOnClickListener(ActionClickListener(12, click))
    }

    fun updateDetailsButton(
        onClick: (() -> Unit)?,
        isVisible: Boolean
    ) {
        val button = viewBinding?.buttonsView?.detailsButton ?: return
        ViewUtils.setVisible(button, isVisible)
        button.setOnClickListener(ActionClickListener(3, onClick))
    }

    fun updateShareButton(
        onClick: (() -> Unit)?,
        isVisible: Boolean
    ) {
        val button = viewBinding?.buttonsView?.shareButton ?: return
        ViewUtils.setVisible(button, isVisible)
        button.setOnClickListener(ActionClickListener(7, onClick))
    }

    fun updateAddToListLink(
        listener: (() -> Unit)?,
        isVisible: Boolean
    ) {
        val button = viewBinding?.buttonsView?.addToListButton ?: return
        ViewUtils.setVisible(button, isVisible)
        button.setOnClickListener(ActionClickListener(11, listener))
    }

    // endregion

    companion object {
        const val DEFAULT_STATE = 0
    }
}
