/*
 * Lazily builds one OkHttp-backed HTTP data source factory and returns the same instance on later
 * calls, so every caller shares one client.
 */
package tv.mirada.iris.android.player.exoplayer

import android.content.Context
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import tv.mirada.iris.android.player.IpSnifferInterceptor

/**
 * Singleton data source factory, created on first use and shared afterwards.
 */
object DataSourceFactoryProvider {

    /**
     * Public and settable, so assigning it beforehand makes getDataSourceFactory return that
     * factory instead.
     */
    var factory: OkHttpDataSource.Factory? = null

    fun getDataSourceFactory(context: Context): HttpDataSource.Factory {

        if (factory == null) {

            // The app's label feeds the user agent string sent with each request.
            val applicationName = context.packageManager.getApplicationLabel(context.applicationInfo)
            val userAgent = Util.getUserAgent(context, applicationName.toString())

            val builder = OkHttpClient.Builder()
            val ipSnifferInterceptor = IpSnifferInterceptor()
            // As a network interceptor it sees each request as actually sent, including redirects.
            builder.networkInterceptors().add(ipSnifferInterceptor)

            val timeout = TimeUnit.MILLISECONDS
            builder.connectTimeout(30000, timeout)
            builder.readTimeout(30000, timeout)

            val okHttpClient = builder.build()

            factory =
                OkHttpDataSource.Factory(okHttpClient).setUserAgent(userAgent)
        }

        return factory!!

    }


}
