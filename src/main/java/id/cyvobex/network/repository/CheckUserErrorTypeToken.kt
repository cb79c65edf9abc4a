/*
 * Supplies the Gson type for parsing check-user error bodies into ErrorResponse.
 */
package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken

class CheckUserErrorTypeToken : TypeToken<ErrorResponse>()
