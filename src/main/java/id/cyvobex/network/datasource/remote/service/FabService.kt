/*
 * Retrofit interface that GETs the fab config; it declares no Authorization header and returns a
 * nextgen BaseResponse with NoMeta.
 */
package id.cyvobex.network.datasource.remote.service

import id.cyvobex.network.datasource.remote.response.fab.FabResponse
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Response
import retrofit2.http.GET

interface FabService {
    @GET("api/v1/fab/get-config")
    suspend fun getFabConfig(): Response<BaseResponse<FabResponse, NoMeta>>
}
