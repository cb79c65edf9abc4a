package tv.mirada.iris.android.televisa.search.contract

/**
 * Contract between the search frame screen ("up", which holds the search text) and the search
 * screen inside it ("down", which runs the query).
 */
interface SearchContract {
    interface up {
        fun setSearchText(text: String?)
    }

    interface down {
        fun onQueryChanged(newQuery: String)
    }
}
