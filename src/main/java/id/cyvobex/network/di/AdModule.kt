/*
 * Binds AdRepositoryImpl as the AdRepository for the whole app through Hilt, so any class that
 * injects the interface receives this implementation.
 */
package id.cyvobex.network.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import id.cyvobex.network.repository.ad.AdRepository
import id.cyvobex.network.repository.ad.AdRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class AdModule {
    @Binds
    abstract fun provideAdRepo(
        repo: AdRepositoryImpl
    ): AdRepository
}
