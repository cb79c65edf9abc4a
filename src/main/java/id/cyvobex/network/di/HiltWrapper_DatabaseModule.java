/*
 * Dagger module with no bindings of its own; it includes DatabaseModule.
 */
package id.cyvobex.network.di;

import dagger.Module;

@Module(
    includes = DatabaseModule.class
)
public final class HiltWrapper_DatabaseModule {
}
