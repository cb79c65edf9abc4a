/*
 * Declares the versionInfo GET with three fixed headers, a per-call header map and three query
 * parameters.
 */
package tv.mirada.iris.android.androidinterface.comms.versioninfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface VersionInfoRetrofitService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL.
     */
    @GET("/iris/versionInfo")
    @Headers({"Accept: application/json", "User-Agent: Android-Retrofit2", "Accept-Charset: utf-8"})
    Call<VersionInfoResponse> checkUpdates(
            @HeaderMap Map<String, String> headerMap,
            @Query("region") String region,
            @Query("partition") String partition,
            @Query("versions") String versionsStr
    );
}
