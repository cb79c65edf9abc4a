/*
 * A function object that returns a Triple whose three parts are null for every request type and
 * data value.
 */
package tv.mirada.iris.android.netflixtoken.api

import tv.mirada.iris.android.netflixtoken.comm.intentsImpl.RequestType

internal class ExternalDataCallback : (RequestType, String?) -> Triple<Class<*>?, MutableMap<String, Any?>?, String?> {
    override fun invoke(request: RequestType, data: String?): Triple<Class<*>?, MutableMap<String, Any?>?, String?> {
        return Triple(null, null, null)
    }
}
