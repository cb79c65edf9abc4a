package tv.mirada.iris.domain

/**
 * Lists two URL failures: no URL at all, or an invalid one.
 */
enum class NetflixURLError {
    NO_URL,
    URL_NOT_VALID
}
