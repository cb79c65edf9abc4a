/*
 * Defines the tab bar contracts: the view takes a selected tab index, a tab refresh and filter
 * lists, and the presenter is an ElementsPresenter of TabBarModel.
 */
package tv.mirada.iris.presenters.tabbar

import tv.mirada.iris.android.androidinterface.model.ElementsFilter
import tv.mirada.iris.presenters.ElementsPresenter
import tv.mirada.iris.presenters.SelectActionContract
import tv.mirada.iris.presenters.model.TabBarModel

object TabBarContract {
    interface View : SelectActionContract.View {
        fun setSelectedTab(index: Int)
        fun refreshTabs(index: Int)
        fun setFilters(filters: List<ElementsFilter>)
    }

    interface Presenter : ElementsPresenter<TabBarModel>
}
