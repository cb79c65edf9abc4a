/*
 * Retrofit interface that posts Google Pay purchases: one-time buys, recurring buys and a restore
 * update. Each call sends a request body plus query flags that tie the purchase to games or a
 * content core. Each call returns GPayTransactionResponse in a nextgen BaseResponse.
 */
package id.cyvobex.network.datasource.remote.service

import id.cyvobex.network.api.request.GooglePayOneTimeRequest
import id.cyvobex.network.api.request.GooglePayRecurringRequest
import id.cyvobex.network.datasource.remote.response.payment.GPayTransactionResponse
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.base.holder.PurchasedUpdateMeta
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface PaymentService {

    /**
     * Only the one-time buy carries is_diamond; query values go out as text, e.g. isGames false,
     * isDiamond true and contentCoreId 12 give is_games=false&is_diamond=true&content_core_id=12,
     * with game_id sent as given.
     */
    @POST("api/v1/payment/google-pay/buy")
    suspend fun buyGooglePay(
        @Header("Authorization") token: String,
        @Body request: GooglePayOneTimeRequest,
        @Query("is_games") isGames: Boolean,
        @Query("is_diamond") isDiamond: Boolean,
        @Query("game_id") gamesId: String,
        @Query("content_core_id") contentCoreId: Int
    ): Response<BaseResponse<GPayTransactionResponse, NoMeta>>

    /**
     * Recurring buys carry PurchasedUpdateMeta as their meta rather than NoMeta.
     */
    @POST("api/v1/payment/google-pay-recurring/buy")
    suspend fun buyGooglePayRecurring(
        @Header("Authorization") token: String,
        @Body request: GooglePayRecurringRequest,
        @Query("is_games") isGames: Boolean,
        @Query("game_id") gamesId: String,
        @Query("content_core_id") contentCoreId: Int
    ): Response<BaseResponse<GPayTransactionResponse, PurchasedUpdateMeta>>

    /**
     * Posts to the same recurring buy path as buyGooglePayRecurring with the same body and
     * queries; on the wire, the only difference is the extra lang header.
     */
    @POST("api/v1/payment/google-pay-recurring/buy")
    suspend fun updateRestore(
        @Header("Authorization") token: String,
        @Header("lang") lang: String,
        @Body request: GooglePayRecurringRequest,
        @Query("is_games") isGames: Boolean,
        @Query("game_id") gamesId: String,
        @Query("content_core_id") contentCoreId: Int
    ): Response<BaseResponse<GPayTransactionResponse, PurchasedUpdateMeta>>
}
