/*
 * Retrofit interface that fetches the app configuration list with a GET that has no Authorization
 * header, returning ConfigurationResponse in a nextgen BaseResponse with NoMeta.
 */
package id.cyvobex.network.datasource.remote.service

import id.cyvobex.network.datasource.remote.response.config.ConfigurationResponse
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Response
import retrofit2.http.GET

interface MiscService {
    @GET("api/v1/app-config/list")
    suspend fun getConfigApi(): Response<BaseResponse<ConfigurationResponse, NoMeta>>
}
