/*
 * Binds ChannelRepositoryImpl as the ChannelRepository for the whole app, so injecting the
 * interface yields this implementation.
 */
package id.cyvobex.network.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import id.cyvobex.network.repository.channel.ChannelRepository
import id.cyvobex.network.repository.channel.ChannelRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class ChannelModule {
    @Binds
    abstract fun provideChannelRepo(
        repo: ChannelRepositoryImpl
    ): ChannelRepository
}
