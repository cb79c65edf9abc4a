/*
 * Creates the Firebase Remote Config instance shared across the app. It sets a 10-second minimum
 * fetch interval and registers local defaults for two keys, which apply until fetched values are
 * activated.
 */
package id.cyvobex.network.di

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RemoteConfigModule {

    @Singleton
    @Provides
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig {
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // A fetch requested within 10 seconds of the previous one is served from the cached
            // values instead of reaching the backend.
            minimumFetchIntervalInSeconds = 10
        }
        // Both setters are asynchronous and their tasks are not awaited here, so the instance can
        // be returned before the settings and defaults take effect.
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(
            mapOf(
                "detail_video_cache_invalidate_duration" to 5,
                "is_new_home" to false,
            ),
        )
        return remoteConfig
    }
}
