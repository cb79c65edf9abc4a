package tv.mirada.iris.android.androidinterface.service;

/**
 * An interface for {@link Service} entries that use a Retrofit REST API client internally
 */
public interface RetrofitService {
  /**
   * Called with the base URL that the REST client should use from now on.
   */
  void setEndpoint(final String endpoint);
}
