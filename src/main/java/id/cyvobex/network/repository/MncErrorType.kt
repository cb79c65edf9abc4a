/*
 * Supplies the Gson target type for reading an MNC error body as ErrorResponse.
 */
package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken

class MncErrorType : TypeToken<ErrorResponse>() {
}
