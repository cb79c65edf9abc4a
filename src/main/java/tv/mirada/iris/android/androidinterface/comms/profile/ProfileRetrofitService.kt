/*
 * Declares the Retrofit calls that list, create, update and delete user profiles and fetch avatar
 * categories. Each returns an unexecuted Call, so the caller chooses synchronous or asynchronous
 * execution. Every profile call is tagged Personalised; the avatar lookup is not.
 */
package tv.mirada.iris.android.androidinterface.comms.profile

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.interceptors.Personalised

interface ProfileRetrofitService {
    @GET("/user/profiles")
    @Personalised
    fun getProfileList(): Call<ProfileListResponseDto>

    @GET("/user/avatarCategories")
    fun getAvatars(@Query("language") language: String): Call<AvatarsResponseDto>

    @POST("/user/profiles")
    @Personalised
    fun create(@Body profile: ProfileDto, @Query("requiresTransfer") transfer: Boolean? = null, @Query("skip") skip: Boolean? = null): Call<ProfileDto>

    @PUT("/user/profiles/{profileId}")
    @Personalised
    fun update(@Path("profileId") profileId: String, @Body profile: ProfileDto): Call<ProfileDto>

    @DELETE("/user/profiles/{profileId}")
    @Personalised
    fun delete(@Path("profileId") profileId: String?): Call<GenericResponseDto>

    companion object
}
