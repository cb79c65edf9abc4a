/*
 * Enumerates purchase failures; fromErrorCode turns the error code in a response body into one of
 * them.
 */
package tv.mirada.iris.android.androidinterface.comms.purchases

enum class PurchaseError {
    GENERIC_ERROR,
    UNAUTHORIZED,
    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    INTERNAL_SERVER_ERROR,
    NETWORK_ERROR,
    PIN_ERROR,
    ALREADY_PURCHASED_ERROR,
    ERROR_INSUFFICIENT_CREDIT,
    ERROR_VOUCHER_ALREADY_REDEEMED;

    companion object {
        /**
         * Zero yields null, meaning no error; any code without its own case, such as 5, becomes
         * GENERIC_ERROR.
         */
        fun fromErrorCode(code: Short): PurchaseError? {
            return when (code.toInt()) {
                20 -> ALREADY_PURCHASED_ERROR
                3 -> ERROR_INSUFFICIENT_CREDIT
                700 -> ERROR_VOUCHER_ALREADY_REDEEMED
                0 -> null
                else -> GENERIC_ERROR
            }
        }
    }
}
