/*
 * Dagger module with no bindings of its own; it includes HomepageModule.
 */
package id.cyvobex.network.di;

import dagger.Module;

@Module(
    includes = HomepageModule.class
)
public final class HiltWrapper_HomepageModule {
}
