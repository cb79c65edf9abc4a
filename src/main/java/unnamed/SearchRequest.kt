package unnamed

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.ElementsPage
import tv.mirada.iris.presenters.PowerSearchPresenter

/**
 * One power search in the background: fetches the page for the query it was made for and hands
 * the reply, with that query, back to the presenter.
 */
class SearchRequest(
    private val presenter: PowerSearchPresenter,
    private val query: String
) : MiradaRequest<Any?, ElementsPage>, MiradaCallback<Any?, ElementsPage> {

    override fun execute(): Result<*, *> {
        val searchPageUseCase = presenter.searchPageUseCase
        return searchPageUseCase.fetchSearchPage(searchPageUseCase.buildSearchQuery(query))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: Result<*, *>) {
        presenter.handleSearchResult(query, result as Result<*, ElementsPage>)
    }
}
