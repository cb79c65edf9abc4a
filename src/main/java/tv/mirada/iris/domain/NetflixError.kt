package tv.mirada.iris.domain

/**
 * Lists three error kinds: unprovisioned, SDP error and a generic error.
 */
enum class NetflixError {
    NETFLIX_UNPROVISIONED,
    NETFLIX_SDP_ERROR,
    NETFLIX_ERROR
}
