/*
 * Subclassing TypeToken captures ErrorResponse as a runtime Type that Gson can deserialize into.
 */
package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken

internal class SelfCareDataErrorType : TypeToken<ErrorResponse>()
