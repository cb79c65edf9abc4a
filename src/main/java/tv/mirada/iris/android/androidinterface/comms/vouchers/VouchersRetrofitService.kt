/*
 * Retrofit interface for three voucher GET endpoints. Each takes the client's header map and
 * returns a `Call` that `VoucherApiClient` executes synchronously.
 */
package tv.mirada.iris.android.androidinterface.comms.vouchers

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

interface VouchersRetrofitService {
    @GET("/vouchers")
    fun getAllVouchers(
            @HeaderMap headers: Map<String, String>,
            @Query("language") language:String): Call<VoucherListResponseDto>

    @GET("/voucher/content/{contentId}/deliveries")
    fun getVoucherForContent(
            @HeaderMap headers: Map<String, String>,
            @Path("contentId") contentId: String):Call<VoucherDeliveryDto>

    /**
     * Unlike the other two paths, this one has no leading slash, so Retrofit resolves it relative
     * to the base URL's path rather than the host root.
     */
    @GET("voucher/active")
    fun hasActiveVoucher(@HeaderMap headers: Map<String, String>):Call<VoucherActiveResponseDto>
}
