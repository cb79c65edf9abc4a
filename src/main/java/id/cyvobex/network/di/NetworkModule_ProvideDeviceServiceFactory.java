/*
 * Supplies DeviceManagementService for injection: get() takes a Retrofit from the stored provider
 * and passes it to NetworkModule's provideDeviceService. The provider's type is plain Retrofit, so
 * which Retrofit instance backs the service depends only on which provider was given to create().
 */
package id.cyvobex.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.cyvobex.network.datasource.remote.service.DeviceManagementService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideDeviceServiceFactory implements Factory<DeviceManagementService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideDeviceServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceManagementService get() {
    return provideDeviceService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideDeviceServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideDeviceServiceFactory(retrofitProvider);
  }

  public static DeviceManagementService provideDeviceService(Retrofit retrofit) {
    // A null from the module raises NullPointerException rather than reaching a caller.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDeviceService(retrofit));
  }
}
