/*
 * Retrofit interface with one GET call that fetches the season contents of a series. It returns a
 * Call, which the caller must execute or enqueue.
 */
package tv.mirada.iris.android.androidinterface.comms.content;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import tv.mirada.iris.android.androidinterface.model.SeasonContentsDTO;

public interface ContentRetrofitService {



    @GET("managetv/tvinfo/content/seasons")
    @Headers({
            "Accept: application/json",
            "User-Agent: Android-Retrofit2",
            "Accept-Charset: utf-8"
    })
    Call<SeasonContentsDTO> fetchSeasons(@HeaderMap Map<String, String> headers, @Query("seriesCid") String cid, @Query("scope") String scope, @Query("region") String region, @Query("language") String language);


}
