package tv.mirada.iris.android.androidinterface.comms.interceptors

import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Rewrites each outgoing request through the configured rules, in order (e.g. to send some paths
 * to another endpoint), then sends it on.
 */
class RequestMapperInterceptor : Interceptor {

    /** A rewrite of a request; a rule that does not apply returns the request unchanged. */
    interface RequestRule {
        fun rewrite(request: Request): Request
    }

    val rules: MutableList<RequestRule> = CopyOnWriteArrayList()

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        for (rule in rules) {
            request = rule.rewrite(request)
        }
        return chain.proceed(request)
    }
}
