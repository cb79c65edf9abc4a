/*
 * Builds Retrofit NextGenApiService instances that parse JSON with Gson and return RxJava 2 types.
 * One OkHttpClient.Builder in the companion is shared: addLoggerInterceptor appends loggers to it,
 * invoke builds from it directly, and createService builds from a copy that adds extra headers.
 * OkHttp copies the interceptor list when a client is built, so addLoggerInterceptor must run
 * before a service is created for its logging to apply.
 */
package id.cyvobex.network.api.service.nextgen

import android.content.Context
import android.os.Build
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import id.cyvobex.network.utils.ServerSettings
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class NextGenApiServiceGenerator {
    companion object {
        private val okHttpClient = OkHttpClient()
        private val httpClient = OkHttpClient.Builder()

        /**
         * Each call appends another Chucker and logging pair to the shared builder.
         */
        fun addLoggerInterceptor(context: Context) {
            // Keeps up to 250,000 bytes of each body, redacts no headers, and reads response
            // bodies even when the app does not.
            val chuckerInterceptor = ChuckerInterceptor.Builder(context)
                .collector(ChuckerCollector(context))
                .maxContentLength(250_000L)
                .redactHeaders(emptySet())
                .alwaysReadResponseBody(true)
                .build()
            httpClient.addInterceptor(chuckerInterceptor)
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
            // This overrides the HEADERS level set just above, so bodies are logged along with
            // headers.
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            httpClient.addInterceptor(httpLoggingInterceptor)
        }

        /**
         * Lets callers write NextGenApiServiceGenerator(baseUrl); Retrofit rejects the
         * ServerSettings result unless it ends in a slash.
         */
        operator fun invoke(baseUrl: String): NextGenApiService {
            // The timeouts are set on the shared builder itself, so they carry into every later
            // client built from it.
            val client = httpClient
                .connectTimeout(7, TimeUnit.SECONDS)
                .writeTimeout(7, TimeUnit.SECONDS)
                .readTimeout(7, TimeUnit.SECONDS)
                .build()
            // Requests go through the client built here, with the shared interceptors and
            // timeouts.
            return Retrofit.Builder().client(client)
                .baseUrl(ServerSettings.baseUrl(baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
                .create(NextGenApiService::class.java)


        }

        /**
         * Each call adds its header interceptor to a copy of the shared builder, so the shared
         * builder keeps only the logger interceptors.
         */
        fun createService(
            baseUrl: String,
            lang: String,
            deviceId: String
        ): NextGenApiService {
            // Adds language, app, OS and device headers to every request
            val builder = httpClient.build().newBuilder()
            // This is added after the shared loggers, so it runs later in the chain and the
            // loggers record each request before these headers are added.
            builder.addInterceptor { chain: Interceptor.Chain ->
                val original = chain.request()
                // header() replaces any value with the same name, so lang "id" gives exactly one
                // Accept-Language: id; the method and body pass through unchanged.
                val requestBuilder = original.newBuilder()
                    .header("Accept-Language", lang)
                    .header("AppVersion", "6.33.3")
                    .header("OSVersion", Build.VERSION.RELEASE.toString())
                    .header("BuildCode", "60166")
                    .header("Platform", "android")
                    .header("device-id", deviceId)
                    .method(original.method, original.body)

                val newRequest = requestBuilder.build()
                chain.proceed(newRequest)
            }
            val client =
                builder.connectTimeout(7, TimeUnit.SECONDS).writeTimeout(7, TimeUnit.SECONDS)
                    .readTimeout(7, TimeUnit.SECONDS)
                    .build()
            // Lenient parsing lets the converter accept malformed JSON, such as unquoted names.
            val gson = GsonBuilder()
                .setLenient()
                .create()
            return Retrofit.Builder().client(client)
                .baseUrl(ServerSettings.baseUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
                .create(NextGenApiService::class.java)
        }


    }
}
