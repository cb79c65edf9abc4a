/*
 * Failure kinds for impression reporting, including a rejected deep link.
 */
package tv.mirada.iris.android.netflixtoken.domain.impression

enum class NetflixImpressionError {
    NO_DATA,
    GENERIC_ERROR,
    MALFORMED_JSON,
    INVALID_DEEP_LINK
}
