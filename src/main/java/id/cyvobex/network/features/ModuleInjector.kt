/*
 * Assembles the version and authentication repositories by hand. Each call builds a fresh chain:
 * an AuthPreference, an OkHttpClient with a TokenInterceptor over that preference, a Retrofit
 * adapter for a fixed base URL, and the matching API service. Nothing is cached, so every call
 * creates new clients and adapters.
 */
package id.cyvobex.network.features

import android.content.Context

import id.cyvobex.network.features.auth.repo.AuthenticationRepository
import id.cyvobex.network.features.auth.repo.AuthenticationRepositoryImpl
import id.cyvobex.network.features.auth.repo.local.AuthPreference
import id.cyvobex.network.features.version.repo.VersionRepository
import id.cyvobex.network.features.version.repo.VersionRepositoryImpl
import id.cyvobex.network.features.version.repo.local.AppVersionPreference
import id.cyvobex.network.utils.TokenInterceptor

object ModuleInjector {

    fun injectVersionRepository(context: Context, deviceId: String): VersionRepository {
        // Here the preference only feeds the interceptor, while the repository gets its own
        // AppVersionPreference.
        val authPreference = AuthPreference(context)
        val okHttpClient = ModuleProvider.provideOkHttpClient(
            context = context,
            deviceId = deviceId,
            tokenInterceptor = TokenInterceptor(authPreference)
        )
        val retrofit = ModuleProvider.provideNetworkAdapter(
            baseUrl = "https://versioning.streaming.example/",
            okHttpClient = okHttpClient
        )
        val apiService = ModuleProvider.provideAppVersionApiService(retrofit)
        return VersionRepositoryImpl(AppVersionPreference(context), apiService)
    }

    fun injectAuthenticationRepository(context: Context, deviceId: String): AuthenticationRepository {
        // This one AuthPreference instance goes to both the interceptor and the repository, so a
        // token the repository saves is read back through the same object.
        val authPreference = AuthPreference(context)
        val okHttpClient = ModuleProvider.provideOkHttpClient(
            context = context,
            deviceId = deviceId,
            tokenInterceptor = TokenInterceptor(authPreference)
        )
        val retrofit = ModuleProvider.provideNetworkAdapter(
            baseUrl = "https://api.streaming.example/",
            okHttpClient = okHttpClient
        )
        val apiService = ModuleProvider.provideApiService(retrofit)
        return AuthenticationRepositoryImpl(authPreference, apiService)
    }
}
