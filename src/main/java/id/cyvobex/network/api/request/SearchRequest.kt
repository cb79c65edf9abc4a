/*
 * Wraps the search query string q, which stays reassignable after construction.
 */
package id.cyvobex.network.api.request

data class SearchRequest (
    var q: String
)
