/*
 * Retrofit declaration of the segmentation request: a GET to /segmentation that carries the given
 * headers and passes the target as a query parameter.
 */
package tv.mirada.iris.android.androidinterface.comms.segmentation

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface SegmentationRetrofitService {
    @GET("/segmentation")
    fun loadSegments(@HeaderMap headers: Map<String, String>, @Query("target") target : String): Call<SegmentsResponseDto?>
}
