/*
 * Runs a VOD purchase through the purchase repository's restorePurchase call and turns the outcome
 * into either the purchased voucher or a local PurchaseError. Success needs both a successful
 * result and a purchased item whose currency matches the product code. Every other outcome goes
 * through the error mapping.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.comms.PurchaseMakeResponse
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.purchases.PurchaseError as CommsPurchaseError
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.Purchase
import tv.mirada.iris.android.androidinterface.model.Voucher
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository

class PerformVodPurchaseUseCase(
    private val purchaseRepository: PurchaseRepository
) {

    fun performPurchase(product: Product): Result<*, Voucher> {
        val result = purchaseRepository.restorePurchase(
            product.code,
            product.productId,
            product.voucher?.id
        )

        if (result.isSuccess) {
            // The purchased items are searched for one whose currency equals product.code; a
            // successful result without such an item falls through to the error mapping below.
            val data = (result as Result<*, *>).data as PurchaseMakeResponse?
            val purchase = data?.purchasedItems?.firstOrNull { (it as Purchase).currency == product.code }
            if (purchase != null) {
                // The voucher taken from the response may itself be null.
                return Result(null, data?.voucher)
            }
        }

        // Comms errors that have a local counterpart are renamed; any other value, null included,
        // becomes UNKNOWN_ERROR.
        val data = result.error as CommsPurchaseError?
        val error = when (data) {
            CommsPurchaseError.ALREADY_PURCHASED_ERROR -> PurchaseError.ALREADY_PURCHASED_ERROR
            CommsPurchaseError.ERROR_VOUCHER_ALREADY_REDEEMED -> PurchaseError.VOUCHER_ALREADY_REDEEMED
            CommsPurchaseError.ERROR_INSUFFICIENT_CREDIT -> PurchaseError.INSUFFICIENT_CREDIT
            CommsPurchaseError.PIN_ERROR -> PurchaseError.PIN_ERROR
            CommsPurchaseError.NETWORK_ERROR -> PurchaseError.NETWORK_ERROR
            else -> PurchaseError.UNKNOWN_ERROR
        }
        return Result(error, null)
    }

    /**
     * Local error kinds returned by performPurchase; UNKNOWN_ERROR covers every comms error that
     * has no local match.
     */
    enum class PurchaseError {
        NETWORK_ERROR,
        PIN_ERROR,
        ALREADY_PURCHASED_ERROR,
        UNKNOWN_ERROR,
        VOUCHER_ALREADY_REDEEMED,
        INSUFFICIENT_CREDIT
    }
}
