/*
 * Shows a tab bar component on handhelds: a TabLayout of tab titles, a filters bar, and a vertical
 * RecyclerView listing the page components of the selected tab. bindComponent stores the
 * TabBarComponent, restores saved state and starts a TabBarPresenter. The presenter then calls
 * back through TabBarContract.View (refreshTabs, setSelectedTab, setFilters) to build the tabs and
 * bind content. Tab and filter choices flow back to the presenter. All of them share savedState,
 * which holds the selected tab, filter values by id, and scroll and layout states, and is returned
 * from saveState to be handed back to bindComponent later. A filter choice rewrites the link of
 * the tab's first matrix component and rebinds the list.
 */
package tv.mirada.iris.screens.elements.tabbar

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidinterface.model.ElementsComponent
import tv.mirada.iris.android.androidinterface.model.ElementsFilter
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.televisa.databinding.ElementsTabbarLayoutBinding
import java.lang.ref.WeakReference
import java.util.UUID
import tv.mirada.iris.assembler.ElementsAssemblerImpl
import tv.mirada.iris.presenters.ComponentListener
import tv.mirada.iris.presenters.model.TabBarModel
import tv.mirada.iris.presenters.tabbar.TabBarContract
import tv.mirada.iris.presenters.tabbar.TabBarPresenter
import tv.mirada.iris.screens.elements.ComponentViewHandheld
import tv.mirada.iris.screens.elements.PageComponentsFactoryImpl
import tv.mirada.iris.screens.elements.matrix.MatrixHandheldComponentView
import tv.mirada.iris.uiframework.components.pagecomponent.Component
import tv.mirada.iris.uiframework.components.pagecomponent.MatrixComponent
import tv.mirada.iris.uiframework.components.pagecomponent.MultistripComponent
import tv.mirada.iris.uiframework.components.pagecomponent.PageAdapter
import tv.mirada.iris.uiframework.components.pagecomponent.StripComponent
import tv.mirada.iris.uiframework.components.pagecomponent.TabBarComponent
import tv.mirada.iris.uiframework.components.pagecomponent.TemplateComponent
import tv.mirada.iris.uiframework.view.mappings.ElementsDataModelMapper
import unnamed.TabBarSavedState

/**
 * Listens to its own TabLayout and filters bar, and passes itself as the ComponentListener to
 * every PageComponentsFactoryImpl it builds, so child components report dismissals here.
 */
