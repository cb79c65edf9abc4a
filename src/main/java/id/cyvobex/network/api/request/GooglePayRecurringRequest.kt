/*
 * Wraps a RecurringReceipt as the request's only field, receipt.
 */
package id.cyvobex.network.api.request

data class GooglePayRecurringRequest(
    val receipt: RecurringReceipt
)
