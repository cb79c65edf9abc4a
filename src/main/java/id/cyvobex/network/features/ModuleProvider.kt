/*
 * Builds the networking stack that ModuleInjector wires together: an OkHttpClient that stamps
 * device and app headers on every request, a Retrofit adapter over that client, and
 * Retrofit-generated service proxies. Calls go in that order: client first, then adapter, then
 * service. The client reads the chosen language once, from default shared preferences, when it is
 * built.
 */
package id.cyvobex.network.features

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import id.cyvobex.network.api.service.legacy.ApiService
import id.cyvobex.network.features.version.repo.remote.AppVersionApiService
import id.cyvobex.network.utils.ServerSettings
import id.cyvobex.network.utils.TokenInterceptor

import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ModuleProvider {

    /**
     * This key in default shared preferences holds the selected language. When the key is absent,
     * the device locale's language code is used instead, such as "en".
     */
    private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"

    fun provideOkHttpClient(
        context: Context,
        deviceId: String,
        tokenInterceptor: TokenInterceptor? = null
    ): OkHttpClient {
        val preferences: SharedPreferences? =
            PreferenceManager.getDefaultSharedPreferences(context)
        // The language is read only here, so a language changed later reaches only clients built
        // afterwards.
        val language = preferences?.getString(SELECTED_LANGUAGE, Locale.getDefault().language).toString()

        val okHttpClientBuilder = OkHttpClient.Builder()
            .apply {
                // The token interceptor is added before the header interceptor, so OkHttp runs it
                // first and it sees the request before the headers below are added.
                if (tokenInterceptor != null) {
                    addInterceptor(tokenInterceptor)
                }
            }
            .connectTimeout(7, TimeUnit.SECONDS)
            .writeTimeout(7, TimeUnit.SECONDS)
            .readTimeout(7, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                // header() replaces any existing value with the same name rather than adding a
                // second entry.
                val newRequest = request.newBuilder()
                    .header("Accept-Language", language)
                    .header("AppVersion", "6.33.3")
                    .header("OSVersion", Build.VERSION.RELEASE.toString())
                    .header("BuildCode", "60166")
                    .header("Platform", "android")
                    .header("device-id", deviceId)
                    .method(request.method, request.body)
                    .build()

                chain.proceed(newRequest)
            }

        return okHttpClientBuilder.build()
    }

    fun provideNetworkAdapter(
        baseUrl: String,
        okHttpClient: OkHttpClient
    ): Retrofit {
        // Lenient Gson accepts malformed JSON that strict parsing would reject.
        val gson: Gson = GsonBuilder().setLenient().create()
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(ServerSettings.baseUrl(baseUrl))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        return retrofit
    }

    fun provideAppVersionApiService(retrofit: Retrofit): AppVersionApiService =
        retrofit.create(AppVersionApiService::class.java)

    fun provideApiService(retrofit: Retrofit): ApiService =
        retrofit.create(ApiService::class.java)
}
