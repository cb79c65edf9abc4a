/*
 * Builds a Retrofit for injection by taking an OkHttpClient and a Gson from the stored providers
 * and passing both to NetworkModule's providesRetrofitContent. Its result type is plain Retrofit,
 * the same as the content-tools factory's, so which service factories get this instance depends
 * entirely on which provider they are handed.
 */
package id.cyvobex.network.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesRetrofitContentFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvidesRetrofitContentFactory(Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return providesRetrofitContent(clientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvidesRetrofitContentFactory create(
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvidesRetrofitContentFactory(clientProvider, gsonProvider);
  }

  public static Retrofit providesRetrofitContent(OkHttpClient client, Gson gson) {
    // A null Retrofit from the module raises NullPointerException rather than reaching a caller.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesRetrofitContent(client, gson));
  }
}
