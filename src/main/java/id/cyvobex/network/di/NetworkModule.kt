/*
 * Builds the HTTP stack: a header-adding interceptor, one shared OkHttpClient, one lenient Gson,
 * and then one Retrofit per backend, each told apart by a @Named qualifier. The service interfaces
 * are created from those Retrofits. A service call goes through its named Retrofit into the single
 * client, whose request interceptor stamps fixed client headers on the request before it is sent.
 * Every Retrofit shares that client and that Gson, so timeouts, headers and JSON parsing are the
 * same for every backend. Adding a backend needs a @Named Retrofit provider and a service provider
 * that uses the same name; otherwise Dagger reports a missing binding at compile time.
 */
package id.cyvobex.network.di

import android.content.Context
import android.os.Build
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import id.cyvobex.network.datasource.remote.service.ContentService
import id.cyvobex.network.datasource.remote.service.ContentToolService
import id.cyvobex.network.datasource.remote.service.DeviceManagementService
import id.cyvobex.network.datasource.remote.service.EntitlementService
import id.cyvobex.network.datasource.remote.service.FabService
import id.cyvobex.network.datasource.remote.service.LegacyService
import id.cyvobex.network.datasource.remote.service.MiscService
import id.cyvobex.network.datasource.remote.service.PaymentService
import id.cyvobex.network.datasource.remote.service.RecommendationService
import id.cyvobex.network.datasource.remote.service.SectionService
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import id.cyvobex.network.utils.ServerSettings
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * The qualifier is needed because both interceptor providers return the plain Interceptor
     * type, and without names Dagger could not tell the two bindings apart.
     */
    @Singleton
    @Provides
    @Named("RequestInterceptor")
    fun providesRequestInterceptor(): Interceptor {
        // For each request, the interceptor copies it into a builder, sets four headers and passes
        // the result on. header() replaces any header of the same name that is already present, so
        // a request ends up with exactly one value for each of these four headers.
        return Interceptor { chain ->
            val req = chain.request()
            val build = req
                .newBuilder()
                .header("AppVersion", "6.33.3")
                .header("OSVersion", Build.VERSION.RELEASE.toString())
                .header("BuildCode", "60166")
                .header("Platform", "android")
                .method(req.method, req.body)

            // The builder is passed to OkHttp3Instrumentation.build instead of calling build() on
            // it directly. The Request that comes back is what proceeds down the chain.
            chain.proceed(OkHttp3Instrumentation.build(build))
        }
    }

    /**
     * Builds a Chucker interceptor that records HTTP traffic through a ChuckerCollector. It keeps
     * bodies of up to 250,000 bytes, redacts no header, and reads the response body even when the
     * caller would not.
     */
    @Singleton
    @Provides
    @Named("ChuckerInterceptor")
    fun providesChuckerInterceptor(
        @ApplicationContext context: Context
    ): Interceptor {
        return ChuckerInterceptor
            .Builder(context)
            .collector(ChuckerCollector(context))
            .maxContentLength(250_000L)
            .redactHeaders(emptySet())
            .alwaysReadResponseBody(true)
            .build()
    }

    /**
     * The client carries only the request interceptor. Connect, write and read each time out after
     * 7 seconds, so a stalled backend fails the call with a timeout IOException instead of
     * hanging.
     */
    @Singleton
    @Provides
    fun providesOkHttpClient(
        @Named("RequestInterceptor") requestInterceptor: Interceptor,
        @Named("ChuckerInterceptor") chuckerInterceptor: Interceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(requestInterceptor)
            .connectTimeout(7, TimeUnit.SECONDS)
            .writeTimeout(7, TimeUnit.SECONDS)
            .readTimeout(7, TimeUnit.SECONDS)
            .build()
    }

    /**
     * setLenient lets Gson accept loosely formed JSON, such as unquoted names or single-quoted
     * strings, instead of throwing during conversion.
     */
    @Singleton
    @Provides
    fun provideGson(): Gson {
        return GsonBuilder().setLenient().create()
    }

    @Named("Legacy")
    @Singleton
    @Provides
    fun providesRetrofitLegacy(
        client: OkHttpClient,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(ServerSettings.baseUrl("https://api.legacy-service.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Named("Content")
    @Singleton
    @Provides
    fun providesRetrofitContent(
        client: OkHttpClient,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(ServerSettings.baseUrl("https://contents.service.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Named("ContentTools")
    @Singleton
    @Provides
    fun providesRetrofitContentTools(
        client: OkHttpClient,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(ServerSettings.baseUrl("https://content-tools.service.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Named("Entitlement")
    @Singleton
    @Provides
    fun providesRetrofitEntitlement(
        client: OkHttpClient,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(ServerSettings.baseUrl("https://entitlement.service.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Named("Recommendation")
    @Singleton
    @Provides
    fun providesRetrofitRecommendation(
        client: OkHttpClient,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(ServerSettings.baseUrl("https://re.service.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Named("Device")
    @Singleton
    @Provides
    fun providesRetrofitDevice(
        client: OkHttpClient,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(ServerSettings.baseUrl("https://manage-device.service.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Named("Fab")
    @Singleton
    @Provides
    fun providesRetrofitFab(
        client: OkHttpClient,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(ServerSettings.baseUrl("https://fab-api.service.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * The qualifier says AppConfig while the method name says Misc. Dagger matches consumers such
     * as provideAppConfigService on the qualifier, not on the method name.
     */
    @Named("AppConfig")
    @Singleton
    @Provides
    fun providesRetrofitMisc(
        client: OkHttpClient,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(ServerSettings.baseUrl("https://app-config.service.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Named("Section")
    @Singleton
    @Provides
    fun providesRetrofitSection(
        client: OkHttpClient,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(ServerSettings.baseUrl("https://sections.service.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Named("Payment")
    @Singleton
    @Provides
    fun providesRetrofitPayment(
        client: OkHttpClient,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(ServerSettings.baseUrl("https://payment.service.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Service providers are unscoped: each injection calls retrofit.create again and gets a new
     * proxy, while the singleton Retrofit behind it is reused.
     */
    @Provides
    fun provideLegacyService(@Named("Legacy") retrofit: Retrofit): LegacyService {
        return retrofit.create(LegacyService::class.java)
    }

    @Provides
    fun provideContentService(@Named("Content") retrofit: Retrofit): ContentService {
        return retrofit.create(ContentService::class.java)
    }

    @Provides
    fun provideContentToolsService(@Named("ContentTools") retrofit: Retrofit): ContentToolService {
        return retrofit.create(ContentToolService::class.java)
    }

    @Provides
    fun provideEntitlementService(@Named("Entitlement") retrofit: Retrofit): EntitlementService {
        return retrofit.create(EntitlementService::class.java)
    }

    @Provides
    fun provideRecommendationService(@Named("Recommendation") retrofit: Retrofit): RecommendationService {
        return retrofit.create(RecommendationService::class.java)
    }

    @Provides
    fun provideDeviceService(@Named("Device") retrofit: Retrofit): DeviceManagementService {
        return retrofit.create(DeviceManagementService::class.java)
    }

    @Provides
    fun provideFabService(@Named("Fab") retrofit: Retrofit): FabService {
        return retrofit.create(FabService::class.java)
    }

    @Provides
    fun provideSectionService(@Named("Section") retrofit: Retrofit): SectionService {
        return retrofit.create(SectionService::class.java)
    }

    /**
     * Produces MiscService from the AppConfig Retrofit, so MiscService endpoints resolve against
     * that backend's base URL.
     */
    @Provides
    fun provideAppConfigService(@Named("AppConfig") retrofit: Retrofit): MiscService {
        return retrofit.create(MiscService::class.java)
    }

    @Provides
    fun providePaymentService(@Named("Payment") retrofit: Retrofit): PaymentService {
        return retrofit.create(PaymentService::class.java)
    }
}
