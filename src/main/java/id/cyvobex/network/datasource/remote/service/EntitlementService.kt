/*
 * Retrofit interface with two GET variants against the same entitlement player endpoint, both
 * returning WrapperResponsePlayer inside a Retrofit Response.
 */
package id.cyvobex.network.datasource.remote.service

import id.cyvobex.network.api.response.WrapperResponsePlayer
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface EntitlementService {

    @GET("api/v2/entitlement/player/{id}")
    suspend fun getPlayerContentID(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @Query("is_checking") isChecking: Int,
        @Query("is_content") isContent: String
    ): Response<WrapperResponsePlayer>

    /**
     * Uses the same path as getPlayerContentID but omits the is_content query entirely, e.g. id
     * "abc" and isChecking 1 give api/v2/entitlement/player/abc?is_checking=1.
     */
    @GET("api/v2/entitlement/player/{id}")
    suspend fun getPlayerContentCore(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @Query("is_checking") isChecking: Int
    ): Response<WrapperResponsePlayer>

}
