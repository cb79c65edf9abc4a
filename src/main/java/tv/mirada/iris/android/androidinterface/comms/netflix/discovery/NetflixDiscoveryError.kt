/*
 * Lists three Netflix discovery failure kinds: generic error, missing data and malformed JSON.
 */
package tv.mirada.iris.android.androidinterface.comms.netflix.discovery

enum class NetflixDiscoveryError {
    GENERIC_ERROR,
    NO_DATA,
    MALFORMED_JSON,
}
