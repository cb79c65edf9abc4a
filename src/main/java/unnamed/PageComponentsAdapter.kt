/*
 * Feeds a RecyclerView with a page's list of components. Each component is turned into a numeric
 * view type, a matching handheld view is built through the factory, and the view is bound with any
 * state saved earlier. Per-row state lives in savedStates, keyed by the hash of the component's
 * id. It is written when rows detach, are recycled or are captured by saveVisibleStates, and is
 * handed back on the next bind. submitListWithStates can swap in a restored map before a new list
 * is diffed. After a list change with needsScroll set, the first tab bar row is remembered and
 * focused once, either on bind or when its view attaches.
 */
package unnamed

import tv.mirada.iris.uiframework.components.pagecomponent.MatrixComponent
import tv.mirada.iris.uiframework.components.pagecomponent.StripComponent
import tv.mirada.iris.uiframework.components.pagecomponent.AdsComponent
import tv.mirada.iris.uiframework.components.pagecomponent.ComponentType
import tv.mirada.iris.uiframework.components.pagecomponent.ComponentView
import tv.mirada.iris.uiframework.components.pagecomponent.HeaderComponent
import tv.mirada.iris.uiframework.components.pagecomponent.MenuComponent
import tv.mirada.iris.uiframework.components.pagecomponent.TabBarComponent
import tv.mirada.iris.uiframework.components.pagecomponent.TemplateComponent
import tv.mirada.iris.android.androidinterface.model.ImageType
import android.graphics.Rect
import android.os.Parcelable
import android.util.SparseArray
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import java.security.InvalidParameterException
import tv.mirada.iris.screens.elements.tabbar.TabBarHandheldComponentView
import tv.mirada.iris.screens.elements.template.TemplateHandheldComponentView

/**
 * The adapter diffs lists through ComponentDiffCallback; host may be null, in which case list
 * changes skip the cache clearing.
 */
