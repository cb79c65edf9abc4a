package tv.mirada.iris.android.androidinterface.comms.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the includeAdult query parameter of the content requests that carry it from
 * [includeAdult] (false while a minor profile is active). On a registered device (STB) adult
 * content is guarded by the PIN instead, so its requests go out as they are.
 */
class TvInfoIncludeAdultInterceptor(
    private val includeAdult: () -> Boolean,
    private val isDeviceRegisterMode: Boolean
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (isDeviceRegisterMode || request.url.queryParameter("includeAdult") == null) {
            return chain.proceed(request)
        }
        val url = request.url.newBuilder()
            .setQueryParameter("includeAdult", includeAdult().toString())
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
