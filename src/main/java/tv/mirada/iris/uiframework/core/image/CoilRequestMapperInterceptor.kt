/*
 * Coil interceptor that rewrites string request data through the RequestMapperInterceptor rules.
 * It wraps the URL and headers in an OkHttp Request, applies each rule's rewrite in order, then
 * copies the resulting URL and headers back into the Coil request. Data that is not a String
 * passes through unchanged.
 */
package tv.mirada.iris.uiframework.core.image

import coil.intercept.Interceptor
import coil.request.ImageResult

import okhttp3.Request

import tv.mirada.iris.android.androidinterface.comms.interceptors.RequestMapperInterceptor

class CoilRequestMapperInterceptor(private val requestMapperInterceptor: RequestMapperInterceptor) : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {

        var request = chain.request
        // TODO: Convert URL to string
        val okhttpRequest = request.data?.let { if (it is String) Request.Builder().headers(request.headers).url(it).build() else null }
        okhttpRequest ?: return chain.proceed(request)
        // Map url in okhttp request
        val mappedOkHttpRequest = requestMapperInterceptor.rules.fold(okhttpRequest) { mapped, rule -> rule.rewrite(mapped) }
        // Map Coil's request
        request = request.newBuilder().headers(mappedOkHttpRequest.headers).data(mappedOkHttpRequest.url.toUri().toString()).build()
        return chain.proceed(request)
    }
}
