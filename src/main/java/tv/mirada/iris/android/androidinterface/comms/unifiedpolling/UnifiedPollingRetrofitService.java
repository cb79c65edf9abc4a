/*
 * Retrofit declaration of the unified polling call: a POST to /iris/unifiedPolling with fixed
 * Accept, User-Agent and charset headers plus the caller's headers, the endpoint list as JSON body
 * and a target query string.
 */
package tv.mirada.iris.android.androidinterface.comms.unifiedpolling;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import tv.mirada.iris.android.androidinterface.comms.interceptors.Mandatory;

public interface UnifiedPollingRetrofitService {
	@Mandatory
	@Headers({
			"Accept: application/json",
			"User-Agent: " + "Android" + "-Retrofit2",
			"Accept-Charset: " + "utf-8"
	})
	@POST("/iris/unifiedPolling")
	Call<UnifiedPollingResponseDto> checkUpdates(@HeaderMap Map<String, String> headers, @Body List<EndpointDto> endpoints, @Query("target") String stringifiedEndpoints);
}
