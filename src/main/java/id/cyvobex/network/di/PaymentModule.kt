/*
 * Binds PaymentRepositoryImpl as the PaymentRepository in the app-wide component, so any injection
 * of the interface gets this implementation.
 */
package id.cyvobex.network.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import id.cyvobex.network.repository.payment.PaymentRepository
import id.cyvobex.network.repository.payment.PaymentRepositoryImpl

@InstallIn(SingletonComponent::class)
@Module
abstract class PaymentModule {
    @Binds
    abstract fun providePaymentRepo(
        repo: PaymentRepositoryImpl
    ): PaymentRepository
}
