package tv.mirada.iris.android.televisa.search

import tv.mirada.iris.android.televisa.search.contract.SearchContract
import tv.mirada.iris.android.televisa.toolbar.view.VoiceSearchToolbar

/**
 * Passes the search term of the search screen's toolbar (typed, or spoken into the voice search
 * toolbar) on to the result list (view), and a spoken term to the screen (frame) to show it.
 */
class SearchPresenter : SearchContract.down, VoiceSearchToolbar.VoiceSearchToolbarListener {

    /** The result list that runs each query. */
    @JvmField
    var view: SearchContract.down? = null

    /** The screen that shows the term. */
    @JvmField
    var frame: SearchContract.up? = null

    override fun onQueryChanged(newQuery: String) {
        view?.onQueryChanged(newQuery)
    }

    override fun onResult(result: String) {
        frame?.setSearchText(result)
        view?.onQueryChanged(result)
    }

    override fun onFailure() {}

    override fun onPartialResult() {}
}
