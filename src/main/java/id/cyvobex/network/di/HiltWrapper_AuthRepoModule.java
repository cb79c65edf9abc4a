/*
 * Dagger module with no bindings of its own; it includes AuthRepoModule.
 */
package id.cyvobex.network.di;

import dagger.Module;

@Module(
    includes = AuthRepoModule.class
)
public final class HiltWrapper_AuthRepoModule {
}
