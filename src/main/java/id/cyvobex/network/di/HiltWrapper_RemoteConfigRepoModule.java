/*
 * Dagger module with no bindings of its own; it includes RemoteConfigRepoModule.
 */
package id.cyvobex.network.di;

import dagger.Module;

@Module(
    includes = RemoteConfigRepoModule.class
)
public final class HiltWrapper_RemoteConfigRepoModule {
}
