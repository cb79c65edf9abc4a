/*
 * Supplies RecommendationService for injection: get() takes a Retrofit from the stored provider
 * and passes it to NetworkModule's provideRecommendationService. The provider's type is plain
 * Retrofit, so which Retrofit instance backs the service depends only on which provider was given
 * to create(); each get() calls the module again.
 */
package id.cyvobex.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.cyvobex.network.datasource.remote.service.RecommendationService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRecommendationServiceFactory implements Factory<RecommendationService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRecommendationServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RecommendationService get() {
    return provideRecommendationService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideRecommendationServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRecommendationServiceFactory(retrofitProvider);
  }

  public static RecommendationService provideRecommendationService(Retrofit retrofit) {
    // A null from the module raises NullPointerException rather than reaching a caller.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRecommendationService(retrofit));
  }
}
