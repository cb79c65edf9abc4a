/*
 * Supplies one AuthSession, one UserSession and one AppConfig for the whole application, each
 * built from the application Context. Because each provider is @Singleton, every injection site
 * shares the same instance of each type.
 */
package id.cyvobex.network.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import id.cyvobex.network.datasource.local.preferences.AppConfig
import id.cyvobex.network.datasource.local.preferences.AuthSession
import id.cyvobex.network.datasource.local.preferences.UserSession
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AuthModule {

    @Provides
    @Singleton
    fun provideAuthSession(@ApplicationContext context: Context): AuthSession {
        return AuthSession(context)
    }

    @Provides
    @Singleton
    fun provideUserSession(@ApplicationContext context: Context): UserSession {
        return UserSession(context)
    }

    @Provides
    @Singleton
    fun provideAppConfig(@ApplicationContext context: Context): AppConfig {
        return AppConfig(context)
    }
}
