/*
 * Builds the handheld views for a page's components and picks the view type that each component
 * data object needs. getComponentType turns a component into a ComponentType from its class and
 * its ads, menu or image type. createComponentView then maps that ComponentType to one of the
 * create methods. Each create method builds a view in a themed or plain context of the parent,
 * sets RecyclerView layout params and calls setup with a LifecycleHolder plus the mapper, listener
 * and fragment reference held by the factory. The strip and multistrip builders also size their
 * horizontal list from the screen width, list padding and image type and attach the caller's
 * optional RecycledViewPool, while the ads builder sizes banners from the screen width and device
 * class.
 */
package tv.mirada.iris.screens.elements

import android.util.Size
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import java.security.InvalidParameterException
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidcomponents.utility.calculateMaxAllowedCellWidthForImageType
import tv.mirada.iris.presenters.ComponentListener
import tv.mirada.iris.screens.elements.ads.AdsComponentHandheld
import tv.mirada.iris.screens.elements.matrix.MatrixHandheldComponentView
import tv.mirada.iris.screens.elements.menu.MenuComponentHandheld
import tv.mirada.iris.screens.elements.multistrip.InBetweenMultistripsDecorator
import tv.mirada.iris.screens.elements.multistrip.MultistripAdapter
import tv.mirada.iris.screens.elements.multistrip.MultistripHandheldComponentView
import tv.mirada.iris.screens.elements.strip.StripAdapter
import tv.mirada.iris.screens.elements.strip.StripHandheldComponentView
import tv.mirada.iris.screens.elements.tabbar.TabBarHandheldComponentView
import tv.mirada.iris.screens.elements.template.TemplateHandheldComponentView
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.components.ads.BannerItem
import tv.mirada.iris.uiframework.components.pagecomponent.AdsComponent
import tv.mirada.iris.uiframework.components.pagecomponent.Component
import tv.mirada.iris.uiframework.components.pagecomponent.ComponentType
import tv.mirada.iris.uiframework.components.pagecomponent.HeaderComponent
import tv.mirada.iris.uiframework.components.pagecomponent.MatrixComponent
import tv.mirada.iris.uiframework.components.pagecomponent.MenuComponent
import tv.mirada.iris.uiframework.components.pagecomponent.MultistripComponent
import tv.mirada.iris.uiframework.components.pagecomponent.PageComponentsFactory
import tv.mirada.iris.uiframework.components.pagecomponent.StripComponent
import tv.mirada.iris.uiframework.components.pagecomponent.TabBarComponent
import tv.mirada.iris.uiframework.components.pagecomponent.TemplateComponent
import tv.mirada.iris.uiframework.utils.getScreenWidth
import tv.mirada.iris.uiframework.utils.isCompactHandheldDevice
import tv.mirada.iris.uiframework.utils.isPhablet
import tv.mirada.iris.uiframework.utils.toPixels
import tv.mirada.iris.uiframework.view.mappings.ElementsDataModelMapper
import unnamed.LifecycleHolder

/**
 * Holds the three values that every create method hands to the new view's setup call, and no other
 * state, so one instance can build any number of views. The fragment is held only through a
 * WeakReference.
 */
