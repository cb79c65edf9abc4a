/*
 * Gson type token that decodes a ShopeePay purchase error body into ErrorResponse.
 */
package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken

class BuyShopeePayErrorType : TypeToken<ErrorResponse>()
