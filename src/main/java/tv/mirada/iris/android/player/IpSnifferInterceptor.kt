/*
 * Records the remote socket address of the connection each OkHttp call uses; when registered as an
 * application interceptor, connection() is null, so remoteAddress becomes null.
 */
package tv.mirada.iris.android.player

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class IpSnifferInterceptor : Interceptor {

    /**
     * Overwritten on every intercepted request, so it reflects only the most recent one.
     */
    var remoteAddress: String? = null

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        remoteAddress = chain.connection()?.route()?.socketAddress?.toString()

        return chain.proceed(chain.request())
    }
}
