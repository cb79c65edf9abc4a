/*
 * Captures ErrorResponse as a runtime Type for Gson to deserialize sub-category errors.
 */
package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken

internal class SubCategoryFaqListErrorType: TypeToken<ErrorResponse>()
