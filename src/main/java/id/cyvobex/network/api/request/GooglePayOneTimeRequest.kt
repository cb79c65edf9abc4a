/*
 * Wraps a OneTimeReceipt as the request's only field, receipt.
 */
package id.cyvobex.network.api.request

data class GooglePayOneTimeRequest(
    val receipt: OneTimeReceipt,
)
