/*
 * Dagger module with no bindings of its own; it includes AdModule.
 */
package id.cyvobex.network.di;

import dagger.Module;

@Module(
    includes = AdModule.class
)
public final class HiltWrapper_AdModule {
}
