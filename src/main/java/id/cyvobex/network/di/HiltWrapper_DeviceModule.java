/*
 * Dagger module with no bindings of its own; it includes DeviceModule.
 */
package id.cyvobex.network.di;

import dagger.Module;

@Module(
    includes = DeviceModule.class
)
public final class HiltWrapper_DeviceModule {
}
