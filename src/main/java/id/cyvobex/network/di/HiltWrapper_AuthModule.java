/*
 * Dagger module with no bindings of its own; it includes AuthModule.
 */
package id.cyvobex.network.di;

import dagger.Module;

@Module(
    includes = AuthModule.class
)
public final class HiltWrapper_AuthModule {
}
