/*
 * Builds the two home view models with their repositories wired by hand, and passes every other
 * class to the fallback factory. The heavy objects (HTTP client, Retrofit instances, database,
 * session stores, remote config repository) live in one AppObjects per process, built the first
 * time any factory is made. Repositories and API services are rebuilt on every create call on top
 * of those shared objects. Classes are matched by exact class equality, so a subclass of either
 * view model goes to the fallback.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.talletia.iptvclient.android.idmnc.ui.home.cluster.HomepageClusterViewModel
import com.talletia.iptvclient.android.idmnc.ui.home.cluster.HomepageClusterViewModel_Factory
import com.talletia.iptvclient.android.idmnc.ui.home.content.HomeContentViewModel
import com.talletia.iptvclient.android.idmnc.ui.home.content.HomeContentViewModel_Factory
import id.cyvobex.network.datasource.local.database.HomepageDatabase
import id.cyvobex.network.datasource.local.preferences.AppConfig
import id.cyvobex.network.datasource.local.preferences.AuthSession
import id.cyvobex.network.datasource.local.preferences.UserSession
import id.cyvobex.network.di.AuthModule
import id.cyvobex.network.di.DatabaseModule
import id.cyvobex.network.di.NetworkModule
import id.cyvobex.network.di.RemoteConfigModule
import id.cyvobex.network.repository.ad.AdRepositoryImpl
import id.cyvobex.network.repository.auth.AuthRepositoryImpl
import id.cyvobex.network.repository.channel.ChannelRepositoryImpl
import id.cyvobex.network.repository.cluster.ClusterRepositoryImpl
import id.cyvobex.network.repository.config.AppConfigRepositoryImpl
import id.cyvobex.network.repository.config.RemoteConfigRepositoryImpl
import id.cyvobex.network.repository.device.DeviceRepositoryImpl
import id.cyvobex.network.repository.entitlement.EntitlementRepositoryImpl
import id.cyvobex.network.repository.homepage.HomepageRepositoryImpl
import id.cyvobex.network.repository.payment.PaymentRepositoryImpl
import id.cyvobex.network.repository.recommendation.RecommendationRepositoryImpl
import id.cyvobex.network.repository.user.UserRepositoryImpl
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * What Hilt's generated components would give the @AndroidEntryPoint fragments of the home screen
 * (no annotation processor runs): the app-wide objects of the id.cyvobex.network.di modules, made
 * once per process from the modules themselves, and the Hilt view models, made through their
 * generated _Factory classes. Other view models go to the fragment's own default factory.
 */
class HomeViewModelFactory(
    context: Context,
    private val fallback: ViewModelProvider.Factory
) : ViewModelProvider.Factory {

    /**
     * The application context is used so the process-wide AppObjects holds no activity or
     * fragment; only the context of the first factory ever made is used, and later ones reuse that
     * instance.
     */
    private val app = AppObjects.get(context.applicationContext)

    /**
     * The cast is unchecked, but each branch builds exactly the class it matched, so the cast
     * holds for the two handled classes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // Each call builds fresh repository objects, so two HomeContentViewModel instances share
        // only the AppObjects members, such as the same AuthSession, UserSession and database.
        // Arguments are positional and must follow the order of the generated newInstance
        // signature.
        HomeContentViewModel::class.java -> HomeContentViewModel_Factory.newInstance(
            HomepageRepositoryImpl(app.contentService(), app.legacyService(), DatabaseModule.provideHomeContentDao(app.database), app.appConfigRepo()),
            RecommendationRepositoryImpl(app.recommendationService()),
            ChannelRepositoryImpl(app.recommendationService(), app.contentService(), app.appConfigRepo(), DatabaseModule.provideChannelDao(app.database)),
            AdRepositoryImpl(NetworkModule.provideContentToolsService(app.contentTools)),
            EntitlementRepositoryImpl(NetworkModule.provideEntitlementService(app.entitlement)),
            AuthRepositoryImpl(app.authSession),
            UserRepositoryImpl(app.legacyService(), app.userSession),
            PaymentRepositoryImpl(NetworkModule.providePaymentService(app.payment)),
            DeviceRepositoryImpl(NetworkModule.provideDeviceService(app.device), app.legacyService())
        ) as T
        // Gets its own AuthRepositoryImpl and UserRepositoryImpl, separate from the ones above but
        // reading the same session stores; the remote config repository is the single shared
        // instance.
        HomepageClusterViewModel::class.java -> HomepageClusterViewModel_Factory.newInstance(
            ClusterRepositoryImpl(app.contentService()),
            AuthRepositoryImpl(app.authSession),
            UserRepositoryImpl(app.legacyService(), app.userSession),
            app.remoteConfigRepo
        ) as T
        else -> fallback.create(modelClass)
    }

    /**
     * The @Singleton bindings of NetworkModule, DatabaseModule, AuthModule and RemoteConfigModule.
     */
    private class AppObjects(context: Context) {
        /**
         * One client, with its interceptors fixed at creation, backs every Retrofit instance
         * below.
         */
        private val client: OkHttpClient = NetworkModule.providesOkHttpClient(
            NetworkModule.providesRequestInterceptor(),
            NetworkModule.providesChuckerInterceptor(context)
        )
        private val gson: Gson = NetworkModule.provideGson()
        private val legacy: Retrofit = NetworkModule.providesRetrofitLegacy(client, gson)
        private val content: Retrofit = NetworkModule.providesRetrofitContent(client, gson)
        /**
         * Public Retrofit fields are turned into services by the factory itself; private ones are
         * reached only through the service functions below.
         */
        val contentTools: Retrofit = NetworkModule.providesRetrofitContentTools(client, gson)
        val entitlement: Retrofit = NetworkModule.providesRetrofitEntitlement(client, gson)
        private val recommendation: Retrofit = NetworkModule.providesRetrofitRecommendation(client, gson)
        val device: Retrofit = NetworkModule.providesRetrofitDevice(client, gson)
        private val misc: Retrofit = NetworkModule.providesRetrofitMisc(client, gson)
        val payment: Retrofit = NetworkModule.providesRetrofitPayment(client, gson)
        /**
         * One database instance per process; the factory takes both the cluster DAO and the
         * channel DAO from it.
         */
        val database: HomepageDatabase = DatabaseModule.provideClusterDatabase(context)
        val authSession: AuthSession = AuthModule.provideAuthSession(context)
        val userSession: UserSession = AuthModule.provideUserSession(context)
        private val appConfig: AppConfig = AuthModule.provideAppConfig(context)
        val remoteConfigRepo = RemoteConfigRepositoryImpl(RemoteConfigModule.provideFirebaseRemoteConfig())

        /**
         * Each call goes back to the NetworkModule provider; no service is cached in this class.
         */
        fun legacyService() = NetworkModule.provideLegacyService(legacy)
        fun contentService() = NetworkModule.provideContentService(content)
        fun recommendationService() = NetworkModule.provideRecommendationService(recommendation)
        /**
         * Pairs the config service built on the misc Retrofit with the stored AppConfig, and is
         * rebuilt on each call.
         */
        fun appConfigRepo() = AppConfigRepositoryImpl(NetworkModule.provideAppConfigService(misc), appConfig)

        companion object {
            @Volatile
            private var instance: AppObjects? = null

            // Double-checked locking: the volatile read skips the lock once the instance is
            // published, and the second null check inside synchronized means two threads racing on
            // the first call still build only one AppObjects.
            fun get(context: Context): AppObjects =
                instance ?: synchronized(this) { instance ?: AppObjects(context).also { instance = it } }
        }
    }
}
