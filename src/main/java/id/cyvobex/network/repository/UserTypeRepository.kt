/*
 * Wraps asynchronous Retrofit calls for user type, VMX entitlement, quiz data and last payment
 * period, turning each success/failure callback pair into a single listener call. Three service
 * clients are built once in init from different base URLs that share the same language and device
 * id. Each method enqueues on one of those clients and returns at once without blocking. On
 * failure, listeners receive a null body or false. The quiz and last-period methods also pass a
 * status code, and use 500 when the call never got an HTTP response.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.request.VmxRequest
import id.cyvobex.network.api.response.ResponseUserType
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.api.response.VmxResponse
import id.cyvobex.network.models.legacy.homepage.QuizHomepage
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.payment.UserLastPeriod
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each instance is bound to one language and device id; those values go into every client at
 * construction and are not kept for later change.
 */
class UserTypeRepository(lang: String, deviceId: String) {
    private val nextGenApiService: NextGenApiService
    /**
     * Used only by getUserLastPeriod; getUserType and entitleVMX go through nextGenApiService, and
     * getDataQuizTts through quizApiService.
     */
    private val nextGenApiPayment: NextGenApiService
    private val quizApiService: NextGenApiService

    init {
        nextGenApiService = NextGenApiServiceGenerator.createService("https://entitlement.tvapp.example/", lang, deviceId)
        nextGenApiPayment = NextGenApiServiceGenerator.createService("https://payment.tvapp.example/", lang, deviceId)
        quizApiService = NextGenApiServiceGenerator.createService("https://voucherhut.tvapp.example/",lang, deviceId)
    }

    fun getUserType(token: String, listener: (BaseResponse<ResponseUserType, NoMeta>?) -> Unit) {
        nextGenApiService.getUserType(token).enqueue(object : Callback<BaseResponse<ResponseUserType, NoMeta>> {
            override fun onResponse(call: Call<BaseResponse<ResponseUserType, NoMeta>>, response: Response<BaseResponse<ResponseUserType, NoMeta>>) {
                // A non-2xx status also lands here, where Retrofit leaves body() null, so the
                // listener cannot tell an HTTP error from a transport failure.
                listener(response.body())
            }

            override fun onFailure(call: Call<BaseResponse<ResponseUserType, NoMeta>>, t: Throwable) {
                listener(null)
            }
        })
    }

    fun entitleVMX(token: String, userId: String, listener: (Boolean) -> Unit) {
        nextGenApiService.entitleVmx(token, VmxRequest(userId))
            .enqueue(object : Callback<BaseResponse<VmxResponse, NoMeta>> {
                override fun onResponse(
                    call: Call<BaseResponse<VmxResponse, NoMeta>>,
                    response: Response<BaseResponse<VmxResponse, NoMeta>>
                ) {
                    // True only when the body, its data and its status are all present and status
                    // is true; a missing body or an HTTP error yields false.
                    val status = response.body()?.data?.status == true
                    if (status) {
                        listener(true)
                    } else {
                        listener(false)
                    }
                }

                override fun onFailure(call: Call<BaseResponse<VmxResponse, NoMeta>>, t: Throwable) {
                    listener(false)
                }

            })
    }
    fun getDataQuizTts(token: String, userId: String,
                       listener: (BaseResponse<QuizHomepage, NoMeta>?, Int) -> Unit) {
        quizApiService.getAllDataQuiz(token,userId)
            .enqueue(object : Callback<BaseResponse<QuizHomepage, NoMeta>> {
                override fun onResponse(
                    call: Call<BaseResponse<QuizHomepage, NoMeta>>,
                    response: Response<BaseResponse<QuizHomepage, NoMeta>>
                ) {
                    // For a non-2xx reply the body is null and the code is the real HTTP status,
                    // e.g. the listener receives (null, 404).
                    listener(response.body(), response.code())
                }

                override fun onFailure(
                    call: Call<BaseResponse<QuizHomepage, NoMeta>>,
                    t: Throwable
                ) {
                    // A transport failure has no HTTP status, so 500 is reported, the same code a
                    // real server error would give.
                    listener(null, 500)
                }

            })
    }

    fun getUserLastPeriod(token: String, listener: (BaseResponse<UserLastPeriod, NoMeta>?, String?, Int) -> Unit) {
        nextGenApiPayment.getUserLastPeriode(token).enqueue(object : Callback<BaseResponse<UserLastPeriod, NoMeta>> {
            override fun onResponse(call: Call<BaseResponse<UserLastPeriod, NoMeta>>, response: Response<BaseResponse<UserLastPeriod, NoMeta>>) {
                if (response.isSuccessful) {
                    // An empty message accompanies a successful reply, so callers cannot rely on
                    // message being null to detect success.
                    listener(response.body(),"" ,response.code())
                } else {
                    if (response.code() >= 500) {
                        listener(null, "" ,response.code())
                    } else {
                        // Error statuses below 500 are parsed from the raw error body as
                        // ErrorResponse; the error body is assumed present, and the reported code
                        // comes from that JSON, or from the HTTP status when the JSON has none.
                        val errorResponse = Gson().fromJson<ErrorResponse>(
                            response.errorBody()!!.charStream(), object : TypeToken<ErrorResponse?>() {}.type
                        )
                        // Retrofit sets body() to null for unsuccessful responses, so the listener
                        // gets null data alongside the parsed message.
                        val responseBody = response.body()
                        val message = errorResponse?.message
                        val code = errorResponse?.code
                        // Falls back to the HTTP status if the error JSON lacks a code or parses
                        // to null, since the Int parameter cannot take null.
                        listener(responseBody, message, code ?: response.code())
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse<UserLastPeriod, NoMeta>>, t: Throwable) {
                // Transport failures carry the throwable's message with 500, while HTTP statuses
                // at or above 500 carry an empty message, which is how a caller can tell the two
                // apart.
                listener(null, t.message,500)
            }

        })
    }
}
