/*
 * Declares two HTTP GET calls that return the body as a string: one to a caller-given URL, and one
 * to a fixed bootstrap-config path with preset JSON headers.
 */
package unnamed;

import java.util.Map;

public interface BootstrapConfigApi {
   @GetEndpoint
   ApiCall<String> fetchConfig(@Url String url, @HeaderMap Map<String, String> headers);

   @Headers({"Accept: application/json", "User-Agent: Android-Retrofit2", "Accept-Charset: utf-8"})
   @GetEndpoint("/iris/bootstrapconfig")
   ApiCall<String> fetchBootstrapConfig(@HeaderMap Map<String, String> headers);
}
