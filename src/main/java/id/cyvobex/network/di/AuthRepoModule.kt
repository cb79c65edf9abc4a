/*
 * Maps three repository interfaces (auth, user and app config) to their implementations in the
 * app-wide component. The bindings carry no scope of their own, so whether one instance is reused
 * depends on any scope declared on the implementation classes.
 */
package id.cyvobex.network.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import id.cyvobex.network.repository.auth.AuthRepository
import id.cyvobex.network.repository.auth.AuthRepositoryImpl
import id.cyvobex.network.repository.config.AppConfigRepository
import id.cyvobex.network.repository.config.AppConfigRepositoryImpl
import id.cyvobex.network.repository.user.UserRepository
import id.cyvobex.network.repository.user.UserRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class AuthRepoModule {

    @Binds
    abstract fun provideAuthRepo(
        repo: AuthRepositoryImpl
    ): AuthRepository

    @Binds
    abstract fun provideUserRepo(
        repo: UserRepositoryImpl
    ): UserRepository

    /**
     * Shares its method name with the AppConfig provider in AuthModule, but it binds a different
     * type, AppConfigRepository, so the two do not clash.
     */
    @Binds
    abstract fun provideAppConfig(
        repo: AppConfigRepositoryImpl
    ): AppConfigRepository
}
