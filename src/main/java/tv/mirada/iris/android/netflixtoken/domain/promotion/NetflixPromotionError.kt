/*
 * Lists the failure kinds a promotion request can report.
 */
package tv.mirada.iris.android.netflixtoken.domain.promotion

enum class NetflixPromotionError {
    GENERIC_ERROR,
    NO_DATA,
    MALFORMED_JSON
}
