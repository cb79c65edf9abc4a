/*
 * Gson type token that decodes a BuyQris error body into ErrorResponse.
 */
package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken

class BuyQrisErrorType: TypeToken<ErrorResponse>()
