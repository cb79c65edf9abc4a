/*
 * Failure kinds that fetchConfiguration puts in the error slot of a Result for HTTP status,
 * parsing, transport and signature problems.
 */
package tv.mirada.iris.android.androidinterface.comms.configuration

enum class DynamicConfigurationError {
    GENERIC_ERROR,
    BAD_REQUEST,
    UNAUTHORIZED,
    FORBIDDEN,
    NOT_FOUND,
    BAD_METHOD,
    INTERNAL_SERVER_ERROR,
    TOO_MANY_REQUESTS,
    MISSING_PARAMETER,
    ILLEGAL_PARAMETER,
    NETWORK_ERROR,
    BAD_RESPONSE,
    BAD_JSON,
    BAD_SIGNATURE;

    companion object
}
