/*
 * Adds the headers of every given provider to each outgoing request before passing it down the
 * chain.
 */
package tv.mirada.iris.android.androidinterface.comms.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import tv.mirada.iris.android.androidinterface.comms.HeadersProvider

class AddHeadersInterceptor(vararg providers: HeadersProvider) : Interceptor {
    /**
     * Duplicate providers are kept once, in the order given.
     */
    private val providers: LinkedHashSet<HeadersProvider> = linkedSetOf(*providers)

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()
        for (provider in providers) {
            val headers = provider.getHeaders()
            for ((key, value) in headers) {
                // header() replaces earlier values, so later providers win on a shared name.
                builder.header(key, value)
            }
        }
        val newRequest = builder.build()
        return chain.proceed(newRequest)
    }
}
