/*
 * Maps a Google Pay transaction response and purchase-update metadata into app models; each null
 * text field becomes an empty string.
 */
package id.cyvobex.network.mapper

import id.cyvobex.network.datasource.remote.response.payment.GPayTransactionResponse
import id.cyvobex.network.models.meta.MetaPurchasedUpdate
import id.cyvobex.network.models.nextgen.base.holder.PurchasedUpdateMeta
import id.cyvobex.network.models.payment.GPayTransaction

object PaymentMapper {

    /**
     * The arguments are positional, so they must stay in the order of GPayTransaction's
     * constructor: transaction type, order ID, URL, then reference code.
     */
    fun GPayTransactionResponse.toGPayTransaction(): GPayTransaction {
        return GPayTransaction(
            transactionType.orEmpty(),
            orderID.orEmpty(),
            url.orEmpty(),
            referenceCode.orEmpty()
        )
    }

    fun PurchasedUpdateMeta.toPurchasedUpdateMeta(): MetaPurchasedUpdate {
        return MetaPurchasedUpdate(
            title = title.orEmpty(),
            description = description.orEmpty()
        )
    }

}
