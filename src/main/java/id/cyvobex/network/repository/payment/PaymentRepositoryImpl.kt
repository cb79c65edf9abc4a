/*
 * Implements PaymentRepository on top of the injected PaymentService and turns each HTTP response
 * into a TaskResult. All three methods follow the same pattern. Each calls the service, then maps
 * a successful body's data through PaymentMapper. When a piece is missing or the status is not
 * successful, it builds a failure with ApiResponseCodeMapper from the HTTP code and the server's
 * internal code and message. Network exceptions become NoInternet and any other Exception becomes
 * GeneralError, so such exceptions never reach callers.
 */
package id.cyvobex.network.repository.payment

import id.cyvobex.network.api.request.GooglePayOneTimeRequest
import id.cyvobex.network.api.request.GooglePayRecurringRequest
import id.cyvobex.network.datasource.remote.service.PaymentService
import id.cyvobex.network.mapper.PaymentMapper
import id.cyvobex.network.models.meta.MetaPurchasedUpdate
import id.cyvobex.network.models.payment.GPayTransaction
import id.cyvobex.network.utils.ApiResponseCodeMapper
import id.cyvobex.network.utils.GeneralError
import id.cyvobex.network.utils.NoInternet
import id.cyvobex.network.utils.TaskResult
import org.json.JSONObject
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject

/**
 * The service is the only state held, so calls do not depend on each other and may run in any
 * order.
 */
class PaymentRepositoryImpl @Inject constructor(
    private val service: PaymentService
): PaymentRepository {

    override suspend fun buyGPay(
        token: String,
        request: GooglePayOneTimeRequest
    ): TaskResult<GPayTransaction> {
        return try {
            // The trailing flags, string and number are fixed values; only the token and request
            // change from call to call.
            val response = service.buyGooglePay(token, request, false, false, "0", 0)
            val body = response.body()
            // A successful status with no body, no data, or a null mapping result is still a
            // Failure carrying that body's code and message.
            if (response.isSuccessful) {
                val transaction = body?.data?.let { with(PaymentMapper) { it.toGPayTransaction() } }
                if (transaction != null) {
                    TaskResult.Success(transaction)
                } else {
                    TaskResult.Failure(
                        ApiResponseCodeMapper.invoke(
                            httpStatus = response.code(),
                            internalStatus = body?.code,
                            message = (body?.message.orEmpty())
                        )
                    )
                }
            } else {
                // On an unsuccessful status the detail is read from errorBody, which must be JSON
                // whose "code" string holds an integer. A missing or non-JSON body, or a
                // non-numeric code, throws and ends in the GeneralError branch.
                val error = JSONObject(response.errorBody()?.string())
                TaskResult.Failure(
                    ApiResponseCodeMapper.invoke(
                        httpStatus = response.code(),
                        internalStatus = error.getString("code").toInt(),
                        message = error.toString()
                    )
                )
            }
        } catch (e: UnknownHostException) {
            // The three network catches come before the general one because Exception would
            // otherwise match them first. Each maps to NoInternet with the exception's message, or
            // an empty string when there is none.
            TaskResult.Failure(NoInternet(e.message.orEmpty()))
        } catch (e: ConnectException) {
            TaskResult.Failure(NoInternet(e.message.orEmpty()))
        } catch (e: SocketTimeoutException) {
            TaskResult.Failure(NoInternet(e.message.orEmpty()))
        } catch (e: Exception) {
            // Any other Exception, including parse failures from the error branch above, is kept
            // inside GeneralError.
            TaskResult.Failure(GeneralError(e, e.message.orEmpty()))
        }
    }

    override suspend fun buyGPayRecurring(
        token: String,
        request: GooglePayRecurringRequest
    ): TaskResult<GPayTransaction> {
        return try {
            // Same flow as buyGPay, except the service call takes one fewer fixed flag and the
            // request is the recurring type.
            val response = service.buyGooglePayRecurring(token, request, false, "0", 0)
            val body = response.body()
            if (response.isSuccessful) {
                val transaction = body?.data?.let { with(PaymentMapper) { it.toGPayTransaction() } }
                if (transaction != null) {
                    TaskResult.Success(transaction)
                } else {
                    TaskResult.Failure(
                        ApiResponseCodeMapper.invoke(
                            httpStatus = response.code(),
                            internalStatus = body?.code,
                            message = (body?.message.orEmpty())
                        )
                    )
                }
            } else {
                val error = JSONObject(response.errorBody()?.string())
                TaskResult.Failure(
                    ApiResponseCodeMapper.invoke(
                        httpStatus = response.code(),
                        internalStatus = error.getString("code").toInt(),
                        message = error.toString()
                    )
                )
            }
        } catch (e: UnknownHostException) {
            TaskResult.Failure(NoInternet(e.message.orEmpty()))
        } catch (e: ConnectException) {
            TaskResult.Failure(NoInternet(e.message.orEmpty()))
        } catch (e: SocketTimeoutException) {
            TaskResult.Failure(NoInternet(e.message.orEmpty()))
        } catch (e: Exception) {
            TaskResult.Failure(GeneralError(e, e.message.orEmpty()))
        }
    }

    override suspend fun restoredPurchase(
        token: String,
        lang: String,
        request: GooglePayRecurringRequest
    ): TaskResult<MetaPurchasedUpdate> {
        return try {
            // Unlike the purchase calls, this one also sends lang, and on success it returns the
            // mapped meta rather than the transaction.
            val response = service.updateRestore(token, lang, request, false, "0", 0)
            val body = response.body()
            if (response.isSuccessful) {
                // The mapped transaction is only checked for presence; its value is never
                // returned.
                val transaction = body?.data?.let { with(PaymentMapper) { it.toGPayTransaction() } }
                // Built once before branching, so every failed outcome within a successful
                // response reports the same code and message from the body.
                val failure = ApiResponseCodeMapper.invoke(
                    httpStatus = response.code(),
                    internalStatus = body?.code,
                    message = (body?.message.orEmpty())
                )
                val meta = body?.meta
                // A restore only succeeds when the response carries both the transaction and its meta
                if (transaction != null && meta != null) {
                    // The mapper can return null. For example, a successful response that has both
                    // data and meta but a meta that maps to null still returns the shared failure.
                    val update = with(PaymentMapper) { meta.toPurchasedUpdateMeta() }
                    if (update != null) {
                        TaskResult.Success(update)
                    } else {
                        TaskResult.Failure(failure)
                    }
                } else {
                    TaskResult.Failure(failure)
                }
            } else {
                val error = JSONObject(response.errorBody()?.string())
                TaskResult.Failure(
                    ApiResponseCodeMapper.invoke(
                        httpStatus = response.code(),
                        internalStatus = error.getString("code").toInt(),
                        message = error.toString()
                    )
                )
            }
        } catch (e: UnknownHostException) {
            TaskResult.Failure(NoInternet(e.message.orEmpty()))
        } catch (e: ConnectException) {
            TaskResult.Failure(NoInternet(e.message.orEmpty()))
        } catch (e: SocketTimeoutException) {
            TaskResult.Failure(NoInternet(e.message.orEmpty()))
        } catch (e: Exception) {
            TaskResult.Failure(GeneralError(e, e.message.orEmpty()))
        }
    }
}
