/*
 * Binds DeviceRepositoryImpl as the DeviceRepository in the app-wide component, so every injection
 * of the interface gets this implementation.
 */
package id.cyvobex.network.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import id.cyvobex.network.repository.device.DeviceRepository
import id.cyvobex.network.repository.device.DeviceRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class DeviceModule {
    @Binds
    abstract fun provideDeviceRepo(
        repo: DeviceRepositoryImpl
    ): DeviceRepository
}
