/*
 * Declares the two GET calls, each taking one query parameter; the Response wrapper lets the
 * client read the status and error body before the parsed DTO.
 */
package tv.mirada.iris.android.androidinterface.comms.devicecontent

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import tv.mirada.iris.android.androidinterface.comms.tvinfo.ContentsResponseDto

internal interface DeviceContentRetrofitService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, while the config path
     * is relative to the base URL.
     */
    @GET("/managetv/tvinfo/content/enrich")
    suspend fun enrichContent(@Query("id") externalRef: String): Response<ContentsResponseDto>

    @GET("iris/extappconfig/get")
    suspend fun getExternalAppConfiguration(@Query("controlvn") version: String): Response<ExternalAppConfigDto>
}
