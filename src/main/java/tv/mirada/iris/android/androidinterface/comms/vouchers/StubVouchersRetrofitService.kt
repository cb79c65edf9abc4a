/*
 * Fallback service that `VoucherApiClient.setEndpoint` uses when the factory returns null. Every
 * call throws `NotImplementedError`, which the client's catch blocks turn into a `GENERIC_ERROR`
 * result.
 */
package tv.mirada.iris.android.androidinterface.comms.vouchers

import retrofit2.Call

internal class StubVouchersRetrofitService : VouchersRetrofitService {
    override fun getAllVouchers(headers: Map<String, String>, language: String): Call<VoucherListResponseDto> {
        TODO("not implemented")
    }

    override fun hasActiveVoucher(headers: Map<String, String>): Call<VoucherActiveResponseDto> {
        TODO("not implemented")
    }

    override fun getVoucherForContent(
            headers: Map<String, String>,
            contentId: String
    ): Call<VoucherDeliveryDto> {
        TODO("not implemented")
    }
}
