/*
 * Declares a TypeToken subclass that captures ErrorResponse for Gson parsing.
 */
package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken

class SelfCareRepositoryGetCategoryFaqOnResponseTypeClosure1x1 internal constructor() : TypeToken<ErrorResponse>()
