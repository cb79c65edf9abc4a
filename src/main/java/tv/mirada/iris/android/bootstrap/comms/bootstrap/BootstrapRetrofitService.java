/*
 * Declares two GET calls that return the raw body as a string: one on a fixed path with fixed
 * headers, one on a URL the caller gives.
 */
package tv.mirada.iris.android.bootstrap.comms.bootstrap;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface BootstrapRetrofitService {

   @Headers({"Accept: application/json", "User-Agent: Android-Retrofit2", "Accept-Charset: utf-8"})
   @GET(value = "/iris/bootstrapconfig")
   Call<String> get(@HeaderMap Map<String, String> headers);


   /**
    * Only the first method carries the fixed Accept, User-Agent and Accept-Charset headers. This
    * one sends only the headers in the map passed to it.
    */
   @GET
   Call<String> get(@Url String path, @HeaderMap Map<String, String> headers);
}
