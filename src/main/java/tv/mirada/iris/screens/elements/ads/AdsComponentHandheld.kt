package tv.mirada.iris.screens.elements.ads

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import tv.mirada.iris.screens.elements.ComponentViewHandheld
import unnamed.AdsCallbacks
import unnamed.AdsComponentBinding
import unnamed.AdsComponentFactory
import unnamed.AdsDataSource
import unnamed.AdsPresenter
import unnamed.AdsRequest
import unnamed.BannerAdapter
import unnamed.BannerItem
import unnamed.BannerState
import unnamed.BannerVisibility
import unnamed.BridgeFactory
import unnamed.CardMapper
import unnamed.CardState
import unnamed.ChannelCardFactory
import unnamed.ChannelState
import unnamed.ComponentPresenter
import unnamed.DeliverySelector
import unnamed.Dependencies
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface as IrisServices
import unnamed.KtStore
import androidx.lifecycle.Lifecycle
import unnamed.NetflixCellHolder
import unnamed.NetflixRequest
import unnamed.PageLifecycle
import unnamed.PlayerSettings
import unnamed.SavedState
import unnamed.ServiceLocator
import unnamed.ServicePresenter
import unnamed.TvAdsAnalyticsUseCase
import unnamed.ViewUtils
import unnamed.dpToPx
import unnamed.dpToPxF
import unnamed.setVisible

