/*
 * Binds EntitlementRepositoryImpl as the EntitlementRepository in the app-wide component, so
 * classes that inject the interface receive this implementation.
 */
package id.cyvobex.network.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import id.cyvobex.network.repository.entitlement.EntitlementRepository
import id.cyvobex.network.repository.entitlement.EntitlementRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class EntitlementModule {
    @Binds
    abstract fun provideEntitlementRepo(
        repo: EntitlementRepositoryImpl
    ): EntitlementRepository
}
