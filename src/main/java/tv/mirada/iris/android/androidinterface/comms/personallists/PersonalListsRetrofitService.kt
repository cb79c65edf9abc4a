/*
 * Declares the personal list API for Retrofit: a GET that reads lists and a form-encoded POST that
 * updates one, both sending the caller's header map.
 */
package tv.mirada.iris.android.androidinterface.comms.personallists

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface PersonalListsRetrofitService {

    /**
     * Retrofit leaves a null targetProfileId out of the URL.
     */
    @GET("/managetv/tvinfo/channelList/list")
    fun readLists(@HeaderMap headers: Map<String, String>,
                  @Query("identityToken") identityToken : String,
                  @Query("language") language: String,
                  @Query("targetProfileId") targetProfileId: String?,
                  @Query("type") type : String) : Call<PersonalListsResponseDto>

    /**
     * The token and the list JSON go as form fields, while targetProfileId stays in the query
     * string.
     */
    @POST("/managetv/tvinfo/channelList/update")
    @FormUrlEncoded
    fun updateList(@HeaderMap headers: Map<String, String>,
                   @Query("targetProfileId") targetProfileId: String?,
                   @Field("cli") channelList: String,
                   @Field("identityToken") identityToken : String,
                   @Field("lastModified") lastModified: String) : Call<PersonalListsResponseDto>

}
