/*
 * Runs searches and routes their results to a weakly held view. search truncates the query and
 * stores it as the latest. It then either answers at once from a page the use case already holds,
 * or shows loading and hands request and callback objects to the background executor.
 * handleSearchResult ignores results for any query other than the latest, so a late reply to an
 * older query cannot replace newer results.
 */
package tv.mirada.iris.presenters

import java.lang.ref.WeakReference
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.ElementsPage
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.domain.GetSearchPageUseCase
import tv.mirada.iris.domain.GetSearchSuggestionsUseCase
import tv.mirada.iris.presenters.model.ComponentWrapper
import unnamed.LifecycleProvider
import unnamed.SearchRequest

class PowerSearchPresenter(view: PowerSearchContract.View,
                           private val executor: BackgroundTasksService,
                           internal val searchPageUseCase: GetSearchPageUseCase,
                           private val suggestionsUseCase: GetSearchSuggestionsUseCase
) : PowerSearchContract.Presenter {

    /**
     * Weak reference so the presenter does not keep the view alive; every view call goes through
     * the nullable getter and is skipped once the view is collected.
     */
    private val viewRef = WeakReference(view)

    private var query = ""

    private val view
        get() = viewRef.get()

    fun search(query: String) {
        // Queries over 256 characters keep only their first 256, so a 300-character input keeps
        // characters 0 to 255.
        val query = if (query.length > 256) {
            query.substring(0, 256)
        } else {
            query
        }
        this.query = query
        val elementsQuery = searchPageUseCase.buildSearchQuery(query)

        val page = searchPageUseCase.findSearchPage(elementsQuery)
        if (page != null) {
            handleSearchResult(query, Result(null, page))
        } else {
            val currentQuery = this.query
            view?.setLoading(true)

            executor.executeRequest(LifecycleProvider(this, 8), SearchRequest(this, currentQuery), SearchRequest(this, currentQuery))
        }
    }

    fun handleSearchResult(searchedQuery: String, result: Result<*, ElementsPage>) {
        view?.setLoading(false)

        // Loading is cleared for every result, but only the latest stored query's result reaches
        // the view.
        if (searchedQuery == query) {
            if (result.isSuccess) {
                result.data?.let { elements ->
                    if (elements.components.isNotEmpty()) {
                        view?.showResults(elements.title, elements.components.map { component ->
                            ComponentWrapper(component, null)
                        })
                    } else {
                        view?.showEmpty()
                    }
                }
            } else {
                view?.showError()
            }
        }
    }
}
