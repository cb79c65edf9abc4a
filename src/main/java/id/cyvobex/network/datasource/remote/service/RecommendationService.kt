/*
 * Retrofit interface that fetches a user's live TV channels and recommendations, each keyed by the
 * user ID in the path and returned in a nextgen BaseResponse with NoMeta.
 */
package id.cyvobex.network.datasource.remote.service

import id.cyvobex.network.datasource.remote.response.channel.TVChannelResponse
import id.cyvobex.network.datasource.remote.response.recommendation.RecommendationResponse
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface RecommendationService {
    @GET("re/livetv/{user_id}")
    suspend fun getTVChannel(
        @Header("Authorization") token: String,
        @Path("user_id") userId: String
    ): Response<BaseResponse<TVChannelResponse, NoMeta>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL, whereas re/livetv above is resolved relative to the base URL.
     */
    @GET("/re/{user_id}")
    suspend fun getUserRecommendations(
        @Header("Authorization") token: String,
        @Path("user_id") userId: String
    ): Response<BaseResponse<RecommendationResponse, NoMeta>>
}
