/*
 * Gson type token that decodes a BuySpin error body into ErrorResponse.
 */
package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken

class BuySpinErrorType : TypeToken<ErrorResponse>()