class PageComponentsFactoryImpl(
    val dataModelMapper: ElementsDataModelMapper,
    val fragmentRef: WeakReference<*>,
    val componentListener: ComponentListener
) : PageComponentsFactory {

    /**
     * Maps a ComponentType to a newly built view; cellPool is only forwarded to the strip and
     * multistrip builders. HEADER and HEADER_WITH_MENU throw UnsupportedOperationException, so a
     * HeaderComponent, which getComponentType maps to HEADER, cannot be built here. Any type not
     * listed falls to the else branch and becomes a SNAPSHOT strip.
     */
    override fun createComponentView(
        componentType: ComponentType,
        parent: ViewGroup,
        lifecycle: Lifecycle,
        cellPool: RecyclerView.RecycledViewPool?
    ): ComponentViewHandheld {
        return when (componentType) {
            ComponentType.HEADER -> throw UnsupportedOperationException("Header component not supported in handheld")
            ComponentType.HEADER_WITH_MENU -> throw UnsupportedOperationException("Header component not supported in handheld")
            // The BannerItem.Type passed here decides the height ratio and the side margins in
            // createAdsComponent.
            ComponentType.ADS_SLIDER -> createAdsComponent(parent, lifecycle, BannerItem.Type.SLIDER)
            ComponentType.ADS_INLINE -> createAdsComponent(parent, lifecycle, BannerItem.Type.INLINE)
            // ADS_FULL does not get a full-screen view: createAdsFullScreenComponent logs an error
            // and returns a SLIDER banner.
            ComponentType.ADS_FULL -> createAdsFullScreenComponent(parent, lifecycle)

            // All four menu types go to the same builder, each with its matching
            // MenuComponent.Type.
            ComponentType.MENU_MATRIX -> createMenuComponent(parent, lifecycle, MenuComponent.Type.MATRIX)
            ComponentType.MENU_STRIP -> createMenuComponent(parent, lifecycle, MenuComponent.Type.STRIP)
            ComponentType.MENU_MINIMAL -> createMenuComponent(parent, lifecycle, MenuComponent.Type.MINIMAL)
            ComponentType.MENU_TAB -> createMenuComponent(parent, lifecycle, MenuComponent.Type.TABS)

            ComponentType.MATRIX_SNAPSHOT -> createMatrixComponent(parent, lifecycle, Cell.ImageType.SNAPSHOT)
            // MATRIX_SORT_SNAPSHOT goes through createSnapshotMatrixComponent, which builds the
            // same SNAPSHOT matrix as MATRIX_SNAPSHOT, so both types give alike views.
            ComponentType.MATRIX_SORT_SNAPSHOT -> createSnapshotMatrixComponent(parent, lifecycle)
            ComponentType.MATRIX_POSTER -> createMatrixComponent(parent, lifecycle, Cell.ImageType.POSTER)

            // Each STRIP_ and MULTISTRIP_ type passes its own Cell.ImageType, which in the builder
            // picks the theme overlay, the cell spacing and the width reserved for the widest
            // cell.
            ComponentType.STRIP_POSTER -> createStripComponent(parent, lifecycle, cellPool, Cell.ImageType.POSTER)
            ComponentType.STRIP_BIG_POSTER -> createStripComponent(parent, lifecycle, cellPool, Cell.ImageType.BIG_POSTER)
            ComponentType.STRIP_JUMBO_POSTER -> createStripComponent(parent, lifecycle, cellPool, Cell.ImageType.JUMBO_POSTER)
            ComponentType.STRIP_SNAPSHOT -> createStripComponent(parent, lifecycle, cellPool, Cell.ImageType.SNAPSHOT)
            ComponentType.STRIP_REDUCED_SNAPSHOT -> createStripComponent(parent, lifecycle, cellPool, Cell.ImageType.REDUCED_SNAPSHOT)
            ComponentType.STRIP_BIG_SNAPSHOT -> createStripComponent(parent, lifecycle, cellPool, Cell.ImageType.BIG_SNAPSHOT)
            ComponentType.STRIP_JUMBO_SNAPSHOT -> createStripComponent(parent, lifecycle, cellPool, Cell.ImageType.JUMBO_SNAPSHOT)
            ComponentType.STRIP_CIRCLE -> createStripComponent(parent, lifecycle, cellPool, Cell.ImageType.CIRCLE)
            ComponentType.STRIP_SQUARE -> createStripComponent(parent, lifecycle, cellPool, Cell.ImageType.SQUARE)
            ComponentType.STRIP_BIG_CIRCLE -> createStripComponent(parent, lifecycle, cellPool, Cell.ImageType.BIG_CIRCLE)
            ComponentType.STRIP_BIG_SQUARE -> createStripComponent(parent, lifecycle, cellPool, Cell.ImageType.BIG_SQUARE)

            ComponentType.MULTISTRIP_POSTER -> createMultistripComponent(parent, lifecycle, cellPool, Cell.ImageType.POSTER)
            ComponentType.MULTISTRIP_BIG_POSTER -> createMultistripComponent(parent, lifecycle, cellPool, Cell.ImageType.BIG_POSTER)
            ComponentType.MULTISTRIP_JUMBO_POSTER -> createMultistripComponent(parent, lifecycle, cellPool, Cell.ImageType.JUMBO_POSTER)
            ComponentType.MULTISTRIP_SNAPSHOT -> createMultistripComponent(parent, lifecycle, cellPool, Cell.ImageType.SNAPSHOT)
            ComponentType.MULTISTRIP_REDUCED_SNAPSHOT -> createMultistripComponent(parent, lifecycle, cellPool, Cell.ImageType.REDUCED_SNAPSHOT)
            ComponentType.MULTISTRIP_BIG_SNAPSHOT -> createMultistripComponent(parent, lifecycle, cellPool, Cell.ImageType.BIG_SNAPSHOT)
            ComponentType.MULTISTRIP_JUMBO_SNAPSHOT -> createMultistripComponent(parent, lifecycle, cellPool, Cell.ImageType.JUMBO_SNAPSHOT)
            ComponentType.MULTISTRIP_CIRCLE -> createMultistripComponent(parent, lifecycle, cellPool, Cell.ImageType.CIRCLE)
            ComponentType.MULTISTRIP_SQUARE -> createMultistripComponent(parent, lifecycle, cellPool, Cell.ImageType.SQUARE)
            ComponentType.MULTISTRIP_BIG_CIRCLE -> createMultistripComponent(parent, lifecycle, cellPool, Cell.ImageType.BIG_CIRCLE)
            ComponentType.MULTISTRIP_BIG_SQUARE -> createMultistripComponent(parent, lifecycle, cellPool, Cell.ImageType.BIG_SQUARE)

            ComponentType.TABBAR -> createTabBarComponent(parent, lifecycle)
            ComponentType.TEMPLATE -> createTemplateComponent(parent, lifecycle)
            else -> createStripComponent(parent, lifecycle, cellPool, Cell.ImageType.SNAPSHOT)
        }
    }


    /**
     * Checks the runtime class of the component in the order written, so the first matching
     * is-branch wins. The inner when expressions over the ads, menu and image types have no else,
     * so adding a value to one of those types stops this from compiling until the value is mapped.
     * Any other component class throws InvalidParameterException.
     */
    override fun getComponentType(component: Component): ComponentType {
        return when (component) {
            is HeaderComponent -> {
                // HEADER is returned here even though createComponentView throws
                // UnsupportedOperationException for it on handheld.
                ComponentType.HEADER
            }

            is AdsComponent -> {
                // Each AdsComponent.Type maps to the ADS_ type of the same name; FULL is later
                // built as a slider view.
                when (component.type) {
                    AdsComponent.Type.SLIDER -> ComponentType.ADS_SLIDER
                    AdsComponent.Type.INLINE -> ComponentType.ADS_INLINE
                    AdsComponent.Type.FULL -> ComponentType.ADS_FULL
                }
            }

            is StripComponent -> {
                // Each image type maps to the STRIP_ type of the same name, so a strip keeps its
                // image type through the round trip into createStripComponent.
                when (component.imageType) {
                    Cell.ImageType.POSTER -> ComponentType.STRIP_POSTER
                    Cell.ImageType.BIG_POSTER -> ComponentType.STRIP_BIG_POSTER
                    Cell.ImageType.JUMBO_POSTER -> ComponentType.STRIP_JUMBO_POSTER
                    Cell.ImageType.CIRCLE -> ComponentType.STRIP_CIRCLE
                    Cell.ImageType.SQUARE -> ComponentType.STRIP_SQUARE
                    Cell.ImageType.SNAPSHOT -> ComponentType.STRIP_SNAPSHOT
                    Cell.ImageType.REDUCED_SNAPSHOT -> ComponentType.STRIP_REDUCED_SNAPSHOT
                    Cell.ImageType.BIG_SNAPSHOT -> ComponentType.STRIP_BIG_SNAPSHOT
                    Cell.ImageType.JUMBO_SNAPSHOT -> ComponentType.STRIP_JUMBO_SNAPSHOT
                    Cell.ImageType.BIG_CIRCLE -> ComponentType.STRIP_BIG_CIRCLE
                    Cell.ImageType.BIG_SQUARE -> ComponentType.STRIP_BIG_SQUARE
                }
            }

            is TemplateComponent -> {
                ComponentType.TEMPLATE
            }

            is MatrixComponent -> {
                // Only SNAPSHOT matrices are split by id: the id "other_apps_matrix" gives
                // MATRIX_SORT_SNAPSHOT and any other id gives MATRIX_SNAPSHOT. Every non-SNAPSHOT
                // image type, for example BIG_POSTER or CIRCLE, gives MATRIX_POSTER.
                when {
                    component.imageType == Cell.ImageType.SNAPSHOT -> {
                        when (component.id) {
                            "other_apps_matrix" -> ComponentType.MATRIX_SORT_SNAPSHOT
                            else -> ComponentType.MATRIX_SNAPSHOT
                        }
                    }
                    else -> ComponentType.MATRIX_POSTER
                }
            }

            is MenuComponent -> {
                when (component.type) {
                    MenuComponent.Type.MATRIX -> ComponentType.MENU_MATRIX
                    MenuComponent.Type.STRIP -> ComponentType.MENU_STRIP
                    MenuComponent.Type.MINIMAL -> ComponentType.MENU_MINIMAL
                    MenuComponent.Type.TABS -> ComponentType.MENU_TAB
                }
            }

            is TabBarComponent -> {
                ComponentType.TABBAR
            }

            is MultistripComponent -> {
                // Mirrors the strip mapping above, giving the MULTISTRIP_ type of the same name
                // for each image type.
                when (component.imageType) {
                    Cell.ImageType.POSTER -> ComponentType.MULTISTRIP_POSTER
                    Cell.ImageType.BIG_POSTER -> ComponentType.MULTISTRIP_BIG_POSTER
                    Cell.ImageType.JUMBO_POSTER -> ComponentType.MULTISTRIP_JUMBO_POSTER
                    Cell.ImageType.SNAPSHOT -> ComponentType.MULTISTRIP_SNAPSHOT
                    Cell.ImageType.REDUCED_SNAPSHOT -> ComponentType.MULTISTRIP_REDUCED_SNAPSHOT
                    Cell.ImageType.BIG_SNAPSHOT -> ComponentType.MULTISTRIP_BIG_SNAPSHOT
                    Cell.ImageType.JUMBO_SNAPSHOT -> ComponentType.MULTISTRIP_JUMBO_SNAPSHOT
                    Cell.ImageType.CIRCLE -> ComponentType.MULTISTRIP_CIRCLE
                    Cell.ImageType.SQUARE -> ComponentType.MULTISTRIP_SQUARE
                    Cell.ImageType.BIG_CIRCLE -> ComponentType.MULTISTRIP_BIG_CIRCLE
                    Cell.ImageType.BIG_SQUARE -> ComponentType.MULTISTRIP_BIG_SQUARE
                }
            }

            else -> throw InvalidParameterException("Invalid component $component")
        }
    }

    /**
     * Builds a banner view for the given BannerItem.Type and binds it to the lifecycle. It sizes
     * the adapter items from the screen width, then gives the view itself a fixed height equal to
     * the item height.
     */
    fun createAdsComponent(
        parent: ViewGroup,
        lifecycle: Lifecycle,
        type: BannerItem.Type
    ): AdsComponentHandheld {
        // Full-width RecyclerView params are set first; once the banner size is known, they are
        // rewritten below with a fixed height.
        return AdsComponentHandheld(parent.context).apply {
            layoutParams =
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setup(
                LifecycleHolder(lifecycle),
                this@PageComponentsFactoryImpl.dataModelMapper,
                this@PageComponentsFactoryImpl.componentListener,
                this@PageComponentsFactoryImpl.fragmentRef
            )
            bannerType = type
            // The view keeps the lifecycle and registers itself as an observer, so from here on it
            // receives the lifecycle's events, and the lifecycle holds it until it is removed as
            // an observer.
            attachedLifecycle = lifecycle
            lifecycle.addObserver(this)

            // Banner width: whole screen on compact devices, otherwise reduced by side margins
            var bannerWidth = getScreenWidth(context)
            // Worked example where 128.toPixels gives 256 and 4.toPixels gives 8: on a 1600 px
            // phablet a SLIDER gets (1600 - 256) * 3 / 4 = 1008, minus 8 = 1000. An INLINE banner,
            // or any banner on a non-phablet, gets 1600 - 256 = 1344. On a compact device the
            // width stays 1600.
            if (!isCompactHandheldDevice()) {
                val margin: Int
                if (isPhablet(context) && type != BannerItem.Type.INLINE) {
                    // Only the phablet, non-INLINE case scales the width to three quarters after
                    // taking off the 128 margin, and then subtracts the small 4 margin instead of
                    // a second 128.
                    bannerWidth = ((bannerWidth - 128.toPixels(resources)) * 3.0f / 4.0f).toInt()
                    margin = 4.toPixels(resources)
                } else {
                    margin = 128.toPixels(resources)
                }
                bannerWidth -= margin
            }

            // Banner height follows a fixed aspect ratio of its width
            val size = when (type) {
                // INLINE height is width * 0.28125 and every other type's height is width *
                // 0.5625, truncated by toInt. A 1000 px banner gives 281 px inline or 562 px
                // otherwise.
                BannerItem.Type.INLINE -> Size(bannerWidth, (bannerWidth * 0.28125f).toInt())
                else -> Size(bannerWidth, (bannerWidth * 0.5625f).toInt())
            }
            adsAdapter.itemSize = size
            // Corners are square on compact devices, where the banner spans the whole screen
            // width, and use the view's cornerRadius elsewhere.
            adsAdapter.itemCornerRadius = if (isCompactHandheldDevice()) 0.0f else cornerRadius
            // A SLIDER whose indicatorVisibility is 0, the value of View.VISIBLE, gets
            // indicatorHeight added to its item height; for example, 562 plus an indicator height
            // of 40 gives 602.
            if (type == BannerItem.Type.SLIDER && indicatorVisibility == 0) {
                adsAdapter.itemSize = Size(adsAdapter.itemSize.width, adsAdapter.itemSize.height + indicatorHeight)
            }

            // Falls back to zero-size params if none are set. The mutated params are then assigned
            // again so that the View setter runs and the view lays out again at the fixed height.
            layoutParams = layoutParams ?: ViewGroup.LayoutParams(0, 0)
            layoutParams = layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // The view height is the final item height, including any indicator height added
                // above.
                height = adsAdapter.itemSize.height
            }
            // Item margins are 0 on compact devices, matching the full-width banner, and
            // 10.toPixels elsewhere.
            binding.adsTriptych.setItemMargins(if (isCompactHandheldDevice()) 0 else 10.toPixels(resources))
        }
    }

    /**
     * Handheld has no full-screen banner view, so this logs an error and returns a SLIDER banner
     * sized as in createAdsComponent.
     */
    fun createAdsFullScreenComponent(parent: ViewGroup, lifecycle: Lifecycle): AdsComponentHandheld {
        Logger.e("PageComponentsFactory", "AdsFullScreen component not supported in handheld")
        return createAdsComponent(parent, lifecycle, BannerItem.Type.SLIDER)
    }

    /**
     * Builds a matrix view in a context themed with the small snapshot overlay on compact devices
     * and the regular snapshot overlay elsewhere, then runs setup with the factory's shared
     * values.
     */
    fun createMatrixComponent(parent: ViewGroup, lifecycle: Lifecycle, imageType: Cell.ImageType) =
        MatrixHandheldComponentView(
            ContextThemeWrapper(
                parent.context, if (isCompactHandheldDevice())
                    R.style.ThemeOverlay_ElementsSnapshotSmall else R.style.ThemeOverlay_ElementsSnapshot
            )
        ).apply {
            // MATCH_PARENT in both directions, unlike the other components built here, which wrap
            // their height.
            layoutParams =
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            setup(
                LifecycleHolder(lifecycle),
                this@PageComponentsFactoryImpl.dataModelMapper,
                this@PageComponentsFactoryImpl.componentListener,
                this@PageComponentsFactoryImpl.fragmentRef
            )
        }

    /**
     * Gives MATRIX_SORT_SNAPSHOT the same view that createMatrixComponent builds for SNAPSHOT.
     */
    fun createSnapshotMatrixComponent(parent: ViewGroup, lifecycle: Lifecycle) =
        createMatrixComponent(
            parent,
            lifecycle,
            Cell.ImageType.SNAPSHOT
        )

    /**
     * Builds a menu view in the parent's own context, with no theme overlay, at full width and
     * wrapped height, and binds it through setup.
     */
    fun createMenuComponent(parent: ViewGroup, lifecycle: Lifecycle, type: MenuComponent.Type) =
        MenuComponentHandheld(parent.context).apply {
            layoutParams =
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setup(
                LifecycleHolder(lifecycle),
                this@PageComponentsFactoryImpl.dataModelMapper,
                this@PageComponentsFactoryImpl.componentListener,
                this@PageComponentsFactoryImpl.fragmentRef
            )
        }

    /**
     * Builds a horizontal multistrip list in this order: theme overlay by image type, setup,
     * available width, shared cell pool, spacing, adapter, list height from the adapter's cell
     * size plus 52.toPixels, and a decorator. The height and the decorator both need the adapter,
     * so they come after it.
     */
    fun createMultistripComponent(
        parent: ViewGroup,
        lifecycle: Lifecycle,
        cellPool: RecyclerView.RecycledViewPool?,
        imageType: Cell.ImageType
    ): MultistripHandheldComponentView {
        return MultistripHandheldComponentView(
            ContextThemeWrapper(
                parent.context,
                when (imageType) {
                    // The three snapshot sizes share the snapshot overlay. REDUCED_SNAPSHOT and
                    // every poster, square and circle type use the poster overlay.
                    Cell.ImageType.SNAPSHOT -> R.style.ThemeOverlay_ElementsSnapshot
                    Cell.ImageType.BIG_SNAPSHOT -> R.style.ThemeOverlay_ElementsSnapshot
                    Cell.ImageType.JUMBO_SNAPSHOT -> R.style.ThemeOverlay_ElementsSnapshot
                    else -> R.style.ThemeOverlay_ElementsPoster
                }
            )
        ).apply {
            layoutParams =
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            setup(
                LifecycleHolder(lifecycle),
                this@PageComponentsFactoryImpl.dataModelMapper,
                this@PageComponentsFactoryImpl.componentListener,
                this@PageComponentsFactoryImpl.fragmentRef
            )

            // Width left for cells after the list padding and the widest cell allowed for this
            // image type. For example, a 1080 px screen with 16 px padding on each side and a 300
            // px maximum cell leaves 1080 - 16 - 16 - 300 = 748.
            val availableWidth = getScreenWidth(context) -
                    binding.stripRecyclerView.paddingStart -
                    binding.stripRecyclerView.paddingEnd -
                    calculateMaxAllowedCellWidthForImageType(imageType, context)

            // Passing the same pool to several lists lets them reuse each other's cell views. The
            // pool is set before the adapter is attached.
            binding.stripRecyclerView.setRecycledViewPool(cellPool)


            // Spacing between cells depends on the device class and the image type
            val itemSpacing: Int = if(isCompactHandheldDevice()){
                0
            } else {
                // Compact devices use 0. Phablet values are at least those of other devices for
                // every image type: for example, POSTER is 8 against 6, REDUCED_SNAPSHOT is 6
                // against 4, and JUMBO_SNAPSHOT is 2 on both.
                if (isPhablet(context)){
                    when (imageType) {
                        Cell.ImageType.POSTER -> 8
                        Cell.ImageType.BIG_POSTER -> 5
                        Cell.ImageType.JUMBO_POSTER -> 4
                        Cell.ImageType.SNAPSHOT -> 4
                        Cell.ImageType.REDUCED_SNAPSHOT -> 6
                        Cell.ImageType.BIG_SNAPSHOT -> 3
                        Cell.ImageType.JUMBO_SNAPSHOT -> 2
                        Cell.ImageType.SQUARE -> 8
                        Cell.ImageType.BIG_SQUARE -> 5
                        Cell.ImageType.CIRCLE -> 8
                        Cell.ImageType.BIG_CIRCLE -> 5
                    }
                }else{
                    when (imageType) {
                        Cell.ImageType.POSTER -> 6
                        Cell.ImageType.BIG_POSTER -> 4
                        Cell.ImageType.JUMBO_POSTER -> 3
                        Cell.ImageType.SNAPSHOT -> 3
                        Cell.ImageType.REDUCED_SNAPSHOT -> 4
                        Cell.ImageType.BIG_SNAPSHOT -> 2
                        Cell.ImageType.JUMBO_SNAPSHOT -> 2
                        Cell.ImageType.SQUARE -> 6
                        Cell.ImageType.BIG_SQUARE -> 4
                        Cell.ImageType.CIRCLE -> 6
                        Cell.ImageType.BIG_CIRCLE -> 4
                    }
                }
            }
            // STIP ADAPTER Load and horizontal space attached
            multistripAdapter = MultistripAdapter(
                imageType,
                availableWidth,
                itemSpacing
            )
            // Content on the scroll
            binding.stripRecyclerView.adapter = multistripAdapter

            //Stip height settings
            binding.stripRecyclerView.layoutParams =
                binding.stripRecyclerView.layoutParams.apply {
                    //cell height plus a fixed extra space
                    height = (multistripAdapter.cellSize?.height ?: 0) + 52.toPixels(resources)
                }

            // Added after the adapter is attached and the height is set; it gets the adapter, the
            // list, the resources and the view-more container and group title from the binding. If
            // the adapter reports no cellSize, the list height above is 52.toPixels alone.
            binding.stripRecyclerView.addItemDecoration(
                InBetweenMultistripsDecorator(
                    binding.viewMoreContainer,
                    imageType,
                    multistripAdapter,
                    binding.stripRecyclerView,
                    resources,
                    binding.groupTitle
                )
            )
        }
    }

    /**
     * Builds a single horizontal strip the same way as createMultistripComponent, but with
     * StripAdapter, a list height equal to the cell height alone, and an in-between decorator only
     * on compact devices.
     */
    fun createStripComponent(
        parent: ViewGroup,
        lifecycle: Lifecycle,
        cellPool: RecyclerView.RecycledViewPool?,
        imageType: Cell.ImageType
    ): StripHandheldComponentView {
        // Same overlay choice as the multistrip: the three snapshot sizes take the snapshot
        // overlay, and every other type takes the poster overlay.
        return StripHandheldComponentView(
            ContextThemeWrapper(
                parent.context,
                when (imageType) {
                    Cell.ImageType.SNAPSHOT -> R.style.ThemeOverlay_ElementsSnapshot
                    Cell.ImageType.BIG_SNAPSHOT -> R.style.ThemeOverlay_ElementsSnapshot
                    Cell.ImageType.JUMBO_SNAPSHOT -> R.style.ThemeOverlay_ElementsSnapshot
                    else -> R.style.ThemeOverlay_ElementsPoster
                }
            )
        ).apply {
            layoutParams =
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setup(
                LifecycleHolder(lifecycle),
                this@PageComponentsFactoryImpl.dataModelMapper,
                this@PageComponentsFactoryImpl.componentListener,
                this@PageComponentsFactoryImpl.fragmentRef
            )
            // Here the pool is set before the width is computed. The width reads only the screen
            // width, the padding and the image type, so this order does not change it.
            binding.stripRecyclerView.setRecycledViewPool(cellPool)
            // Same formula as in createMultistripComponent: screen width minus start and end
            // padding minus the widest cell allowed for the image type.
            val availableWidth = getScreenWidth(context) -
                    binding.stripRecyclerView.paddingStart -
                    binding.stripRecyclerView.paddingEnd -
                    calculateMaxAllowedCellWidthForImageType(imageType, context)

            // Spacing between cells depends on the device class and the image type
            val itemSpacing: Int = if(isCompactHandheldDevice()){
                0
            } else {
                // These tables repeat those in createMultistripComponent value for value, so a
                // spacing change made in one builder is not seen by the other.
                if (isPhablet(context)){
                    when (imageType) {
                        Cell.ImageType.POSTER -> 8
                        Cell.ImageType.BIG_POSTER -> 5
                        Cell.ImageType.JUMBO_POSTER -> 4
                        Cell.ImageType.SNAPSHOT -> 4
                        Cell.ImageType.REDUCED_SNAPSHOT -> 6
                        Cell.ImageType.BIG_SNAPSHOT -> 3
                        Cell.ImageType.JUMBO_SNAPSHOT -> 2
                        Cell.ImageType.SQUARE -> 8
                        Cell.ImageType.BIG_SQUARE -> 5
                        Cell.ImageType.CIRCLE -> 8
                        Cell.ImageType.BIG_CIRCLE -> 5
                    }
                }else{
                    when (imageType) {
                        Cell.ImageType.POSTER -> 6
                        Cell.ImageType.BIG_POSTER -> 4
                        Cell.ImageType.JUMBO_POSTER -> 3
                        Cell.ImageType.SNAPSHOT -> 3
                        Cell.ImageType.REDUCED_SNAPSHOT -> 4
                        Cell.ImageType.BIG_SNAPSHOT -> 2
                        Cell.ImageType.JUMBO_SNAPSHOT -> 2
                        Cell.ImageType.SQUARE -> 6
                        Cell.ImageType.BIG_SQUARE -> 4
                        Cell.ImageType.CIRCLE -> 6
                        Cell.ImageType.BIG_CIRCLE -> 4
                    }
                }
            }

            // The adapter is built before the height is set because the height reads its cellSize.
            stripAdapter = StripAdapter(
                imageType,
                availableWidth,
                itemSpacing
            )
            // Height is the cell height, or 0 when cellSize is null, which gives the list no
            // height at all. The params are assigned again so the new height is laid out.
            binding.stripRecyclerView.layoutParams = binding.stripRecyclerView.layoutParams.apply {
                height = stripAdapter.cellSize?.height ?: 0
            }
            binding.stripRecyclerView.adapter = stripAdapter

            // Only compact devices get InBetweenStripsDecorator; on other devices this builder
            // adds no decoration to the list.
            if (isCompactHandheldDevice()) {
                binding.stripRecyclerView.addItemDecoration(
                    StripHandheldComponentView.InBetweenStripsDecorator(resources)
                )
            }
        }
    }

    /**
     * Builds a tab bar view in the parent's own context, at full width and wrapped height, and
     * binds it through setup.
     */
    fun createTabBarComponent(parent: ViewGroup, lifecycle: Lifecycle) =
        TabBarHandheldComponentView(parent.context).apply {
            layoutParams =
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            setup(
                LifecycleHolder(lifecycle),
                this@PageComponentsFactoryImpl.dataModelMapper,
                this@PageComponentsFactoryImpl.componentListener,
                this@PageComponentsFactoryImpl.fragmentRef
            )
        }

    /**
     * Uses the same theme choice as createMatrixComponent, the small snapshot overlay on compact
     * devices and the regular one elsewhere, but with wrapped height instead of MATCH_PARENT.
     */
    fun createTemplateComponent(parent: ViewGroup, lifecycle: Lifecycle): TemplateHandheldComponentView {
        return TemplateHandheldComponentView(
            ContextThemeWrapper(
                parent.context,
                if (isCompactHandheldDevice())
                    R.style.ThemeOverlay_ElementsSnapshotSmall else R.style.ThemeOverlay_ElementsSnapshot
            )
        ).apply {
            layoutParams =
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            setup(
                LifecycleHolder(lifecycle),
                this@PageComponentsFactoryImpl.dataModelMapper,
                this@PageComponentsFactoryImpl.componentListener,
                this@PageComponentsFactoryImpl.fragmentRef
            )
        }
    }
}
