/*
 * Failure categories for voucher calls; `toErrorResult` maps 400, 401, 403, 404 and 500 to
 * specific values and other statuses to `GENERIC_ERROR`.
 */
package tv.mirada.iris.android.androidinterface.comms.vouchers

enum class VouchersError {
    GENERIC_ERROR,
    UNAUTHORIZED,
    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    INTERNAL_SERVER_ERROR;

    companion object
}
