/*
 * Supplies SectionService for injection: get() takes a Retrofit from the stored provider and
 * passes it to NetworkModule's provideSectionService. The provider's type is plain Retrofit, so
 * which Retrofit instance backs the service depends only on which provider was given to create().
 */
package id.cyvobex.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.cyvobex.network.datasource.remote.service.SectionService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSectionServiceFactory implements Factory<SectionService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSectionServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SectionService get() {
    return provideSectionService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideSectionServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSectionServiceFactory(retrofitProvider);
  }

  public static SectionService provideSectionService(Retrofit retrofit) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSectionService(retrofit));
  }
}
