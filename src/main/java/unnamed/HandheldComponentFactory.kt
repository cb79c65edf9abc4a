/*
 * Builds the handheld row views of a page list: ads, matrix, menu, multistrip and strip
 * components. Each builder creates its view from the parent's context, for some with a theme
 * overlay picked by tablet mode or element type ordinal. It then gives the view RecyclerView
 * layout params and calls init with the lifecycle's resumedChecker and the factory's shared
 * mapper, listener and fragment reference. The ads builder sizes the ad from screen width and
 * type. The strip and multistrip builders share the given view pool, derive an item width and
 * column cap, build an adapter and size their inner list from its item height.
 */
package unnamed

import tv.mirada.iris.screens.elements.strip.StripAdapter
import tv.mirada.iris.presenters.ComponentListener
import android.util.Size
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import tv.mirada.iris.screens.elements.ads.AdsComponentHandheld
import tv.mirada.iris.screens.elements.matrix.MatrixHandheldComponentView
import tv.mirada.iris.screens.elements.menu.MenuComponentHandheld
import tv.mirada.iris.screens.elements.multistrip.MultistripHandheldComponentView
import tv.mirada.iris.screens.elements.strip.StripHandheldComponentView

class HandheldComponentFactory(
    val dataModelMapper: ElementMapper,
    val fragmentRef: WeakReference<*>,
    val componentListener: ComponentListener,
) {
    fun createAdsComponent(parent: ViewGroup, lifecycle: hw4, type: Int) =
        AdsComponentHandheld(parent.context)
            .apply {
                layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                init(lifecycle.resumedChecker, dataModelMapper, componentListener, fragmentRef)
                viewType = type
                pageLifecycle = lifecycle
                lifecycle.a(this)

                // Phones take 128dp off the screen width; large phones take three quarters of that
                // for non-wide ads, minus 4dp. Example at density 2 on 1080px: (1080 - 256) * 3 /
                // 4 - 8 = 610.
                var adsWidth = context.screenWidth
                if (!isTablet) {
                    if (context.isLargeScreen && type != 2) {
                        adsWidth = ((adsWidth - 128.dpToPx(resources)) * 3f / 4f).toInt() - 4.dpToPx(resources)
                    } else {
                        adsWidth -= 128.dpToPx(resources)
                    }
                }

                // wide banners use a 32:9 ratio, all other ads 16:9
                val adsSize = when (type) {
                    // Example: a type 2 ad 824px wide gets a height of 231 (824 * 0.28125 =
                    // 231.75, truncated); other types at 610px get 343.
                    2 -> Size(adsWidth, (adsWidth * 0.28125f).toInt())
                    else -> Size(adsWidth, (adsWidth * 0.5625f).toInt())
                }
                adsAdapter.itemSize = adsSize
                adsAdapter.cornerRadius = if (isTablet) 0f else cornerRadius
                // Type 1 grows by headerHeight when headerVisibility is 0, so the header fits
                // above the ad inside the item.
                if (type == 1 && headerVisibility == 0) {
                    adsAdapter.itemSize = Size(
                        adsAdapter.itemSize.width,
                        adsAdapter.itemSize.height + headerHeight
                    )
                }

                // updateLayoutParams needs non-null params, so empty ones are set first if none
                // exist.
                layoutParams = layoutParams ?: ViewGroup.LayoutParams(0, 0)
                // The row's height is pinned to the final item height, including any header height
                // added above.
                updateLayoutParams {
                    width = MATCH_PARENT
                    height = adsAdapter.itemSize.height
                }
                // Tablets get no margin between the triptych items; phones get 10dp.
                binding.adsTriptych.setItemMargins(if (isTablet) 0 else 10.dpToPx(resources))
            }

    /**
     * The matrix fills its parent both ways; tablets get the smaller snapshot overlay.
     */
    fun createMatrixComponent(
        parent: ViewGroup,
        lifecycle: hw4,
        elementType: ElementType
    ) = MatrixHandheldComponentView(
        ContextThemeWrapper(
            parent.context,
            if (isTablet)
                R.style.ThemeOverlay_ElementsSnapshotSmall
            else
                R.style.ThemeOverlay_ElementsSnapshot
        )
    )
        .apply {
            layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            init(lifecycle.resumedChecker, dataModelMapper, componentListener, fragmentRef)
        }

    fun createMenuComponent(parent: ViewGroup, lifecycle: hw4, type: Int) =
        MenuComponentHandheld(parent.context)
            .apply {
                layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                init(lifecycle.resumedChecker, dataModelMapper, componentListener, fragmentRef)
            }

    fun createMultistripComponent(
        parent: ViewGroup,
        lifecycle: hw4,
        recycledViewPool: fh7,
        elementType: ElementType
    ) = MultistripHandheldComponentView(
        ContextThemeWrapper(
            parent.context,
            when (elementType.ordinal) {
                // Ordinals 3, 5 and 6 use the snapshot overlay; every other ordinal uses the
                // poster overlay.
                3, 5, 6 -> R.style.ThemeOverlay_ElementsSnapshot
                else -> R.style.ThemeOverlay_ElementsPoster
            }
        )
    )
        .apply {
            layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            init(lifecycle.resumedChecker, dataModelMapper, componentListener, fragmentRef)
            with(binding) {
                // Fails with a ClassCastException if the binding's action view is not a
                // RecyclerView.
                val recyclerView = action as RecyclerView
                recyclerView.setRecycledViewPool(recycledViewPool)
                // Usable width is the screen width minus the list's horizontal padding, then minus
                // the element type's big-snapshot padding.
                val columnWidth = context.screenWidth - recyclerView.paddingStart - recyclerView.paddingEnd
                val updatedWidth = columnWidth - elementType.getBigSnapshotPadding(context)
                // Column cap by ordinal: tablets always get 0, and ordinals not listed also get 0.
                // Example: ordinal 4 gets 6 on a large screen and 4 on a phone.
                val maximumColumns = when {
                    isTablet -> 0
                    context.isLargeScreen -> when (elementType.ordinal) {
                        0, 7, 9 -> 8
                        1, 8, 10 -> 5
                        2, 3 -> 4
                        4 -> 6
                        5 -> 3
                        6 -> 2
                        else -> 0
                    }
                    else -> when (elementType.ordinal) {
                        0, 7, 9 -> 6
                        1, 4, 8, 10 -> 4
                        2, 3 -> 3
                        5, 6 -> 2
                        else -> 0
                    }
                }

                // The adapter needs the width and the column cap before its itemSize can be read
                // to size the list below.
                multistripAdapter = ChannelListAdapter(elementType, updatedWidth, maximumColumns)

                recyclerView.adapter = multistripAdapter
                recyclerView.updateLayoutParams {
                    // The list is 52dp taller than one item; when itemSize is null it is exactly
                    // 52dp.
                    height = 52.dpToPx(resources) + (multistripAdapter.itemSize?.height ?: 0)
                }

                // The scroll listener gets the view-more container, the adapter and the group
                // title, so it can react as the list scrolls.
                recyclerView.addOnScrollListener(
                    MultistripScrollListener(
                        binding.viewMoreContainer,
                        elementType,
                        multistripAdapter,
                        recyclerView,
                        resources,
                        groupTitle
                    )
                )
            }
        }

    /**
     * Same path as the multistrip builder, but with a StripAdapter, no extra 52dp height, no
     * scroll listener and a tablet-only offset decoration.
     */
    fun createStripComponent(
        parent: ViewGroup,
        lifecycle: hw4,
        recycledViewPool: fh7,
        elementType: ElementType
    ) = StripHandheldComponentView(
        ContextThemeWrapper(
            parent.context,
            when (elementType.ordinal) {
                3, 5, 6 -> R.style.ThemeOverlay_ElementsSnapshot
                else -> R.style.ThemeOverlay_ElementsPoster
            }
        )
    )
        .apply {
            layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            init(lifecycle.resumedChecker, dataModelMapper, componentListener, fragmentRef)
            with(binding) {
                val recyclerView = action as RecyclerView
                recyclerView.setRecycledViewPool(recycledViewPool)
                val columnWidth = context.screenWidth - recyclerView.paddingStart - recyclerView.paddingEnd
                val updatedWidth = columnWidth - elementType.getBigSnapshotPadding(context)
                val maximumColumns = when {
                    isTablet -> 0
                    context.isLargeScreen -> when (elementType.ordinal) {
                        0, 7, 9 -> 8
                        1, 8, 10 -> 5
                        2, 3 -> 4
                        4 -> 6
                        5 -> 3
                        6 -> 2
                        else -> 0
                    }
                    else -> when (elementType.ordinal) {
                        0, 7, 9 -> 6
                        1, 4, 8, 10 -> 4
                        2, 3 -> 3
                        5, 6 -> 2
                        else -> 0
                    }
                }

                stripAdapter = StripAdapter(elementType, updatedWidth, maximumColumns)

                // Height is exactly one item's height, or 0 when the adapter reports no itemSize.
                recyclerView.updateLayoutParams { height = stripAdapter.itemSize?.height ?: 0 }
                recyclerView.adapter = stripAdapter

                if (isTablet)
                    // Tablets add an OffsetItemDecoration built with 0.
                    recyclerView.addItemDecoration(OffsetItemDecoration(resources, 0))
            }
        }
}