class AdsComponentHandheld(context: Context):
    ComponentViewHandheld(context, null, 0, 0),
    NetflixCellHolder,
    ViewTreeObserver.OnScrollChangedListener {

    companion object {
        /**
         * At most one component is active at a time; updateVisibility in each instance decides
         * which one it is.
         */
        var activeInstance: AdsComponentHandheld? = null
    }

    private var presenter: AdsPresenter? = null

    private var mode = 0
    lateinit var pageLifecycle: PageLifecycle

    private val marginPx = 8.dpToPx(resources)
    private val itemSpacing: Float = 8.dpToPxF(resources)
    private var viewType = 1

    val binding: AdsComponentBinding

    private var pendingPosition: Int? = null
    private var pendingItemId: Long? = null

    private fun setAds(items: List<BannerItem>) {
            // Crear indicadores
            binding.adsIndicator.removeAllViews()
            val size:Int = items.size
            // Indicator dots are drawn only for two or more banners; for one banner the row stays
            // empty.
            if (size > 1) {
                // Hay elementos
                0.until(size).forEach { index ->
                    binding.adsIndicator.apply {
                        // The first dot has no leading margin, so spacing only separates dots.
                        val margin = if (index == 0) 0 else dotSpacing
                        val view = View(context).apply {
                            layoutParams = LinearLayout.LayoutParams(dotSize, dotSize).apply {
                                setMargins(margin, 0, 0, 0)
                            }
                            setBackgroundResource(R.drawable.indicator_circle)
                        }
                        addView(view)
                    }
                }
            }
        adapter.banners = items
        // A restored position of 0 or less is ignored and the list size is used instead, e.g. 3
        // banners start at position 3.
        val position = pendingPosition?.takeIf { it > 0 } ?: items.size
        binding.bannerTriptychView.position = position
        // The restored position is used once, so a later data update does not jump back to it.
        pendingPosition = null
        binding.adsIndicator.setVisible(items.isNotEmpty())
    }

    private val adapter: BannerAdapter =
            BannerAdapter(
                onClickBanner =  { bannerItem ->
                    pendingItemId = bannerItem.collection?.ID
                    presenter?.onNFPlayBanner(bannerItem)
                },
                onBannerViewed = {},
                deliverySelector = DeliverySelector(
                    IrisServices.applicationStatusHandler,
                    ServiceLocator.sessionManager,
                    IrisServices.getIrisDynamicConfigurationProvider()
                ),
                tvAnalyticsUseCase = TvAdsAnalyticsUseCase(
                    BridgeFactory.defaultBridge(),
                    IrisServices.getIrisDynamicConfigurationProvider()
                ),
                onTimerEnd = { banner ->
                    presenter?.onTimerEnd(banner)
                }
            )

    // Scrolling visibility
    private val screenLocation = IntArray(2)
    private val visibleRect = Rect()
    private val verticalScreenPosition get() = screenLocation[1]


    init {
        binding = AdsComponentBinding.inflate(LayoutInflater.from(context), this, true)
        binding.bannerTriptychView.setOnItemChange { oldPosition, newPosition ->
            if(oldPosition>-1) {
                pendingPosition = newPosition
            }
        }
        binding.bannerTriptychView.setItemMargins(8.dpToPx(resources))
    }

    override fun saveState(): Parcelable? {
        // A position or item id still pending from a restore is kept in preference to the live
        // view values, which may not be settled yet.
        pendingPosition = pendingPosition ?: binding.bannerTriptychView.position
        pendingItemId = pendingItemId ?: binding.bannerTriptychView.viewHolder?.currentItemId()?.toLong()?.takeUnless { it < 0L }
        // -1 stands for "none"; bindItem drops negative values when it restores.
        return SavedState(pendingPosition ?: -1, pendingItemId ?: -1L)
    }

    override fun destroy() {
        super.destroy()
        binding.bannerTriptychView.viewHolder?.unbind()
        presenter?.release()
        presenter = null
    }

    override fun bindItem(
        item: CardState,
        stateStorage: Parcelable?,
        mode: Int
    ) {
        super.bindItem(item, stateStorage, mode)
        this.mode = mode

        // Creating the presenter
        val componentFactory = AdsComponentFactory()
        val cardFactory = ChannelCardFactory(context, this)
        val listener = componentListener
        val fragmentRef = getFragmentRef()
        // componentScope must be set before bindItem runs, otherwise this throws.
        val scope = componentScope!!
        val autoplayEnabled = PlayerSettings.getInstance().isAutoplayEnabled()
        val dataSource = AdsDataSource(
            KtStore(),
            ServiceLocator.clock,
            if (autoplayEnabled) this else null,
            NetflixRequest(IrisServices.getNetflixService(), 26),
            AdsCallbacks(this, 0),
            IrisServices.getBackgroundTasksService()
        )
        val adsPresenter = AdsPresenter(
            this,
            listener,
            AdsComponentFactory.scopeProvider(scope),
            KtStore(),
            AdsComponentFactory.imageLoader(this, BridgeFactory()),
            Dependencies(
                NetflixRequest(IrisServices.getNetflixService(), 25),
                IrisServices.getBackgroundTasksService()
            ),
            fragmentRef?.get()?.isResumed == true,
            Dependencies(
                componentFactory.playerHolder(this, fragmentRef, cardFactory),
                TvAdsAnalyticsUseCase(
                    BridgeFactory.defaultBridge(),
                    IrisServices.getIrisDynamicConfigurationProvider()
                )
            ),
            dataSource,
            ServicePresenter(
                ServiceLocator.createDeliverySelector(),
                ServiceLocator.accountService(),
                IrisServices.getParentalControl(),
                IrisServices.config.accountPresenter,
                ServiceLocator.profileInfo
            ),
            IrisServices.getBackgroundTasksService(),
            ServiceLocator.factoryWithoutImage(),
            ServiceLocator.profileInfo
        )
        // The timer callback is wired after the presenter exists, because the data source is built
        // first and passed into it.
        dataSource.onTriggerTimer = { adsPresenter.onTimerEnd(it) }
        presenter = adsPresenter

        // Recovering saved position from instance state
        (stateStorage as? SavedState)?.let { state ->
            pendingPosition = state.position.takeIf { it >= 0 }
            pendingItemId = state.itemId.takeIf { it >= 0L }
        }
        binding.adsIndicator.setVisible(false)
        // Binding to the data model
        val cardState = item as BannerState
        // A banner change can alter what is visible, so visibility is worked out again.
        adapter.onBannerChanged = { _, _ ->
            updateVisibility()
        }
        binding.bannerTriptychView.setAdapter(adapter)
        presenter?.let { current ->
            current.request = AdsRequest(id = item.getId(), adsSlot = cardState.adsSlot, sku = cardState.sku)
            // The profile listener is registered before load so profile changes during loading are
            // received.
            current.profileInfo?.listeners?.add(current.profileListener)
            current.load()
        }
    }

    override fun getPresenter(): ComponentPresenter? {
        return presenter
    }

    override fun applyItemOffsets(outRect: Rect, edge: Int) {
        // The first edge pulls the view up by the margin on phones only; other edges get 34dp on
        // tablets and 64dp on phones.
        outRect.top = if (edge == 0) if (ViewUtils.isTablet()) 0 else -marginPx else (if (ViewUtils.isTablet()) 34 else 64).dpToPx(resources)
    }

    override fun isResumed(): Boolean {
        // A released presenter counts as not resumed even if the lifecycle is.
        return lifecycle.isResumed && presenter != null
    }

    override fun pause() {
        super.pause()
        hideAds()
    }

    override fun resume() {
        super.resume()
        bindAds()
    }

    fun updateVisibility() {
        val pixelOffset = 20.dpToPx(resources)
        val componentScope = componentScope ?: return
        val parent = parent as? ViewGroup ?: return
        // Do not show ads if we are not resumed
        if (!pageLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            hideAds()
            return
        }
        val adsModels = adapter.banners
        // With no banners, visibility and the active instance are left unchanged.
        if (adsModels.isEmpty()) {
            return
        }
        getLocationOnScreen(screenLocation)
        val centerPosition = screenLocation[1] + (height / 2)
        parent.getGlobalVisibleRect(visibleRect)
        // With no active instance this falls back to the visible top, and the takeover check then
        // passes whenever playback may start.
        val oldVerticalScreenPosition = activeInstance?.verticalScreenPosition ?: visibleRect.top
        val paintImages = (centerPosition in visibleRect.top..visibleRect.bottom) && hasWindowFocus() && pageLifecycle.currentState.isAtLeast(
            Lifecycle.State.RESUMED
        )
        // Playback starts only when both the top and bottom edges lie within the parent's visible
        // rect, with a 20dp allowance above the top, so a banner that is partly cut off never
        // plays.
        val startPlayback = (screenLocation[1] in (visibleRect.top - pixelOffset)..visibleRect.bottom) &&
                ((screenLocation[1] + this.height) in (visibleRect.top - pixelOffset)..visibleRect.bottom) &&
                hasWindowFocus() &&
                pageLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        var setActiveInstance = activeInstance == this
        // This instance takes over playback when none is active, or when the active one has
        // scrolled above the visible top or sits at or below this one, so the highest fully
        // visible banner wins.
        if (startPlayback && activeInstance == null || startPlayback && (oldVerticalScreenPosition < visibleRect.top || oldVerticalScreenPosition >= screenLocation[1])) {
            setActiveInstance = true
        }
        if (setActiveInstance) {
            activeInstance = this
        }
        binding.bannerTriptychView.viewHolder?.apply {
            // SHOWING needs both full visibility and being the active instance; if only the
            // vertical centre is visible the images are still painted as PARTIAL.
            val visibility =if (startPlayback && setActiveInstance) BannerVisibility.SHOWING else if (paintImages) BannerVisibility.PARTIAL else BannerVisibility.HIDDEN
            applyVisibility(componentScope, visibility)
            // The pending item id is cleared once visibility has been applied to the holder.
            pendingItemId = null
        }
    }


    fun hideAds() {
        val componentScope = componentScope ?: return
        binding.bannerTriptychView.viewHolder?.apply {
            applyVisibility(componentScope, BannerVisibility.HIDDEN)
        }
    }

    fun bindAds() {
        // pageLifecycle is lateinit and must be set before any lifecycle or scroll callback, or
        // access throws.
        if (pageLifecycle.currentState < Lifecycle.State.RESUMED) {
            hideAds()
        } else {
            binding.bannerTriptychView.viewHolder?.apply {
                // The pending item id, if any, is bound so a restored item is shown, and is then
                // cleared.
                bind(pendingItemId)
            }
            pendingItemId = null
            updateVisibility()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is removed before it is added so repeated attaches never register it twice.
        viewTreeObserver.removeOnScrollChangedListener(this)
        viewTreeObserver.addOnScrollChangedListener(this)
        updateVisibility()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Banners are hidden when the view leaves the window, since scroll callbacks no longer
        // arrive.
        hideAds()
        viewTreeObserver.removeOnScrollChangedListener(this)
    }

    override fun onScrollChanged() {
        updateVisibility()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        updateVisibility()
    }

    fun updateAds(channelState: ChannelState) {
        setAds((dataModelMapper as CardMapper).map(channelState.elements, mode == 0, viewType))
    }

}
