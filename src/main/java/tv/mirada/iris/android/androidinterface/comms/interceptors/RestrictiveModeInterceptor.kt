package tv.mirada.iris.android.androidinterface.comms.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * While [isRestrictive] answers true (a registered device with no user logged in yet), every
 * request carries the IRIS-RESTRICTIVE-MODE header, so the middleware answers with what an
 * anonymous device may see.
 */
class RestrictiveModeInterceptor(private val isRestrictive: () -> Boolean) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!isRestrictive()) return chain.proceed(request)
        return chain.proceed(
            request.newBuilder().header("IRIS-RESTRICTIVE-MODE", "true").build()
        )
    }
}
