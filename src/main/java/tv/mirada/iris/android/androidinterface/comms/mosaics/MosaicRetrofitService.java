/*
 * Retrofit interface for the mosaic REST API. Each method returns a Call that must be executed or
 * enqueued to send the GET request. Arguments become query parameters, and headers come from the
 * per-call map.
 */
package tv.mirada.iris.android.androidinterface.comms.mosaics;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface MosaicRetrofitService {

    @GET("/iris/tvmosaics/filter")
    Call<MosaicResponseDto> filterMosaics(
            @HeaderMap Map<String, String> headers,
            @Query("serviceIds") String ids,
            @Query("version") long version,
            @Query("target") String target,
            @Query("latest") boolean latest);

    /**
     * The fixed Accept, User-Agent and Accept-Charset headers are sent together with whatever the
     * per-call header map supplies.
     */
    @GET("/iris/tvmosaics/get")
    @Headers({
            "Accept: application/json",
            "User-Agent: Android-Retrofit2",
            "Accept-Charset: utf-8"
    })
    Call<MosaicResponseDto> getMosaic(
            @HeaderMap Map<String, String> headers,
            @Query("id") String mosaicId,
            @Query("version") long version,
            @Query("target") String target);
}
