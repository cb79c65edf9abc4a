/*
 * Retrofit interface for three calls: fetching a visitor token, signing out, and listing content
 * presentations.
 */
package id.cyvobex.network.datasource.remote.service

import id.cyvobex.network.datasource.remote.response.homepage.PresentationResponse
import id.cyvobex.network.datasource.remote.response.meta.NoMeta
import id.cyvobex.network.datasource.remote.response.user.UserTokenResponse
import id.cyvobex.network.models.nextgen.base.BaseResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface LegacyService {

    /**
     * Declares no Authorization header; the returned token is read from UserTokenResponse.token,
     * which may be null.
     */
    @GET("api/v1/visitor")
    suspend fun getTokenVisitor(): Response<BaseResponse<UserTokenResponse, NoMeta>>

    /**
     * Response<Void> means only the status matters; Retrofit does not parse the body.
     */
    @POST("api/v/logout")
    suspend fun signOut(
        @Header("Authorization") token: String
    ): Response<Void>

    @GET("api/v1/content-presentation")
    suspend fun getContentPresentation(
        @Header("Authorization") token: String
    ): Response<BaseResponse<List<PresentationResponse>, NoMeta>>

}
