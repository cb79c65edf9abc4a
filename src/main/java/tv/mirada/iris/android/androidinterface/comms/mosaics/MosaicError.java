/*
 * Error kinds carried by MosaicResult, most named after HTTP error statuses.
 */
package tv.mirada.iris.android.androidinterface.comms.mosaics;

public enum MosaicError {

    GENERIC_ERROR,
    UNAUTHORIZED,
    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    INTERNAL_SERVER_ERROR,

}
