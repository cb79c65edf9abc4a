/*
 * Enumerates notification failure kinds; the empty companion object lets extensions be declared on
 * the type name.
 */
package tv.mirada.iris.android.androidinterface.comms.notifications

enum class NotificationsError {
    GENERIC_ERROR,
    UNAUTHORIZED,
    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    INTERNAL_SERVER_ERROR;

    companion object {}
}
