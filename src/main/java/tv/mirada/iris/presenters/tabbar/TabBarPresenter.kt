/*
 * Keeps the tab bar's selected tab and filter list, and copies request links so they carry the
 * chosen filter values. start has to run first, because it stores the model and its filters, which
 * the other methods read. setFilterValue and updateTabAndFilters change the stored filter objects
 * in place and then pass that same list to the attached view.
 */
package tv.mirada.iris.presenters.tabbar

import tv.mirada.iris.android.androidinterface.model.ElementsFilter
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.presenters.BaseElementsPresenter
import tv.mirada.iris.presenters.ComponentListener
import tv.mirada.iris.presenters.ElementsRefreshSchedulerImpl
import tv.mirada.iris.presenters.model.TabBarModel

class TabBarPresenter(
    view: TabBarContract.View,
    componentListener: ComponentListener,
    scheduler: ElementsRefreshSchedulerImpl,
    autoRefresh: Boolean
) : BaseElementsPresenter<TabBarContract.View, TabBarModel>(view, componentListener, scheduler, autoRefresh), TabBarContract.Presenter {
    private var selectedIndex = 0
    private lateinit var tabBarModel: TabBarModel
    private var filters: List<ElementsFilter> = emptyList()

    override fun start(model: TabBarModel?) {
        filters = model!!.filters
        tabBarModel = model
        attachedView()?.refreshTabs(selectedIndex)
    }

    /**
     * Returns a copy of the link with a new params map, starting empty when params is null. For
     * each filter that has a parameter name and a value whose valueId matches
     * currentSelectedValueId, that value's name is stored under the parameter name and replaces
     * any existing entry.
     */
    fun withFilterValues(original: ElementsLink): ElementsLink {
        val newParams = original.params?.toMutableMap() ?: mutableMapOf()
        filters.forEach { filter ->
            // A filter without a parameter name is skipped
            val filterParamName = filter.parameterName ?: return@forEach
            val selectedValue = filter.filterValues?.firstOrNull {
                it.valueId == filter.currentSelectedValueId
            }

            selectedValue?.name?.let {
                newParams[filterParamName] = it
            }
        }
        return ElementsLink(
            pageId = original.pageId,
            componentId = original.componentId,
            population = original.population,
            url = original.url,
            personalised = original.personalised,
            requestMethod = original.requestMethod,
            params = newParams,
            paginationId = original.paginationId,
            imageType = original.imageType,
            hasOtherSources = original.hasOtherSources
        )
    }

    fun setFilterValue(filterId: String, filterValueId: String) {
        // An unknown filterId changes nothing, but the view is still sent the list.
        filters.firstOrNull { it.id == filterId }?.currentSelectedValueId = filterValueId
        attachedView()?.setFilters(filters)
    }

    fun updateTabAndFilters(index: Int, newFilters: List<ElementsFilter>) {
        // Clamps the index to 0..tabNumber-1, so 5 with three tabs becomes 2 and -1 becomes 0.
        val tabIndex = index.coerceIn(0, tabBarModel.tabNumber - 1)
        // Only the filterValues of stored filters whose id matches a new filter case-sensitively
        // are replaced. The stored objects and their current selections stay.
        filters.forEach { filter ->
            newFilters.forEach {
                if(filter.id.equals(it.id, false)) filter.filterValues = it.filterValues
            }
        }
        val newFiltersData = filters
        // On a real tab change, each new filter's default value goes through setFilterValue. Each
        // call sets only the stored filter with that id and sends the list to the view again.
        if(selectedIndex != tabIndex) {
            newFilters.forEach { newFilter ->
                newFilter.defaultSelectedValueId?.let { setFilterValue(newFilter.id!!, it) }
            }
        }
        selectedIndex = tabIndex
        attachedView()?.setFilters(newFiltersData)
        attachedView()?.setSelectedTab(tabIndex)
    }
}
