/*
 * Checks PerformVodPurchaseUseCase against a PurchaseRepository whose only overridden call,
 * restorePurchase, records its arguments and returns a canned Result. Every other call goes to
 * PurchaseServiceStub. A success must hand back the response's voucher, and an error from the data
 * source must come back as the use case's own error.
 */
package tv.mirada.iris.domain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import tv.mirada.iris.android.androidinterface.comms.PurchaseMakeResponse
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.purchases.PurchaseError
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.Purchase
import tv.mirada.iris.android.androidinterface.model.Voucher
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository
import tv.mirada.iris.android.androidinterface.service.PurchaseServiceStub

/** Renting a VOD product from the extended info page: the purchase call, its voucher and its errors. */
class PerformVodPurchaseUseCaseTest {

    private val voucher = Voucher("v-1", "0", 100, "prod-code", null, null, null, null, 1)

    private val product = Product().apply {
        productId = "delivery-7"
        code = "prod-code"
        voucher = this@PerformVodPurchaseUseCaseTest.voucher
    }

    /** Answers as the purchase service does: the data source's make response under a Purchase type. */
    @Suppress("UNCHECKED_CAST")
    private class Repository(private val answer: Result<PurchaseError?, Any?>) : PurchaseRepository by PurchaseServiceStub() {
        /**
         * Holds the arguments of the last restorePurchase call, in order. It stays empty until
         * that call happens.
         */
        var asked: List<String?> = emptyList()
        override fun restorePurchase(providerName: String?, transactionId: String?, receipt: String?): Result<PurchaseError, Purchase?> {
            asked = listOf(providerName, transactionId, receipt)
            // The cast is unchecked. Generic types are erased at run time, so the make response
            // passes as the Result's data whatever its class.
            return answer as Result<PurchaseError, Purchase?>
        }
    }

    @Test
    fun purchaseOfTheProductGivesTheVoucherOfTheResponse() {
        val response = PurchaseMakeResponse().apply {
            purchasedItems = arrayListOf(Purchase().apply { currency = "prod-code" })
            voucher = this@PerformVodPurchaseUseCaseTest.voucher
        }
        // Carries no error and the make response as data.
        val repository = Repository(Result(null, response))

        val result = PerformVodPurchaseUseCase(repository).performPurchase(product)

        // The use case passes the product's code, then its productId, then its voucher's id.
        assertEquals(listOf("prod-code", "delivery-7", "v-1"), repository.asked)
        assertNull(result.error)
        assertEquals(voucher, result.data)
    }

    @Test
    fun insufficientBalanceIsReportedAsInsufficientCredit() {
        val repository = Repository(Result(PurchaseError.ERROR_INSUFFICIENT_CREDIT, null))

        val result = PerformVodPurchaseUseCase(repository).performPurchase(product)

        // The data source's ERROR_INSUFFICIENT_CREDIT comes back as INSUFFICIENT_CREDIT of the
        // enum nested in PerformVodPurchaseUseCase. That enum is a different type from the one
        // handed to the repository.
        assertEquals(PerformVodPurchaseUseCase.PurchaseError.INSUFFICIENT_CREDIT, result.error)
    }
}
