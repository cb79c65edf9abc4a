/*
 * Builds the OkHttpClient for injection by fetching one Interceptor from each stored provider and
 * passing both to NetworkModule's providesOkHttpClient. Both dependencies share the type
 * Interceptor, so nothing but argument position keeps the request interceptor and the Chucker
 * interceptor apart, from create() through the constructor to the module call.
 */
package id.cyvobex.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptor> requestInterceptorProvider;

  private final Provider<Interceptor> chuckerInterceptorProvider;

  public NetworkModule_ProvidesOkHttpClientFactory(
      Provider<Interceptor> requestInterceptorProvider,
      Provider<Interceptor> chuckerInterceptorProvider) {
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.chuckerInterceptorProvider = chuckerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the request interceptor is fetched first; if
    // create() receives the two providers in swapped order, each interceptor takes the other's
    // role with no type error.
    return providesOkHttpClient(requestInterceptorProvider.get(), chuckerInterceptorProvider.get());
  }

  public static NetworkModule_ProvidesOkHttpClientFactory create(
      Provider<Interceptor> requestInterceptorProvider,
      Provider<Interceptor> chuckerInterceptorProvider) {
    return new NetworkModule_ProvidesOkHttpClientFactory(requestInterceptorProvider, chuckerInterceptorProvider);
  }

  public static OkHttpClient providesOkHttpClient(Interceptor requestInterceptor,
      Interceptor chuckerInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesOkHttpClient(requestInterceptor, chuckerInterceptor));
  }
}
