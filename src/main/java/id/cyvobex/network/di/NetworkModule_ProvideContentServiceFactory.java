/*
 * Supplies ContentService for injection: get() takes a Retrofit from the stored provider and
 * passes it to NetworkModule's provideContentService. The provider's type is plain Retrofit, so
 * which Retrofit instance backs the service depends only on which provider was given to create().
 */
package id.cyvobex.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.cyvobex.network.datasource.remote.service.ContentService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideContentServiceFactory implements Factory<ContentService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideContentServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContentService get() {
    return provideContentService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideContentServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideContentServiceFactory(retrofitProvider);
  }

  public static ContentService provideContentService(Retrofit retrofit) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideContentService(retrofit));
  }
}
