/*
 * Lists the failure kinds a search request can report.
 */
package tv.mirada.iris.android.netflixtoken.domain.search

enum class NetflixSearchError {
    GENERIC_ERROR,
    NO_DATA,
    MALFORMED_JSON
}
