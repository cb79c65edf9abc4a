/*
 * Lists the failure kinds a continue-watching request can report.
 */
package tv.mirada.iris.android.netflixtoken.domain.continuewatching

enum class NetflixContinueWatchingError {
    GENERIC_ERROR,
    NO_DATA,
    MALFORMED_JSON
}
