/*
 * Dagger module with no bindings of its own; it includes PaymentModule.
 */
package id.cyvobex.network.di;

import dagger.Module;

@Module(
    includes = PaymentModule.class
)
public final class HiltWrapper_PaymentModule {
}
