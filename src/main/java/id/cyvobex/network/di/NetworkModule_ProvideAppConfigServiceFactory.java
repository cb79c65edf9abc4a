/*
 * Supplies MiscService for injection: get() takes a Retrofit from the stored provider and passes
 * it to NetworkModule's provideAppConfigService. The provider's type is plain Retrofit, so which
 * Retrofit instance backs the service depends only on which provider was given to create().
 */
package id.cyvobex.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.cyvobex.network.datasource.remote.service.MiscService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAppConfigServiceFactory implements Factory<MiscService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAppConfigServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MiscService get() {
    return provideAppConfigService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideAppConfigServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAppConfigServiceFactory(retrofitProvider);
  }

  public static MiscService provideAppConfigService(Retrofit retrofit) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAppConfigService(retrofit));
  }
}
