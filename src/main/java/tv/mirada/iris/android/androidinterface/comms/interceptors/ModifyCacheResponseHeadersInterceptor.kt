package tv.mirada.iris.android.androidinterface.comms.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * If forceMaxAge is not set and the response already contains a Cache-Control header,
 * or its path contains one of the pathPatterns, skip processing.
 * Else, add a Cache-Control max-age header to the response, with the configured maxAgeSeconds value
 */
class ModifyCacheResponseHeadersInterceptor: Interceptor {
    var maxAgeSeconds: Int? = null
    val pathPatterns = ArrayList<String>()
    var forceMaxAge = false


    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // With forceMaxAge set, every response gets the max-age header, overwriting any
        // Cache-Control from the server.
        if (!forceMaxAge) {
            val maxAge = response.headers["Cache-Control"]
            if (maxAge != null) {
                return response
            }
            if (pathPatterns.isNotEmpty()) {
                val path = chain.request().url.pathSegments.joinToString("/")
                // The match is a substring test on the path segments joined by "/", without a
                // leading slash.
                val found = pathPatterns.any { path.contains(it) }
                if (found) {
                    return response
                }
            }
        }
        val newResponse = response.newBuilder()
            .header("Cache-Control", "max-age=$maxAgeSeconds")
            .build()
        return newResponse
    }

}
