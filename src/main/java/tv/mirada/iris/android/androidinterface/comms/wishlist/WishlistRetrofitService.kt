/*
 * Retrofit declarations for the wishlist-entries resource: GET lists entries, while PUT and DELETE
 * add or remove one content id. Every call sends fixed JSON headers plus the caller's header map.
 */
package tv.mirada.iris.android.androidinterface.comms.wishlist

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

interface WishlistRetrofitService {

    /**
     * A leading slash makes Retrofit resolve the path from the host root, dropping any path
     * segment of the base URL.
     */
    @GET("/wishlist-entries")
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    fun getWishlist(@HeaderMap headers: Map<String, String>): Call<WishlistResponseDto>

    /**
     * contentId fills {contentId} and is URL-encoded by Retrofit by default.
     */
    @PUT("/wishlist-entries/{contentId}")
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    fun addWish(
        @HeaderMap headers: Map<String, String>,
        @Path("contentId") contentId: String
    ): Call<WishlistAddResponseDto>

    @DELETE("/wishlist-entries/{contentId}")
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    fun removeWish(
        @HeaderMap headers: Map<String, String>,
        @Path("contentId") contentId: String
    ): Call<GenericResponseDto>

}
