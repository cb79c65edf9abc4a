/*
 * Supplies the Gson target type for reading an e-payment error body as ErrorResponse.
 */
package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken

class EPaymentErrorType : TypeToken<ErrorResponse>() {
}
