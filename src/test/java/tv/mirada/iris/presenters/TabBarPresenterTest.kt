/*
 * Plain JUnit tests, without Robolectric, of TabBarPresenter's filter handling. Each test builds a
 * presenter over a recording view and a no-op component listener. Its refresh scheduler uses a
 * time source built with 0 and an Unconfined coroutine scope. The presenter is started with a
 * TabBarModel of the given filters and tab count before it is returned. The tests then check how
 * selected filter values are merged into a link's params, and how a tab change clamps the index
 * and replaces the filters.
 */
package tv.mirada.iris.presenters

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import tv.mirada.iris.android.androidinterface.model.ElementsComponent
import tv.mirada.iris.android.androidinterface.model.ElementsFilter
import tv.mirada.iris.android.androidinterface.model.ElementsFilterValue
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.util.ElementsRefreshCalculatorImpl
import tv.mirada.iris.android.utilities.SystemCurrentTime
import tv.mirada.iris.presenters.model.ElementsNode
import tv.mirada.iris.presenters.model.TabBarModel
import tv.mirada.iris.presenters.tabbar.TabBarContract
import tv.mirada.iris.presenters.tabbar.TabBarPresenter

/** The tab bar's filters: the chosen values go into the links it opens, and a tab change applies the new tab's defaults. */
class TabBarPresenterTest {

    /**
     * setSelectedTab and refreshTabs both write shownTab, so the assertions hold whichever one the
     * presenter calls. The value stays -1 until one of them runs, and isResumed always answers
     * true.
     */
    private class View : TabBarContract.View {
        var shownTab = -1
        var shownFilters: List<ElementsFilter> = emptyList()
        override fun setSelectedTab(index: Int) { shownTab = index }
        override fun refreshTabs(index: Int) { shownTab = index }
        override fun setFilters(filters: List<ElementsFilter>) { shownFilters = filters }
        override fun showNodeAction(action: () -> Unit, node: ElementsNode?) {}
        override fun showPopUp() {}
        override fun dismiss() {}
        override fun showOptions(options: ArrayList<String>, onAction: () -> Unit) {}
        override fun showParentalBlock() {}
        override fun showProgress() {}
        override fun hideProgress() {}
        override fun onActionType(actionType: ElementsSelectAction.Type) {}
        override fun showFailure() {}
        override fun isResumed() = true
    }

    /**
     * A listener that ignores every component event, since these tests look only at the view.
     */
    private object Listener : ComponentListener {
        override fun onComponentAttached(id: String) {}
        override fun onComponentRemoved(id: String) {}
        override fun onComponentDismissed(id: String) {}
        override fun onComponentLoaded(componentId: String, map: (ElementsComponent) -> ElementsComponent) {}
        override fun onComponentFocused(componentId: String) {}
    }

    /**
     * JUnit 4 creates a new test class instance for each test method, so this view is never shared
     * between tests.
     */
    private val view = View()

    /**
     * With Dispatchers.Unconfined, anything the scheduler launches runs at once on the calling
     * thread until it first suspends. start runs inside apply, so the view already holds the
     * initial tab and filters when the presenter is returned.
     */
    private fun presenter(filters: List<ElementsFilter>, tabs: Int) = TabBarPresenter(
        view, Listener,
        ElementsRefreshSchedulerImpl(SystemCurrentTime(0), ElementsRefreshCalculatorImpl("hw-1"), CoroutineScope(Dispatchers.Unconfined)),
        true
    ).apply { start(TabBarModel("tabs", filters, tabs)) }

    /**
     * The values are v1 (Drama) and v2 (Comedy). genre(null) has no selection, and the second test
     * expects it to resolve to v1.
     */
    private fun genre(selected: String?) = ElementsFilter(
        "genre", "genre", "v1", selected,
        listOf(ElementsFilterValue("v1", "Drama", "Drama"), ElementsFilterValue("v2", "Comedy", "Comedy")), "Genre"
    )

    @Test
    fun chosenFilterValueIsWrittenIntoTheLinkBesideItsOwnParams() {
        val presenter = presenter(listOf(genre("v2")), 3)
        val link = ElementsLink("page", "comp", null, "/elements", true, null, mapOf<Any?, Any?>("a" to "1"), null, null, false)

        // withFilterValues returns a link whose params carry the selected filter values.
        val opened = presenter.withFilterValues(link)

        // The selection v2 is written under the key "genre" as its label "Comedy", and the link's
        // own "a" param is kept beside it.
        assertEquals(mapOf<Any?, Any?>("a" to "1", "genre" to "Comedy"), opened.params)
        assertEquals("comp", opened.componentId)
    }

    @Test
    fun changingTabClampsTheIndexAndResetsFiltersToTheNewTabsDefaults() {
        val presenter = presenter(listOf(genre("v2")), 3)

        // Index 7 with 3 tabs is clamped to the last index, 2. The current filters, which had v2
        // selected, are replaced by the given list, which has no selection.
        presenter.updateTabAndFilters(7, listOf(genre(null)))

        assertEquals(2, view.shownTab)
        // The replacement filter has no selection, so the shown filter falls back to v1.
        assertEquals("v1", view.shownFilters.single().currentSelectedValueId)
    }
}
