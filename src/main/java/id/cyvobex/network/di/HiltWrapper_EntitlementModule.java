/*
 * Dagger module with no bindings of its own; it includes EntitlementModule.
 */
package id.cyvobex.network.di;

import dagger.Module;

@Module(
    includes = EntitlementModule.class
)
public final class HiltWrapper_EntitlementModule {
}
