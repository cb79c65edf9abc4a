/*
 * Dagger module with no bindings of its own; it includes NetworkModule.
 */
package id.cyvobex.network.di;

import dagger.Module;

@Module(
    includes = NetworkModule.class
)
public final class HiltWrapper_NetworkModule {
}
