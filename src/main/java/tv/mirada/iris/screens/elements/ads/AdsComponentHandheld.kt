/*
 * Shows a page component of ad banners on handheld devices. An AdsPresenter feeds it, and it draws
 * the banners through a triptych pager with a row of indicator dots. bindComponent builds the
 * presenter and restores any saved position and playback time, then showNodes maps the presenter's
 * nodes into banners and setAds hands them to the adapter. Playback follows visibility: lifecycle,
 * window focus and scroll callbacks all run updateVisibility. That method measures the component
 * against its parent's visible area and tells the centered view holder to show, partly show or
 * hide. A shared activeInstance lets one component at a time act as the playing one, while
 * pendingPosition and pendingPlayback carry state between saving, restoring, item changes and the
 * next bind.
 */
package tv.mirada.iris.screens.elements.ads

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.player.MiniPlayerViewHandheldFactory
import tv.mirada.iris.android.androidcomponents.utility.LaunchContentHelper
import tv.mirada.iris.android.androidinterface.model.NetflixCell
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper
import tv.mirada.iris.android.televisa.databinding.AdsComponentBinding
import tv.mirada.iris.assembler.ElementsAssemblerImpl
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.TvAdsAnalyticsUseCaseImpl
import tv.mirada.iris.domain.VideoBannersConfigurationUseCase
import tv.mirada.iris.domain.profile.GetChannelPreferenceUseCase
import tv.mirada.iris.presenters.AdsContract
import tv.mirada.iris.presenters.AdsPresenter
import tv.mirada.iris.presenters.model.AdsModel
import tv.mirada.iris.presenters.model.ElementsNodeList
import tv.mirada.iris.screens.elements.ComponentViewHandheld
import tv.mirada.iris.uiframework.components.ads.AdViewHolder
import tv.mirada.iris.uiframework.components.ads.AdsAdapter
import tv.mirada.iris.uiframework.components.ads.AdsChannelController
import tv.mirada.iris.uiframework.components.ads.AdsMiniPlayerController
import tv.mirada.iris.uiframework.components.ads.AdsState
import tv.mirada.iris.uiframework.components.ads.BannerItem
import tv.mirada.iris.uiframework.components.pagecomponent.AdsComponent
import tv.mirada.iris.uiframework.components.pagecomponent.Component
import tv.mirada.iris.uiframework.utils.dpToPx
import tv.mirada.iris.uiframework.utils.dpToPxF
import tv.mirada.iris.uiframework.utils.dpToPxFloat
import tv.mirada.iris.uiframework.utils.getActivity
import tv.mirada.iris.uiframework.utils.isTablet
import tv.mirada.iris.uiframework.utils.setVisible
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface as IrisServices
import androidx.lifecycle.Lifecycle

