package id.cyvobex.network.utils

import id.cyvobex.network.features.auth.repo.local.AuthPreference
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the token saved in [AuthPreference] as the Authorization header of requests that do not
 * set one themselves.
 */
class TokenInterceptor(private val authPreference: AuthPreference) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = authPreference.getToken()
        if (token.isBlank() || request.header(AUTHORIZATION) != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header(AUTHORIZATION, token).build())
    }

    companion object {
        private const val AUTHORIZATION = "Authorization"
    }
}
