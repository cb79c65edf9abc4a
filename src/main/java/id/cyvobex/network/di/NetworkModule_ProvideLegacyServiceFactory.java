/*
 * Supplies LegacyService for injection: get() takes a Retrofit from the stored provider and passes
 * it to NetworkModule's provideLegacyService. Since the provider is typed plain Retrofit, the
 * provider handed to create() alone decides which Retrofit builds the service.
 */
package id.cyvobex.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.cyvobex.network.datasource.remote.service.LegacyService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideLegacyServiceFactory implements Factory<LegacyService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLegacyServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LegacyService get() {
    return provideLegacyService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideLegacyServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLegacyServiceFactory(retrofitProvider);
  }

  public static LegacyService provideLegacyService(Retrofit retrofit) {
    // A null from the module raises NullPointerException rather than reaching a caller.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLegacyService(retrofit));
  }
}
