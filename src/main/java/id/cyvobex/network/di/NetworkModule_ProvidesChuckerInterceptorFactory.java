/*
 * Supplies an OkHttp Interceptor built by NetworkModule's providesChuckerInterceptor from a
 * Context taken from the stored provider. Its result type is plain Interceptor, the same as the
 * request interceptor factory's, so the two are told apart only by where each factory is passed
 * when the client factory is created.
 */
package id.cyvobex.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_ProvidesChuckerInterceptorFactory implements Factory<Interceptor> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvidesChuckerInterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Interceptor get() {
    return providesChuckerInterceptor(contextProvider.get());
  }

  public static NetworkModule_ProvidesChuckerInterceptorFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvidesChuckerInterceptorFactory(contextProvider);
  }

  public static Interceptor providesChuckerInterceptor(Context context) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesChuckerInterceptor(context));
  }
}
