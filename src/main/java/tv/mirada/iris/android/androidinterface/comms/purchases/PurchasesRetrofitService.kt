/*
 * Declares the Retrofit calls for purchases: filtering a user's purchases, and making, consuming
 * or cancelling one. Each method only builds a Call, which sends nothing until it is executed or
 * enqueued. The caller supplies the headers and the identity token on every call. The paths start
 * with a slash, so Retrofit resolves them from the host root and ignores any path in the base URL.
 */
package tv.mirada.iris.android.androidinterface.comms.purchases

import java.util.Date

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

interface PurchasesRetrofitService {

    /**
     * A null count, jumpTo, startDate or view is left out of the query. startDate becomes text
     * through a registered string converter if one exists, otherwise through toString().
     */
    @GET("/managetv/purchase/filter")
    fun filterPurchases(
        @HeaderMap headers: Map<String, String>,
        @Query("all") all: Boolean,
        @Query("count") count: Int?,
        @Query("excludeAdultContent") excludeAdultContent: Boolean,
        @Query("history") history: Boolean,
        @Query("identityToken") identityToken: String,
        @Query("jumpTo") jumpTo: Int?,
        @Query("language") language: String,
        @Query("startDate") startDate: Date?,
        @Query("view") view: String?
    ): Call<PurchasesDataDto>

    @POST("/managetv/purchase/consume")
    fun consume(
        @HeaderMap headers: Map<String, String>,
        @Query("identityToken") identityToken: String,
        @Query("purId") purchaseId: String
    ): Call<GenericResponseDto>

    /**
     * A null voucherId is left out of the query, while every other parameter here is always sent.
     */
    @POST("/managetv/purchase/make")
    fun make(
        @HeaderMap headers: Map<String, String>,
        @Query("identityToken") identityToken: String,
        @Query("language") language: String,
        @Query("productId") productId: String,
        @Query("provider") provider: String,
        @Query("voucherId") voucherId: String?
    ): Call<PurchasesDataDto>

    @POST("/managetv/purchase/cancel")
    fun cancel(
        @HeaderMap headers: Map<String, String>,
        @Query("identityToken") identityToken: String,
        @Query("pid") purchaseId: String
    ): Call<GenericResponseDto>

    companion object {

    }
}
