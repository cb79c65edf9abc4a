/*
 * Lists the failure kinds resolveLink and toResult report for an unresolved deep link.
 */
package tv.mirada.iris.android.androidinterface.comms.deeplink

enum class DeepLinkError {

    GENERIC_ERROR,
    UNAUTHORIZED,
    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    INTERNAL_SERVER_ERROR,
    NO_CONNECTION;

    companion object
}
