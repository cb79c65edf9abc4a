/*
 * Binds RemoteConfigRepositoryImpl as RemoteConfigRepository in the app-wide component. The
 * @Singleton on the binding makes every injection share one implementation instance.
 */
package id.cyvobex.network.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import id.cyvobex.network.repository.config.RemoteConfigRepository
import id.cyvobex.network.repository.config.RemoteConfigRepositoryImpl
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
abstract class RemoteConfigRepoModule {
    @Singleton
    @Binds
    abstract fun ProvidesConfigRepo(remoteConfigRepo: RemoteConfigRepositoryImpl): RemoteConfigRepository
}
