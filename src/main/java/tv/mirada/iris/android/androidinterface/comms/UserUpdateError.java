/*
 * Kinds of failure a user update can report.
 */
package tv.mirada.iris.android.androidinterface.comms;

public enum UserUpdateError {
    GENERIC_ERROR,
    WRONG_REQUEST,
    NOT_FOUND,
    UNAUTHORIZED,
    FORBIDDEN,
    INTERNAL_SERVER_ERROR,
    NETWORK_ERROR;
}
