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
import com.google.android.material.tabs.TabLayout
import com.talletia.iptvclient.android.idmnc.databinding.ElementsTabbarLayoutBinding
import java.lang.ref.WeakReference
import java.util.UUID
import tv.mirada.iris.screens.elements.ComponentViewHandheld
import tv.mirada.iris.screens.elements.matrix.MatrixHandheldComponentView
import unnamed.ComponentListener
import unnamed.ComponentModel
import unnamed.ComponentPresenter
import unnamed.ComponentsAdapter
import unnamed.ElementMapper
import unnamed.FilterModel
import unnamed.FilterSelectionListener
import unnamed.FiltersBarView
import unnamed.HandheldComponentFactory
import unnamed.ImageComponentModel
import unnamed.ImageListComponentModel
import unnamed.ItemOffsetsDecoration
import unnamed.ResponseUtils
import unnamed.ResumedChecker
import unnamed.Scheduler2
import unnamed.ScopeUtils
import unnamed.SectionItem
import unnamed.SimpleComponentModel
import unnamed.TabBarData
import unnamed.TabBarModel
import unnamed.TabBarPresenter
import unnamed.TabBarSavedState
import unnamed.TabBarView
import unnamed.TabContentModel
import unnamed.TypedComponentModel
import unnamed.ie3

