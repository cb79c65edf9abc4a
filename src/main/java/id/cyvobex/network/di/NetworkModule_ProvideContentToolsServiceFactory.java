/*
 * Supplies ContentToolService for injection: get() takes a Retrofit from the stored provider and
 * passes it to NetworkModule's provideContentToolsService. The provider's type is plain Retrofit,
 * so which Retrofit instance backs the service depends only on which provider was given to
 * create().
 */
package id.cyvobex.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.cyvobex.network.datasource.remote.service.ContentToolService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideContentToolsServiceFactory implements Factory<ContentToolService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideContentToolsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContentToolService get() {
    return provideContentToolsService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideContentToolsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideContentToolsServiceFactory(retrofitProvider);
  }

  public static ContentToolService provideContentToolsService(Retrofit retrofit) {
    // A null from the module raises NullPointerException rather than reaching a caller.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideContentToolsService(retrofit));
  }
}