class AdsComponentHandheld(context: Context):
    ComponentViewHandheld(context, null, 0, 0),
    AdsContract.View,
    ViewTreeObserver.OnScrollChangedListener {

    companion object {
        /**
         * Shared by every instance and names the component allowed to reach the SHOWING state.
         * updateVisibility claims it, and reset and onDetachedFromWindow clear it only when this
         * instance holds it.
         */
        var activeInstance: AdsComponentHandheld? = null
    }

    override var presenter: AdsPresenter? = null

    /**
     * The kind of banners this component shows (slider or inline), given by the factory.
     */
    var bannerType: BannerItem.Type = BannerItem.Type.SLIDER
    /**
     * Lifecycle of the hosting screen. updateVisibility and bindAds let ads play only while it is
     * at least RESUMED.
     */
    lateinit var attachedLifecycle: Lifecycle

    /**
     * On phones, applyItemOffsets pulls the first row up by this amount.
     */
    private val marginPx = 8.dpToPx(resources)
    private val itemSpacing: Float = 8.dpToPxF(resources)

    /**
     * Radius of the banner corners on devices that round them.
     */
    val cornerRadius: Float = dpToPxFloat(10, resources)

    val binding: AdsComponentBinding

    /**
     * Visibility of the dots row under the banners; the factory makes room for it while visible.
     */
    val indicatorVisibility: Int
        get() = binding.adsIndicator.visibility

    /**
     * Read from the layout params, so it is the declared height rather than a measured one.
     */
    val indicatorHeight: Int
        get() = binding.adsIndicator.layoutParams.height

    /**
     * Pager position waiting to be applied. Restoring, saveState or an item change sets it, and
     * setAds consumes it.
     */
    private var pendingPosition: Int? = null
    /**
     * Playback time waiting to be handed to the centered holder. Negative values are never stored,
     * and bindAds or updateVisibility clears it once applied.
     */
    private var pendingPlayback: Long? = null

    /**
     * Rebuilds the indicator dots, then gives the banners to the adapter and moves the pager. One
     * dot per banner is added only when there are at least two banners; with a single banner the
     * row is emptied yet still made visible.
     */
    private fun setAds(items: List<BannerItem>) {
            // Crear indicadores
            binding.adsIndicator.removeAllViews()
            val size:Int = items.size
            if (size > 1) {
                // Hay elementos
                0.until(size).forEach { index ->
                    binding.adsIndicator.apply {
                        // The first dot has no left margin, so the row starts flush, and each
                        // later dot is spaced by dotSpacing.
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
        adsAdapter.banners = items
        // A pending position of 0 or none falls back to items.size. For example, with 5 banners
        // and nothing pending the pager is set to 5, while a pending 3 is used as is. The pending
        // value is then consumed.
        val position = pendingPosition?.takeIf { it > 0 } ?: items.size
        binding.adsTriptych.position = position
        pendingPosition = null
        binding.adsIndicator.setVisible(items.isNotEmpty())
    }

    /**
     * Builds a fresh player controller for a banner each time the adapter asks, and passes the
     * scroll, configuration and analytics helpers.
     */
    internal val adsAdapter: AdsAdapter =
            AdsAdapter(
                controllerProvider = {
                    AdsMiniPlayerController(
                        MiniPlayerViewHandheldFactory(context.getActivity() as FragmentActivity),
                        AdsChannelController(
                            IrisServices.getParentalControl(),
                            UseCaseAssembler.createGetEpgEventsUseCase(),
                            IrisServices.getChannelService()!!,
                            GetChannelPreferenceUseCase(UseCaseAssembler.createActiveProfileUseCase())
                        )
                    )
                },
                // A banner whose time is up hands over to the next one.
                clickProvider = { binding.adsTriptych.scrollToNext() },
                bannersConfigUseCase = VideoBannersConfigurationUseCase(
                    IrisServices.getApplicationStatusHandler(),
                    IrisServices.networkMonitor!!,
                    IrisServices.getIrisDynamicConfigurationProvider()
                ),
                analyticsUseCase = TvAdsAnalyticsUseCaseImpl(
                    MetrixServiceWrapper.instance,
                    IrisServices.getIrisDynamicConfigurationProvider()
                ),
                // Banners launch their content on their own only while the page is resumed.
                visibilityProvider = { isResumed() }
            ).apply {
                // Tells the presenter which node is now selected, by pager position.
                onPageChange = { position -> presenter?.selectNode(position) }
            }

    // Scrolling visibility
    private val screenLocation = IntArray(2)
    /**
     * Reused on every scroll callback rather than allocated per call.
     */
    private val visibleRect = Rect()
    /**
     * Screen top of this component as last measured by updateVisibility. Another instance compares
     * against it through activeInstance.
     */
    private val verticalScreenPosition get() = screenLocation[1]


    init {
        binding = AdsComponentBinding.inflate(LayoutInflater.from(context), this, true)
        binding.adsTriptych.onItemChange = { newPosition ->
            if (adsAdapter.banners.isNotEmpty()) {
                // Stored so that saveState and the next setAds keep the banner the user moved to.
                pendingPosition = newPosition
                // The banner now in the center is started for the current visibility.
                bindAds()
            }
        }
        binding.adsTriptych.setItemMargins(8.dpToPx(resources))
    }

    override fun saveState(): Parcelable? {
        // Values already pending, such as ones restored but not yet applied, win over what the
        // pager reports, so a save before the next bind keeps them.
        pendingPosition = pendingPosition ?: binding.adsTriptych.position
        pendingPlayback = pendingPlayback ?: binding.adsTriptych.viewHolder?.getPlaybackPosition()?.takeUnless { it < 0L }
        // -1 stands for "none"; bindComponent drops negative values when it restores.
        return AdsState(pendingPosition ?: -1, pendingPlayback ?: -1L)
    }

    override fun reset() {
        super.reset()
        // Frees the pager's holders, gives up activeInstance if held and releases the presenter.
        // From then on isResumed returns false because presenter is null.
        binding.adsTriptych.releaseHolders()
        if (activeInstance == this) activeInstance = null
        presenter?.release()
        presenter = null
    }

    override fun bindComponent(
        component: Component,
        state: Parcelable?,
        position: Int
    ) {
        super.bindComponent(component, state, position)

        // Creating the presenter
        val launchContentView = LaunchContentHelper.View(context, lifecycle)
        val listener = componentListener
        val fragmentRef = fragmentRef
        // componentScope is made by super.bindComponent, so it is set here.
        val scope = componentScope!!
        presenter = ElementsAssemblerImpl().provideAdsPresenter(
            this,
            launchContentView,
            listener,
            fragmentRef,
            scope
        )

        // Recovering saved position from instance state
        (state as? AdsState)?.let { saved ->
            pendingPosition = saved.position.takeIf { it >= 0 }
            // Values saved as -1 for "none" become null, so restoring never passes on a negative
            // position or playback time.
            pendingPlayback = saved.playback.takeIf { it >= 0L }
        }
        // The dots stay hidden until setAds decides from the banner count.
        binding.adsIndicator.setVisible(false)
        // Binding to the data model
        val adsComponent = component as AdsComponent
        binding.adsTriptych.adapter = adsAdapter
        // Started last, after the adapter is attached and pending values are restored, so setAds
        // can place banners at the saved position when they arrive.
        presenter?.let { current ->
            current.start(AdsModel(adsComponent.id, adsComponent.serviceId, adsComponent.link))
        }
    }

    fun applyItemOffsets(outRect: Rect, edge: Int) {
        // Sets the top offset by edge. Edge 0 gets 0 on tablets or -marginPx on phones, and any
        // other edge gets 34 dp on tablets or 64 dp on phones, which is 192 px at a density of 3.
        outRect.top = if (edge == 0) if (isTablet()) 0 else -marginPx else (if (isTablet()) 34 else 64).dpToPx(resources)
    }

    override fun isResumed(): Boolean {
        // Returns false after reset, since presenter is then null, even while the lifecycle is
        // resumed.
        return lifecycle.isResumed && presenter != null
    }

    override fun pause() {
        super.pause()
        hideAds()
    }

    override fun resume() {
        super.resume()
        // Restarts the centered banner with any pending playback time.
        bindAds()
    }

    /**
     * Decides how the centered holder behaves. paintImages needs the component's vertical center
     * inside the parent's visible rect. startPlayback needs both its top and bottom inside that
     * rect, with the top allowed up to 20 dp above it. Both also need window focus and a resumed
     * lifecycle. Example: with a rect of 100..1100 px, 20 dp as 60 px, a top of 80 and a height of
     * 400, the top 80 and the bottom 480 both lie in 40..1100, so playback may start. The center
     * at 280 also paints images.
     */
    fun updateVisibility() {
        val pixelOffset = 20.dpToPx(resources)
        val componentScope = componentScope ?: return
        val parent = parent as? ViewGroup ?: return
        // Do not show ads if we are not resumed
        if (!attachedLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            hideAds()
            return
        }
        val adsModels = adsAdapter.banners
        if (adsModels.isEmpty()) {
            return
        }
        getLocationOnScreen(screenLocation)
        val centerPosition = screenLocation[1] + (height / 2)
        parent.getGlobalVisibleRect(visibleRect)
        // With no active instance, the visible top stands in for the owner's position.
        val oldVerticalScreenPosition = activeInstance?.verticalScreenPosition ?: visibleRect.top
        val paintImages = (centerPosition in visibleRect.top..visibleRect.bottom) && hasWindowFocus() && attachedLifecycle.currentState.isAtLeast(
            Lifecycle.State.RESUMED
        )
        val startPlayback = (screenLocation[1] in (visibleRect.top - pixelOffset)..visibleRect.bottom) &&
                ((screenLocation[1] + this.height) in (visibleRect.top - pixelOffset)..visibleRect.bottom) &&
                hasWindowFocus() &&
                attachedLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        var setActiveInstance = activeInstance == this
        // && binds tighter than ||. This component takes over when it can play and either no owner
        // exists, or the owner's last top lies above the visible area or at or below this
        // component's top. So the upper of two fully visible components wins.
        if (startPlayback && activeInstance == null || startPlayback && (oldVerticalScreenPosition < visibleRect.top || oldVerticalScreenPosition >= screenLocation[1])) {
            setActiveInstance = true
        }
        if (setActiveInstance) {
            activeInstance = this
        }
        binding.adsTriptych.viewHolder?.apply {
            // SHOWING goes only to the owner that can play, PARTIAL applies when just the center
            // is visible, and anything else is HIDDEN.
            val visibility =if (startPlayback && setActiveInstance) AdViewHolder.VisibilityState.SHOWING else if (paintImages) AdViewHolder.VisibilityState.PARTIAL else AdViewHolder.VisibilityState.HIDDEN
            onVisibilityChanged(componentScope, visibility)
            // The pending playback position is cleared once visibility has been applied to the
            // holder.
            pendingPlayback = null
        }
    }


    fun hideAds() {
        // Does nothing until bindComponent has created componentScope.
        val componentScope = componentScope ?: return
        binding.adsTriptych.viewHolder?.apply {
            onVisibilityChanged(componentScope, AdViewHolder.VisibilityState.HIDDEN)
        }
    }

    fun bindAds() {
        // attachedLifecycle is lateinit and must be set before any lifecycle or scroll callback,
        // or access throws.
        if (attachedLifecycle.currentState < Lifecycle.State.RESUMED) {
            hideAds()
        } else {
            binding.adsTriptych.viewHolder?.apply {
                // The pending playback position, if any, is handed over so a restored video
                // resumes, and is then cleared.
                activate(true, pendingPlayback)
            }
            pendingPlayback = null
            updateVisibility()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing before adding keeps a single registration of this listener on the observer.
        viewTreeObserver.removeOnScrollChangedListener(this)
        viewTreeObserver.addOnScrollChangedListener(this)
        updateVisibility()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideAds()
        // Gives up ownership so another component can become active.
        if (activeInstance == this) activeInstance = null
        viewTreeObserver.removeOnScrollChangedListener(this)
    }

    override fun onScrollChanged() {
        updateVisibility()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Losing focus fails the hasWindowFocus checks, which drops the banner to PARTIAL or
        // HIDDEN.
        updateVisibility()
    }

    override fun showNodes(elementsNodeList: ElementsNodeList) {
        // Maps the presenter's nodes into banners of this component's bannerType and replaces the
        // current set.
        @Suppress("UNCHECKED_CAST")
        setAds(dataModelMapper.mapBanners(elementsNodeList.nodes, false, bannerType) as List<BannerItem>)
    }

    /**
     * Netflix asset details have no receiver on handheld.
     */
    override fun sendAssetInfo(netflixInfo: NetflixCell) {
    }

}