class TabBarHandheldComponentView(
    context: Context
) :
    ComponentViewHandheld(context, null, 0, 0), TabBarView, ComponentListener, TabLayout.OnTabSelectedListener,
    FilterSelectionListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var presenter: TabBarPresenter? = null

    private val binding =
        ElementsTabbarLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    internal var tabBarModel: TabBarModel? = null
    lateinit var tabLayout: TabLayout
    var componentsAdapter: ComponentsAdapter? = null
    internal var savedState = TabBarSavedState()

    // Read by the components list's layout manager to allow or block vertical scrolling
    var scrollEnabled = true

    /**
     * Refresh stops before the presenter is dropped so no update reaches a released view.
     */
    override fun release() {
        super.release()
        presenter?.stopRefresh()
        presenter = null
        this.tabBarModel = null
    }

    override fun bind(componentModel: ComponentModel, parcelable: Parcelable?, index: Int) {
        super.bind(componentModel, parcelable, index)

        val tabBarModel = componentModel as TabBarModel
        this.tabBarModel = tabBarModel
        val fragmentRef = fragmentRef
        // The presenter gets a child of componentScope, so stopping the parent scope also cancels
        // its work; bind throws if componentScope is null.
        presenter = TabBarPresenter(
            this,
            componentListener,
            ScopeUtils.createChildScope(componentScope!!),
            fragmentRef?.get()?.isResumed == true
        )

        // A missing or foreign parcelable falls back to a fresh state, so a saved tab index is
        // applied only when it came from this component.
        this.savedState = parcelable as? TabBarSavedState ?: TabBarSavedState()
        this.savedState.selectedTab?.let { selectedTab ->
            presenter?.selectedIndex = selectedTab
        }
        (binding.filtersBar as? FiltersBarView)?.setListener(this)

        presenter?.let { presenter ->
            val data = TabBarData(
                tabBarModel.tabTitles.size,
                tabBarModel.id,
                tabBarModel.filters.toList()
            )
            presenter.filters = data.filters
            presenter.tabBarData = data
            (presenter.attachedView() as? TabBarHandheldComponentView)?.showTabs(presenter.selectedIndex)
        }
    }

    override fun initialize(
        resumedChecker: ResumedChecker,
        dataModelMapper: ElementMapper,
        componentListener: ComponentListener,
        reference: WeakReference<Fragment>?
    ) {
        super.initialize(resumedChecker, dataModelMapper, componentListener, reference)
        tabLayout = binding.tabLayout
        tabLayout.setTabGravity(2)
        tabLayout.setVisibility(View.GONE)
        binding.filtersBar.setVisibility(View.GONE)

        // Without a live fragment no adapter is created and the list shows nothing until
        // bindComponents finds one.
        if (reference != null && reference.get() != null) {
            val factory = HandheldComponentFactory(dataModelMapper, reference, this)
            componentsAdapter = ComponentsAdapter(factory, reference.get()!!.lifecycle, null)
        }
        binding.componentsRecyclerView.apply {
            layoutManager = object : LinearLayoutManager(
                this@TabBarHandheldComponentView.context,
                LinearLayoutManager.VERTICAL,
                false
            ) {
                // The list height is driven by the parent, so it scrolls only while scrollEnabled
                // allows it.
                override fun canScrollVertically(): Boolean {
                    return this@TabBarHandheldComponentView.scrollEnabled
                }
            }
            requestDisallowInterceptTouchEvent(true)
            (layoutManager as LinearLayoutManager).z = false
            setAdapter(componentsAdapter)
            g(ItemOffsetsDecoration(this@TabBarHandheldComponentView, 2))
        }
    }

    /**
     * A user tab change discards the old tab's layout, per-item scroll positions and filters
     * before loading the new tab's components.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        savedState.layoutState = null
        savedState.scrollStates = null
        componentsAdapter?.scrollStates = SparseArray()
        savedState.filters.clear()
        savedState.selectedTab = tab.position
        presenter?.let {
            val position = tab.position
            it.updateComponentViews(position, getComponentsForTab(position))
        }
    }

    override fun H(tab: TabLayout.Tab) {}

    override fun o1(tab: TabLayout.Tab?) {
    }

    override fun saveState(): Parcelable {
        savedState.scrollStates = componentsAdapter?.saveScrollStates(binding.componentsRecyclerView)
        savedState.layoutState =
            (binding.componentsRecyclerView.layoutManager as LinearLayoutManager).onSaveInstanceState()
        return savedState
    }

    // The tab selection listener is detached while the tabs are rebuilt so restoring
    // the selected tab does not trigger onTabSelected
    private fun showTabs(selectedIndex: Int) {
        val model = tabBarModel ?: return
        tabLayout.removeAllTabs()
        tabLayout.removeOnTabSelectedListener(this)
        for (title in model.tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title))
        }
        // Runs while this view is detached as listener, so onTabSelected does not reset the saved
        // scroll state or filters; an out-of-range index selects nothing.
        tabLayout.getTabAt(selectedIndex)?.select()
        if (savedState.selectedTab == selectedIndex) {
            // Re-selecting after a zero-delay post runs once the TabLayout has laid out, and only
            // when the restored index matches the saved tab, so the indicator lands on the right
            // tab; the listener is re-added first, so this can fire onTabSelected.
            Handler(Looper.getMainLooper()).postDelayed({
                tabLayout.getTabAt(selectedIndex)?.select()
            }, 0L)
        }
        tabLayout.addOnTabSelectedListener(this)
        tabLayout.setVisibility(View.VISIBLE)
        for ((filterId, filterValue) in savedState.filters) {
            presenter?.applyFilter(filterId, filterValue)
        }
        presenter?.updateComponentViews(selectedIndex, getComponentsForTab(selectedIndex))
    }

    override fun getPresenter(): ComponentPresenter? {
        return presenter
    }

    /**
     * The filter choice is stored before the presenter runs, so showTabs can replay it after a
     * rebind; scroll positions are dropped because the list content changes.
     */
    override fun updateFilter(filterId: String, filterValue: String?) {
        savedState.filters[filterId] = filterValue
        savedState.scrollStates = null
        presenter?.let {
            it.applyFilter(filterId, filterValue)
            applyFilters()
            // When the first row hosts a matrix, the tab's original components are rebound from
            // the content model whose source applyFilters just rewrote.
            val holder = binding.componentsRecyclerView.G(0)
            if ((holder as? SectionItem)?.componentView is MatrixHandheldComponentView) {
                presenter?.let { pre ->
                    val model = tabBarModel?.components?.getOrNull(pre.selectedIndex)?.firstOrNull()
                    (model as? TabContentModel)?.let { contentModel ->
                        bindComponents(
                            componentModels = ResponseUtils.toComponentModels(contentModel),
                            scrollState = null
                        )
                    }
                }
            }
            // The adapter is rebuilt even when nothing changed, so every row view is recreated and
            // reloads with the new query parameters.
            bindComponents(
                componentModels = componentsAdapter?.differ?.currentList,
                scrollState = null
            )
        }
    }

    // Copies the selected value of every filter into the request parameters of the current tab's content
    fun applyFilters() {
        // Returns without changes when there is no presenter, the selected tab's first component
        // is not a TabContentModel, or its source is not a Scheduler2.
        val fromMap = presenter ?: return
        val tabComponent = this.tabBarModel?.components?.getOrNull(fromMap.selectedIndex)?.firstOrNull()
        val contentModel = tabComponent as? TabContentModel ?: return

        val source = contentModel.source as? Scheduler2 ?: return

        // Existing query parameters are kept and filter values overwrite matching keys; with no
        // parameters a new insertion-ordered map is used.
        val local = source.queryParams?.toMutableMap() ?: LinkedHashMap()
        for (filter in fromMap.filters) {
            // A filter without a key ends the whole loop, so later filters are not applied and the
            // source is left unchanged.
            val filterKey = filter.key ?: return
            // A filter whose selected id matches no option leaves that key's existing value
            // untouched.
            filter.options.firstOrNull { option -> option.id == filter.selectedOptionId }?.value?.let {
                local[filterKey] = it
            }
        }
        contentModel.source = source.copy(queryParams = local)
    }

    override fun isResumed(): Boolean {
        // The view counts as resumed only while bound, because release clears the presenter.
        return lifecycle.isResumed() && presenter != null
    }

    override fun setFilters(filters: List<FilterModel>) {
        (binding.filtersBar as? FiltersBarView)?.setFilters(filters)
    }

    override fun onComponentSelected(id: String) {}

    override fun onComponentDeselected(id: String) {}

    override fun onComponentRemoved(componentId: String) {}

    override fun updateComponent(componentId: String) {
        tabBarModel?.let { tabBarModel ->
            val components = tabBarModel.components.map {
                it.map { data ->
                    if (componentId == data.id) {
                        // A fresh instanceId makes the copy differ from the old item, so the list
                        // diff rebinds that row; unlisted model types keep their id and are not
                        // refreshed.
                        val newId = UUID.randomUUID().toString()
                        when (data) {
                            is TypedComponentModel -> data.copy(
                                instanceId = newId
                            )
                            is ImageListComponentModel -> data.copy(
                                instanceId = newId
                            )
                            is ImageComponentModel -> data.copy(
                                instanceId = newId
                            )
                            is SimpleComponentModel -> data.copy(
                                instanceId = newId
                            )
                            else -> data
                        }
                    } else data
                }
            }
            this.tabBarModel = tabBarModel.copy(components = components)
            // Only a tab index restored or saved by a tab selection triggers a resubmit;
            // components[it] throws if that index is beyond the tab list.
            savedState.selectedTab?.let {
                componentsAdapter?.submitComponents(components[it], savedState.scrollStates)
            }
        }
    }

    override fun onDataChanged(value: String?, callback: ie3?) {}

    /**
     * A tab's components are those of its first TabContentModel; any other first model, or a bad
     * index, gives an empty list.
     */
    fun getComponentsForTab(index: Int): List<ComponentModel> {
        val model = tabBarModel?.components?.getOrNull(index)?.firstOrNull()
        return (model as? TabContentModel)?.components ?: emptyList()
    }

    fun bindComponents(componentModels: List<ComponentModel>?, scrollState: SparseArray<Parcelable>?) {
        // Detaching the old adapter first keeps the RecyclerView from rebinding rows to a released
        // adapter; without a live fragment the list stays empty.
        binding.componentsRecyclerView.setAdapter(null)
        componentsAdapter = null
        if (fragmentRef != null && fragmentRef!!.get() != null) {
            val factory = HandheldComponentFactory(this.dataModelMapper, fragmentRef!!, this)
            val adapter = ComponentsAdapter(factory, fragmentRef!!.get()!!.lifecycle, null)
            this.componentsAdapter = adapter
            binding.componentsRecyclerView.setAdapter(adapter)
        }
        componentModels?.let { componentsAdapter?.submitComponents(it, scrollState) }
    }
}
