/*
 * Holds two payment strings that Gson matches by their snake_case property names.
 */
package id.cyvobex.network.api.response

data class ConfirmationPaymentAddonPlayResponse (
        val message_payment:String,
        val status_payment:String
)
