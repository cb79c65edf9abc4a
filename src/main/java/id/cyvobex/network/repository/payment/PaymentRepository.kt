/*
 * Declares three payment calls, each taking an auth token and a Google Pay request and returning a
 * TaskResult: a one-time purchase, a recurring purchase, and a restore that also takes a language.
 */
package id.cyvobex.network.repository.payment

import id.cyvobex.network.api.request.GooglePayOneTimeRequest
import id.cyvobex.network.api.request.GooglePayRecurringRequest
import id.cyvobex.network.models.meta.MetaPurchasedUpdate
import id.cyvobex.network.models.payment.GPayTransaction
import id.cyvobex.network.utils.TaskResult

interface PaymentRepository {
    suspend fun buyGPay(token: String, request: GooglePayOneTimeRequest): TaskResult<GPayTransaction>
    suspend fun buyGPayRecurring(token: String, request: GooglePayRecurringRequest): TaskResult<GPayTransaction>
    suspend fun restoredPurchase(token: String, lang: String, request: GooglePayRecurringRequest): TaskResult<MetaPurchasedUpdate>
}
