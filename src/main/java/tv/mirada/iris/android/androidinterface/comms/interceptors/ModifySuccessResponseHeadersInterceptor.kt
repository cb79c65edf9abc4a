/*
 * Adds the entries of headers to every 2xx response, leaving other responses as they came.
 */
package tv.mirada.iris.android.androidinterface.comms.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * If the response is successful, add headers from the headers map to the response
 */
class ModifySuccessResponseHeadersInterceptor : Interceptor {
    /**
     * Public and mutable; read anew on each response, in insertion order.
     */
    val headers = LinkedHashMap<String, String>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful) {
            val newResponse = response.newBuilder()
                .apply {
                    // header() replaces any value the server sent under the same name.
                    headers.forEach{ (name, value) ->
                        header(name, value)
                    }
                }.build()
            return newResponse
        } else {
            return response
        }
    }
}
