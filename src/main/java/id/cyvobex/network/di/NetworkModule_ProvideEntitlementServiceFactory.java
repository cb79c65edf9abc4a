/*
 * Supplies EntitlementService for injection: get() takes a Retrofit from the stored provider and
 * passes it to NetworkModule's provideEntitlementService. The provider's type is plain Retrofit,
 * so which Retrofit instance backs the service depends only on which provider was given to
 * create().
 */
package id.cyvobex.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.cyvobex.network.datasource.remote.service.EntitlementService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideEntitlementServiceFactory implements Factory<EntitlementService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideEntitlementServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EntitlementService get() {
    return provideEntitlementService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideEntitlementServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideEntitlementServiceFactory(retrofitProvider);
  }

  public static EntitlementService provideEntitlementService(Retrofit retrofit) {
    // A null from the module raises NullPointerException rather than reaching a caller.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideEntitlementService(retrofit));
  }
}
