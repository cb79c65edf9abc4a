/*
 * Supplies the Gson target type for reading a Gopay error body as ErrorResponse.
 */
package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken

class GopayErrorType : TypeToken<ErrorResponse>() {
}
