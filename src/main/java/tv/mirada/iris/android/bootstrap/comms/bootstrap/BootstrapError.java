/*
 * Lists the failure kinds a bootstrap request can report through BootstrapResult.
 */
package tv.mirada.iris.android.bootstrap.comms.bootstrap;

public enum BootstrapError {
    GENERIC_ERROR,
    MISSING_HEADER,
    DEVICE_NOT_FOUND,
    BAD_METHOD,
    NOT_MODIFIED,
    INTERNAL_SERVER_ERROR,
    SERVICE_OVERLOADED,
    INVALID_RESPONSE_ERROR,
    NOT_DATA;
}
