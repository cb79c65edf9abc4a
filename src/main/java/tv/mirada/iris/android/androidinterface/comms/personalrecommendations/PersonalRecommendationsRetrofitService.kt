/*
 * Declares the four HTTP endpoints behind PersonalRecommendationsApiClient, with paths resolved
 * against the base URL given to setEndpoint. Each method returns a Retrofit Response. An HTTP
 * error status therefore comes back as a value for the client to classify, not as an exception.
 */
package tv.mirada.iris.android.androidinterface.comms.personalrecommendations

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.interceptors.Personalised
import tv.mirada.iris.android.androidinterface.comms.personalrecommendations.request.PersonalRecommendationsDto
import tv.mirada.iris.android.androidinterface.comms.personalrecommendations.request.RatingsDto

internal interface PersonalRecommendationsRetrofitService {

    @GET("iris/ui/personaldata")
    @Personalised
    suspend fun requestRecommendations() : Response<PersonalRecommendationsDto>

    @POST("iris/content/rating")
    @Personalised
    suspend fun createRating(@Body rating: RatingsDto): Response<GenericResponseDto>

    /**
     * Retrofit fills contentId into the path and URL-encodes it.
     */
    @PUT("iris/content/rating/{contentId}")
    @Personalised
    suspend fun updateRating(@Path("contentId") contentId: String, @Body rating: RatingsDto): Response<GenericResponseDto>

    /**
     * DELETE sends no body, yet success is still judged from the error code in the returned
     * GenericResponseDto.
     */
    @DELETE("iris/content/rating/{contentId}")
    @Personalised
    suspend fun deleteRating(@Path("contentId") contentId: String): Response<GenericResponseDto>
}
