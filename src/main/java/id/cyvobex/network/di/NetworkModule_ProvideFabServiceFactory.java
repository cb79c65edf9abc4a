/*
 * Supplies FabService for injection: get() takes a Retrofit from the stored provider and passes it
 * to NetworkModule's provideFabService. Since the provider is typed plain Retrofit, the provider
 * handed to create() alone decides which Retrofit builds the service.
 */
package id.cyvobex.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.cyvobex.network.datasource.remote.service.FabService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideFabServiceFactory implements Factory<FabService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideFabServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FabService get() {
    return provideFabService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideFabServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideFabServiceFactory(retrofitProvider);
  }

  public static FabService provideFabService(Retrofit retrofit) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFabService(retrofit));
  }
}
