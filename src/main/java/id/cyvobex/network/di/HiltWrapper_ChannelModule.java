/*
 * Dagger module with no bindings of its own; it includes ChannelModule.
 */
package id.cyvobex.network.di;

import dagger.Module;

@Module(
    includes = ChannelModule.class
)
public final class HiltWrapper_ChannelModule {
}