class TabBarHandheldComponentView(
    context: Context
) :
    ComponentViewHandheld(context, null, 0, 0), TabBarContract.View, ComponentListener, TabLayout.OnTabSelectedListener,
    ElementsFiltersBar.Listener {

    companion object {
        /**
         * Tab index used by applyFilters while no tab has been selected yet.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Created anew in each bindComponent and released in reset; while it is null, isResumed
     * returns false and the tab and filter callbacks do nothing.
     */
    override var presenter: TabBarPresenter? = null

    /**
     * The layout is inflated with attachToRoot true, so the returned view is this view and the
     * lookups search its children.
     */
    private val binding = LayoutInflater.from(context).inflate(R.layout.elements_tabbar_layout, this, true).let {
        ElementsTabbarLayoutBinding(it, it.findViewById(R.id.recyclerView), it.findViewById(R.id.separatorView),
            it.findViewById(R.id.titleText), it.findViewById(R.id.tabLayout))
    }

    // The filters of the selected tab; the bar in the layout is the one the device shows.
    private val filtersBar: View = ViewCompat.requireViewById(this, R.id.filtersBar)
    /**
     * Its components list is indexed by tab, each entry expected to be a list of Component;
     * onComponentDismissed replaces it with a copy.
     */
    internal var tabBarModel: TabBarComponent? = null
    /**
     * Assigned in setup; showTabs touches it, so tabs cannot be built before setup has run.
     */
    lateinit var tabLayout: TabLayout
    /**
     * Replaced by a new adapter on every bindComponents call, and stays null when the host
     * fragment is gone.
     */
    var componentsAdapter: PageAdapter? = null
    internal var savedState = TabBarSavedState()

    // Read by the components list's layout manager to allow or block vertical scrolling
    var scrollEnabled = true

    /**
     * Releases and drops the presenter so this view can be bound again to another component.
     */
    override fun reset() {
        super.reset()
        presenter?.release()
        presenter = null
        this.tabBarModel = null
    }

    /**
     * The model must be a TabBarComponent (otherwise the cast throws) and componentScope must be
     * set; the last presenter argument reports whether the host fragment is resumed right now.
     */
    override fun bindComponent(componentModel: Component, parcelable: Parcelable?, index: Int) {
        super.bindComponent(componentModel, parcelable, index)

        val tabBarModel = componentModel as TabBarComponent
        this.tabBarModel = tabBarModel
        val fragmentRef = fragmentRef
        presenter = TabBarPresenter(
            this,
            componentListener,
            ElementsAssemblerImpl.createRefreshScheduler(componentScope!!),
            fragmentRef?.get()?.isResumed == true
        )

        // A null parcelable or one of another type starts from empty state.
        this.savedState = parcelable as? TabBarSavedState ?: TabBarSavedState()
        (filtersBar as? ElementsFiltersBar)?.setListener(this)

        presenter?.let { presenter ->
            val data = TabBarModel(
                tabBarModel.id,
                tabBarModel.filters.filterIsInstance<ElementsFilter>(),
                tabBarModel.tabTitles.size
            )
            // The presenter shows the first tab; a tab saved for this component is selected
            // again once the tabs are built.
            presenter.start(data)
        }
    }

    /**
     * Tabs and filters bar start hidden and only appear once showTabs and setFilters run.
     */
    override fun setup(
        resumedChecker: MiradaLifecycle,
        dataModelMapper: ElementsDataModelMapper,
        componentListener: ComponentListener,
        reference: WeakReference<*>?
    ) {
        super.setup(resumedChecker, dataModelMapper, componentListener, reference)
        tabLayout = binding.tabLayout
        tabLayout.setTabGravity(2)
        tabLayout.setVisibility(View.GONE)
        filtersBar.setVisibility(View.GONE)

        // Without a live fragment no adapter is made here, and the list stays empty until
        // bindComponents finds one.
        val fragment = fragmentRef?.get()
        if (fragment != null) {
            val factory = PageComponentsFactoryImpl(dataModelMapper, fragmentRef!!, this)
            componentsAdapter = PageAdapter(factory, fragment.lifecycle, null)
        }
        binding.recyclerView.apply {
            layoutManager = object : LinearLayoutManager(
                this@TabBarHandheldComponentView.context,
                LinearLayoutManager.VERTICAL,
                false
            ) {
                // Reads the flag on every scroll check, so toggling scrollEnabled takes effect
                // without rebuilding the layout manager.
                override fun canScrollVertically(): Boolean {
                    return this@TabBarHandheldComponentView.scrollEnabled
                }
            }
            requestDisallowInterceptTouchEvent(true)
            (layoutManager as LinearLayoutManager).isItemPrefetchEnabled = false
            setAdapter(componentsAdapter)
            // Looks up componentsAdapter at each layout pass, so the offsets follow the adapter
            // that bindComponents swaps in.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    componentsAdapter?.applyItemOffsets(outRect, view, parent)
                }
            })
        }
    }

    /**
     * Scroll positions, layout state and filter values belong to the previous tab, so they are
     * cleared before the presenter is told about the new tab.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        savedState.layoutState = null
        savedState.scrollStates = null
        savedState.filters.clear()
        savedState.selectedTab = tab.position
        presenter?.let {
            val position = tab.position
            it.updateTabAndFilters(position, tabFilters(position))
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Returns the same savedState instance, filled with the current scroll and layout positions;
     * bindComponent accepts it back.
     */
    override fun saveState(): Parcelable {
        savedState.scrollStates = componentsAdapter?.saveState(binding.recyclerView)
        savedState.layoutState =
            (binding.recyclerView.layoutManager as LinearLayoutManager).onSaveInstanceState()
        return savedState
    }

    // The tab selection listener is detached while the tabs are rebuilt so restoring
    // the selected tab does not trigger onTabSelected
    override fun refreshTabs(index: Int) = showTabs(savedState.selectedTab ?: index)

    /**
     * Filters are applied before binding so the matrix link already carries them; the scroll
     * states are null right after a tab change, because onTabSelected clears them.
     */
    override fun setSelectedTab(index: Int) {
        savedState.selectedTab = index
        applyFilters()
        bindComponents(getComponentsForTab(index), savedState.scrollStates)
    }

    // The filters a tab brings with it: those of the tab bar, the same for every tab.
    private fun tabFilters(index: Int): List<ElementsFilter> =
        tabBarModel?.filters?.filterIsInstance<ElementsFilter>().orEmpty()

    /**
     * Does nothing until a model is bound. When the index equals the saved selection, the select
     * is repeated in a posted task that runs after the listener has been added back.
     */
    private fun showTabs(selectedIndex: Int) {
        val model = tabBarModel ?: return
        tabLayout.removeAllTabs()
        tabLayout.removeOnTabSelectedListener(this)
        for (title in model.tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title?.toString()))
        }
        tabLayout.getTabAt(selectedIndex)?.select()
        if (savedState.selectedTab == selectedIndex) {
            Handler(Looper.getMainLooper()).postDelayed({
                tabLayout.getTabAt(selectedIndex)?.select()
            }, 0L)
        }
        tabLayout.addOnTabSelectedListener(this)
        tabLayout.setVisibility(View.VISIBLE)
        // Saved filter values are pushed back into the presenter; entries saved as null are
        // skipped.
        for ((filterId, filterValue) in savedState.filters) {
            filterValue?.let { presenter?.setFilterValue(filterId, it) }
        }
        presenter?.updateTabAndFilters(selectedIndex, tabFilters(selectedIndex))
    }

    /**
     * The value is stored even when null, and the old scroll states are dropped because filtered
     * content has different rows.
     */
    override fun onFilterSelected(filterId: String, filterValue: String?) {
        savedState.filters[filterId] = filterValue
        savedState.scrollStates = null
        presenter?.let {
            filterValue?.let { value -> it.setFilterValue(filterId, value) }
            applyFilters()
            // When the first row hosts a matrix, the tab's original components are rebound with
            // the links applyFilters just rewrote.
            val holder = binding.recyclerView.findViewHolderForAdapterPosition(0)
            if ((holder as? PageAdapter.ViewHolder)?.componentView is MatrixHandheldComponentView) {
                savedState.selectedTab?.let { selectedIndex ->
                    bindComponents(
                        componentModels = getComponentsForTab(selectedIndex),
                        scrollState = null
                    )
                }
            }
            // Rebinds whatever the adapter currently lists, with no scroll state, so rows are
            // recreated from their models.
            bindComponents(
                componentModels = componentsAdapter?.currentList,
                scrollState = null
            )
        }
    }

    // Copies the selected value of every filter into the request parameters of the current tab's content
    fun applyFilters() {
        // Returns without changes when there is no presenter or the selected tab's first component
        // is not a matrix loaded from a link.
        val fromMap = presenter ?: return
        // Only the first component of the tab is checked; a tab whose first component is a strip
        // or template is never filtered.
        val tabComponent = getComponentsForTab(savedState.selectedTab ?: DEFAULT_INDEX).firstOrNull()
        val contentModel = tabComponent as? MatrixComponent ?: return

        val source = contentModel.extra as? ElementsLink ?: return

        // Existing query parameters are kept and filter values overwrite matching keys; a filter
        // without a parameter name leaves the link unchanged.
        contentModel.extra = fromMap.withFilterValues(source)
    }

    /**
     * True only while the lifecycle is resumed and a component is bound.
     */
    override fun isResumed(): Boolean {
        return lifecycle.isResumed && presenter != null
    }

    /**
     * An empty list hides the bar and a non-empty one shows it.
     */
    override fun setFilters(filters: List<ElementsFilter>) {
        (filtersBar as? ElementsFiltersBar)?.setFilters(filters)
        filtersBar.setVisibility(if (filters.isEmpty()) View.GONE else View.VISIBLE)
    }

    override fun onComponentAttached(id: String) {}

    override fun onComponentFocused(id: String) {}

    override fun onComponentRemoved(componentId: String) {}

    /**
     * Rebuilds every tab's list, not only the selected one; an entry that is not a List makes the
     * cast throw. For example, dismissing id "a" that sits in the selected tab submits that tab
     * again with "a" carrying a new refreshHash.
     */
    override fun onComponentDismissed(componentId: String) {
        tabBarModel?.let { tabBarModel ->
            val components = tabBarModel.components.map {
                (it as List<*>).filterIsInstance<Component>().map { data ->
                    if (componentId == data.id) {
                        // A fresh refreshHash makes the copy differ from the old item, so the list
                        // diff rebinds that row; unlisted model types keep their hash and are not
                        // refreshed.
                        val newId = UUID.randomUUID().toString()
                        when (data) {
                            is StripComponent -> data.copy(
                                refreshHash = newId
                            )
                            is MatrixComponent -> data.copy(
                                refreshHash = newId
                            )
                            is MultistripComponent -> data.copy(
                                refreshHash = newId
                            )
                            is TemplateComponent -> data.copy(
                                refreshHash = newId
                            )
                            else -> data
                        }
                    } else data
                }
            }
            // The model is replaced by a copy holding the rebuilt lists.
            this.tabBarModel = tabBarModel.copy(components = components)
            savedState.selectedTab?.let {
                componentsAdapter?.submitComponents(components[it], savedState.scrollStates)
            }
        }
    }

    override fun onComponentLoaded(componentId: String, map: (ElementsComponent) -> ElementsComponent) {}

    /**
     * An index outside the tabs, or an entry that is not a list, yields an empty list.
     */
    fun getComponentsForTab(index: Int): List<Component> {
        val model = tabBarModel?.components?.getOrNull(index)
        return (model as? List<*>)?.filterIsInstance<Component>() ?: emptyList()
    }

    /**
     * Drops the old adapter and builds a new one each time, so no earlier view holders are reused;
     * any earlier positions come back only through scrollState. Without a live fragment, nothing
     * is bound.
     */
    fun bindComponents(componentModels: List<Component>?, scrollState: SparseArray<Parcelable?>?) {
        binding.recyclerView.setAdapter(null)
        componentsAdapter = null
        if (fragmentRef != null && fragmentRef!!.get() != null) {
            val factory = PageComponentsFactoryImpl(this.dataModelMapper, fragmentRef!!, this)
            val adapter = PageAdapter(factory, fragmentRef!!.get()!!.lifecycle, null)
            this.componentsAdapter = adapter
            binding.recyclerView.setAdapter(adapter)
        }
        componentModels?.let { componentsAdapter?.submitComponents(it, scrollState) }
    }
}
