/*
 * Errors a segmentation fetch can report; GENERIC_ERROR also covers exceptions, empty bodies and
 * unmapped statuses.
 */
package tv.mirada.iris.android.androidinterface.comms.segmentation

enum class SegmentationError {
    GENERIC_ERROR,

    UNAUTHORIZED, BAD_REQUEST, FORBIDDEN, NOT_FOUND, INTERNAL_SERVER_ERROR;

    companion object
}
