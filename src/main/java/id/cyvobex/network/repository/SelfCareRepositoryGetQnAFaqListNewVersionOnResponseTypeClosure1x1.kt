/*
 * Subclassing TypeToken captures ErrorResponse as a reflective Type that Gson can use.
 */
package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken

class SelfCareRepositoryGetQnAFaqListNewVersionOnResponseTypeClosure1x1 : TypeToken<ErrorResponse>()
