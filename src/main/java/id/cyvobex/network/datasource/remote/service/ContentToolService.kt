/*
 * Retrofit interface with a single authorized GET that fetches carousel ads, wrapped in the
 * nextgen BaseResponse with MetaAdResponse metadata.
 */
package id.cyvobex.network.datasource.remote.service

import id.cyvobex.network.datasource.remote.response.ad.CarouselAdResponse
import id.cyvobex.network.datasource.remote.response.meta.MetaAdResponse
import id.cyvobex.network.models.nextgen.base.BaseResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface ContentToolService {
    @GET("api/ads/carousel")
    suspend fun getCarouselAd(
        @Header("Authorization") token: String
    ): Response<BaseResponse<List<CarouselAdResponse>, MetaAdResponse>>
}
