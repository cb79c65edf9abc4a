/*
 * Builds a Retrofit for injection by taking an OkHttpClient and a Gson from the stored providers
 * and passing both to NetworkModule's providesRetrofitContentTools. It shares the plain Retrofit
 * type with the content factory, so only the provider handed to each service factory decides which
 * of the two it uses.
 */
package id.cyvobex.network.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesRetrofitContentToolsFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvidesRetrofitContentToolsFactory(Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched before the Gson, and both are fetched again on every get().
    return providesRetrofitContentTools(clientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvidesRetrofitContentToolsFactory create(
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvidesRetrofitContentToolsFactory(clientProvider, gsonProvider);
  }

  public static Retrofit providesRetrofitContentTools(OkHttpClient client, Gson gson) {
    // A null Retrofit from the module raises NullPointerException rather than reaching a caller.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesRetrofitContentTools(client, gson));
  }
}
