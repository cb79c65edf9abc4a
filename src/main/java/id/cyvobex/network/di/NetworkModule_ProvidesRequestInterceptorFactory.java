/*
 * Supplies the request Interceptor from NetworkModule's providesRequestInterceptor, which needs no
 * inputs, so the factory holds no state and create() always returns one shared instance.
 */
package id.cyvobex.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_ProvidesRequestInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return providesRequestInterceptor();
  }

  public static NetworkModule_ProvidesRequestInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor providesRequestInterceptor() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesRequestInterceptor());
  }

  /**
   * The holder class is only initialised on first access, so the shared factory is built lazily
   * and once, with no explicit locking.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvidesRequestInterceptorFactory INSTANCE = new NetworkModule_ProvidesRequestInterceptorFactory();
  }
}
