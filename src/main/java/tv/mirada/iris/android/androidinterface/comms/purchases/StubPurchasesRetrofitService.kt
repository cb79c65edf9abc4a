package tv.mirada.iris.android.androidinterface.comms.purchases

import java.util.Date

import retrofit2.Call

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

class StubPurchasesRetrofitService : PurchasesRetrofitService {
    /**
     * The parameter types and nullability must match the interface for these overrides to compile.
     * No argument is ever read.
     */
    override fun filterPurchases(headers: Map<String, String>, all: Boolean, count: Int?, excludeAdultContent: Boolean, history: Boolean, identityToken: String, jumpTo: Int?, language: String, startDate: Date?, view: String?): Call<PurchasesDataDto> {
        TODO("Not yet implemented")
    }

    override fun consume(headers: Map<String, String>, identityToken: String, purchaseId: String): Call<GenericResponseDto> {
        TODO("Not yet implemented")
    }

    /**
     * The throw happens whatever voucherId is, null or not, because nothing is checked before it.
     */
    override fun make(headers: Map<String, String>, identityToken: String, language: String, productId: String, provider: String, voucherId: String?): Call<PurchasesDataDto> {
        TODO("Not yet implemented")
    }

    override fun cancel(headers: Map<String, String>, identityToken: String, purchaseId: String): Call<GenericResponseDto> {
        TODO("Not yet implemented")
    }
}
