package tv.mirada.iris.android.androidinterface.comms.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import tv.mirada.iris.android.utilities.Clock

/**
 * Keeps the user session of middleware requests alive. A new session token sent back in the
 * "Authorization" response header is handed to the handler; a request refused with 401 has the
 * handler renew the session and is sent once more with the new token, and a failed renewal is
 * reported to the handler.
 */
class RefreshUserSessionInterceptor : Interceptor {

    /** What the interceptor needs of the user session. */
    interface Callbacks {
        fun onRenewFailed()
        fun onAuthorizationReceived(authorization: String?)
        fun renewSession(): Boolean
        fun getSessionToken(): String?
    }

    var clock: Clock? = null
    var refreshHandler: Callbacks? = null

    /** Time of the last renewal, by clock; a 401 older than it is retried without renewing again. */
    @Volatile
    private var lastRenewalMillis: Long = 0

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val sentAt = clock?.currentTimeMillis() ?: System.currentTimeMillis()
        val response = chain.proceed(request)
        val handler = refreshHandler ?: return response

        response.header(AUTHORIZATION)?.let { handler.onAuthorizationReceived(it) }

        if (response.code != 401 || request.header(AUTHORIZATION) == null) {
            return response
        }
        val renewed = synchronized(this) {
            if (lastRenewalMillis > sentAt) {
                true
            } else if (handler.renewSession()) {
                lastRenewalMillis = clock?.currentTimeMillis() ?: System.currentTimeMillis()
                true
            } else {
                false
            }
        }
        if (!renewed) {
            handler.onRenewFailed()
            return response
        }
        val token = handler.getSessionToken() ?: return response
        response.close()
        return chain.proceed(request.newBuilder().header(AUTHORIZATION, token).build())
    }

    companion object {
        private const val AUTHORIZATION = "Authorization"
    }
}