class PageComponentsAdapter(
    val factory: HandheldComponentFactory,
    val lifecycle: ViewLifecycle,
    val host: PageHost?,
) : BaseListAdapter<Component, RecyclerView.ViewHolder>(ComponentDiffCallback) {

        /* Save adapter state */
        val stateSavingEnabled = true
        /**
         * Maps the int form of getItemId to the component view's saved Parcelable; two components
         * whose ids hash alike share one slot and the later save wins.
         */
        var savedStates = SparseArray<Parcelable>()
        /**
         * Adapter position still waiting to receive focus; NO_POSITION means nothing is pending.
         */
        var pendingFocusPosition = RecyclerView.NO_POSITION
        /**
         * When true, the next list change looks up a tab bar row to focus and then clears this
         * flag, so the lookup happens once per request.
         */
        var needsScroll = false

        // Estado compartido que se pasa a los componentes de tipo strip y elementos
        val sharedPool = StripState()

        init {
            // Matches the overridden getItemId, which returns id-based values, so RecyclerView can
            // follow rows across list changes by id rather than by position.
            setHasStableIds(true)
        }

        override fun onCurrentListChanged(
            previousList: MutableList<Component>,
            currentList: MutableList<Component>,
        ) {
            // The instance cache is cleared only when a host exists and its page presenter has a
            // non-null cacheStore.
            host?.let {
                with(it.page.presenter) {
                    if (cacheStore != null) {
                        InstanceCache.cache.clear()
                    }
                }
            }

            if (needsScroll) {
                // For a list [Header, Strip, TabBar] this gives 2; with no tab bar it stays
                // NO_POSITION and nothing is focused.
                pendingFocusPosition = (0 until itemCount).firstOrNull { getItem(it) is TabBarComponent } ?: RecyclerView.NO_POSITION
                needsScroll = false
            }
        }

        // Devuelve el ordinal del tipo de componente que se crea en onCreateViewHolder
        override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
            is HeaderComponent -> 3

            is AdsComponent -> when (item.kind.ordinal) {
                // Ads kind ordinals map in reverse: kind 0 becomes type 2 and kind 2 becomes type
                // 0, which onCreateViewHolder logs as unsupported and builds like type 1.
                0 -> 2
                1 -> 1
                2 -> 0
                else -> throw NoWhenBranchMatchedException()
            }

            is StripComponent -> when (item.host.ordinal) {
                // Strip host ordinals map onto types 23 to 33, each of which onCreateViewHolder
                // turns into createStrip with one image type; for example, ordinal 3 gives 24 and
                // a SNAPSHOT strip.
                0 -> 23
                1 -> 28
                2 -> 29
                3 -> 24
                4 -> 25
                5 -> 26
                6 -> 27
                7 -> 31
                8 -> 33
                9 -> 30
                10 -> 32
                else -> throw NoWhenBranchMatchedException()
            }

            is TemplateComponent -> 46

            is MatrixComponent -> {
                // Snapshot matrices split into types 5 and 6 by id. Both are built with the same
                // createMatrix call, but separate types keep their recycled holders in separate
                // pools. All other matrices use 7, a POSTER matrix.
                if (item.host == ImageType.SNAPSHOT) {
                    if (item.id == "other_apps_matrix") {
                        6
                    } else {
                        5
                    }
                } else {
                    7
                }
            }

            is TabBarComponent -> when (item.style.ordinal) {
                // Tab bar style ordinals 0 to 3 become types 8 to 11, which are passed to
                // createTabBar as 1 to 4.
                0 -> 8
                1 -> 9
                2 -> 10
                3 -> 11
                else -> throw NoWhenBranchMatchedException()
            }

            is MenuComponent -> 45

            is ElementComponent -> {
                // Element ordinals map onto types 12 to 22, built by createElements with the
                // shared StripState; for example, ordinal 1 gives 17, a BIG_POSTER elements row.
                when (item.element.ordinal) {
                    0 -> 12
                    1 -> 17
                    2 -> 18
                    3 -> 13
                    4 -> 14
                    5 -> 15
                    6 -> 16
                    7 -> 20
                    8 -> 22
                    9 -> 19
                    10 -> 21
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> throw InvalidParameterException("Invalid component $item")
        }

        /**
         * Walks the attached child views and skips holders that have no adapter position or are
         * not SectionItem. It stores each remaining row's state under its item id and returns the
         * same savedStates map so the caller can keep it.
         */
        fun saveVisibleStates(recyclerView: RecyclerView) = savedStates.apply {
            (0 until recyclerView.childCount)
                .asSequence()
                .map { recyclerView.getChildAt(it) }
                .map { recyclerView.getChildViewHolder(it) }
                .filter { it.absoluteAdapterPosition != RecyclerView.NO_POSITION }
                .filterIsInstance<SectionItem>()
                .forEach { item ->
                    put(getItemId(item.absoluteAdapterPosition).toInt(), item.componentView.saveState())
                }
        }

        fun saveState(item: SectionItem) {
            // Skips holders whose binding position is negative, such as NO_POSITION, or past the
            // end of the current list, so getItemId is never called out of range.
            if (stateSavingEnabled && item.bindingAdapterPosition >= 0 && item.bindingAdapterPosition < currentList.size) {
                savedStates.put(getItemId(item.bindingAdapterPosition).toInt(), item.componentView.saveState())
            }
        }

        fun submitListWithStates(components: List<Component>, states: SparseArray<Parcelable>?) {
            // A null states argument keeps the map already held, so existing saved states survive.
            this.savedStates = states ?: this.savedStates

            // An empty list becomes null, so submitList is called with null rather than with an
            // empty list.
            val filteredComponents = components.takeIf { it.isNotEmpty() }

            // Estas búsquedas no cambian la lista enviada
            filteredComponents?.any { it is TabBarComponent }
            filteredComponents?.any { it is AdsComponent && it.kind.ordinal == 2 }
            filteredComponents?.any { it is HeaderComponent }

            // Because savedStates is replaced before submitting, rows bound for the new list read
            // the restored states.
            submitList(filteredComponents)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = holder as SectionItem
            val current = getItem(position)

            // The saved state is looked up with the same id key used when saving, so a row gets
            // its own state back even if its position changed; the map yields null when nothing
            // was saved.
            item.componentView.bind(current, savedStates.get(getItemId(position).toInt()), position)

            // Header rows are raised to translationZ 1 so they draw above neighbouring rows; every
            // other row is set back to 0 because holders are reused.
            if (getItem(position) is HeaderComponent) {
                holder.itemView.translationZ = 1f
            } else {
                holder.itemView.translationZ = 0f
            }

            if (getItem(position) is HeaderComponent) {
                getItem(position) as HeaderComponent
            }
            // Focus is requested only for the pending position and then cleared, so it happens
            // once; onViewAttachedToWindow repeats the check for a row that was already bound when
            // the position was set.
            if (pendingFocusPosition != RecyclerView.NO_POSITION && pendingFocusPosition == position) {
                holder.itemView.requestFocus()
                pendingFocusPosition = RecyclerView.NO_POSITION
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The view type indexes ComponentType and its ordinal is read back, so the switch
            // below runs on the view type itself; a type at or above the enum's size throws.
            val componentType = ComponentType.values()[viewType]
            val actions = factory.componentActions
            val events = factory.componentEvents
            val hostReference = factory.hostReference
            val view = when (componentType.ordinal) {
                // Type 45, which getItemViewType gives to MenuComponent, builds a
                // TabBarHandheldComponentView directly instead of through the factory, with full
                // width and wrap-content height.
                45 -> {
                    val tabBarView = TabBarHandheldComponentView(parent.context)
                    tabBarView.layoutParams = RecyclerView.LayoutParams(-1, -2)
                    tabBarView.initialize(coroutineScopeOf(lifecycle), actions, events, hostReference)
                    tabBarView
                }
                46 -> {
                    // Template rows are built with a theme overlay chosen by screen size, so the
                    // same view class picks up either the small or the regular snapshot styles.
                    val theme = if (isSmallScreen()) R.style.ThemeOverlay_ElementsSnapshotSmall else R.style.ThemeOverlay_ElementsSnapshot
                    val templateView = TemplateHandheldComponentView(ContextThemeWrapper(parent.context, theme))
                    templateView.layoutParams = RecyclerView.LayoutParams(-1, -2)
                    templateView.initialize(coroutineScopeOf(lifecycle), actions, events, hostReference)
                    templateView
                }
                // The full-screen ads type is logged as unsupported and then built as the type-1
                // ads view.
                0 -> {
                    Logger.log(4, "PageComponentsFactory", "AdsFullScreen component not supported in handheld")
                    factory.createAds(parent, lifecycle, 1)
                }
                1 -> factory.createAds(parent, lifecycle, 1)
                2 -> factory.createAds(parent, lifecycle, 2)
                // Type 3 is what getItemViewType returns for every HeaderComponent, so a header in
                // the list makes view creation throw here.
                3 -> throw UnsupportedOperationException("Header component not supported in handheld")
                4 -> throw UnsupportedOperationException("Header component not supported in handheld")
                5 -> factory.createMatrix(parent, lifecycle, ImageType.SNAPSHOT)
                6 -> factory.createMatrix(parent, lifecycle, ImageType.SNAPSHOT)
                7 -> factory.createMatrix(parent, lifecycle, ImageType.POSTER)
                8 -> factory.createTabBar(parent, lifecycle, 1)
                9 -> factory.createTabBar(parent, lifecycle, 2)
                10 -> factory.createTabBar(parent, lifecycle, 3)
                11 -> factory.createTabBar(parent, lifecycle, 4)
                12 -> factory.createElements(parent, lifecycle, sharedPool, ImageType.POSTER)
                13 -> factory.createElements(parent, lifecycle, sharedPool, ImageType.SNAPSHOT)
                14 -> factory.createElements(parent, lifecycle, sharedPool, ImageType.REDUCED_SNAPSHOT)
                15 -> factory.createElements(parent, lifecycle, sharedPool, ImageType.BIG_SNAPSHOT)
                16 -> factory.createElements(parent, lifecycle, sharedPool, ImageType.JUMBO_SNAPSHOT)
                17 -> factory.createElements(parent, lifecycle, sharedPool, ImageType.BIG_POSTER)
                18 -> factory.createElements(parent, lifecycle, sharedPool, ImageType.JUMBO_POSTER)
                19 -> factory.createElements(parent, lifecycle, sharedPool, ImageType.CIRCLE)
                20 -> factory.createElements(parent, lifecycle, sharedPool, ImageType.SQUARE)
                21 -> factory.createElements(parent, lifecycle, sharedPool, ImageType.BIG_CIRCLE)
                22 -> factory.createElements(parent, lifecycle, sharedPool, ImageType.BIG_SQUARE)
                23 -> factory.createStrip(parent, lifecycle, sharedPool, ImageType.POSTER)
                24 -> factory.createStrip(parent, lifecycle, sharedPool, ImageType.SNAPSHOT)
                25 -> factory.createStrip(parent, lifecycle, sharedPool, ImageType.REDUCED_SNAPSHOT)
                26 -> factory.createStrip(parent, lifecycle, sharedPool, ImageType.BIG_SNAPSHOT)
                27 -> factory.createStrip(parent, lifecycle, sharedPool, ImageType.JUMBO_SNAPSHOT)
                28 -> factory.createStrip(parent, lifecycle, sharedPool, ImageType.BIG_POSTER)
                29 -> factory.createStrip(parent, lifecycle, sharedPool, ImageType.JUMBO_POSTER)
                30 -> factory.createStrip(parent, lifecycle, sharedPool, ImageType.CIRCLE)
                31 -> factory.createStrip(parent, lifecycle, sharedPool, ImageType.SQUARE)
                32 -> factory.createStrip(parent, lifecycle, sharedPool, ImageType.BIG_CIRCLE)
                33 -> factory.createStrip(parent, lifecycle, sharedPool, ImageType.BIG_SQUARE)
                else -> factory.createStrip(parent, lifecycle, sharedPool, ImageType.SNAPSHOT)
            }
            // The built view is wrapped in a SectionItem, whose componentView is what the bind,
            // save and release steps use.
            return SectionItem(view)
        }

        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            val item = holder as SectionItem
            // Matches the pending focus target by absoluteAdapterPosition, so a row bound earlier
            // still gets focus when it appears on screen.
            if (pendingFocusPosition != RecyclerView.NO_POSITION && pendingFocusPosition == item.absoluteAdapterPosition) {
                holder.itemView.requestFocus()
                pendingFocusPosition = RecyclerView.NO_POSITION
            }
        }

        /**
         * Saves state each time a row leaves the window, so scrolling away and back restores it
         * even if the holder is rebound.
         */
        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            val item = holder as SectionItem
            saveState(item)
        }

        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            val item = holder as SectionItem
            val dramaView = item.componentView
            // State is saved before release so it is read while the view still holds it.
            saveState(item)
            dramaView.release()
        }

        /**
         * The Int hash is widened to Long here and narrowed back with toInt as the savedStates
         * key, so the round trip loses nothing.
         */
        override fun getItemId(position: Int) = getItem(position).id.hashCode().toLong()

        /**
         * Lets the row's ComponentView fill outRect with its own spacing; the cast assumes every
         * row view implements ComponentView.
         */
        fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView) {
            val position = RecyclerView.J(view)
            (view as ComponentView).applyOffsets(outRect, position)
        }
    }
