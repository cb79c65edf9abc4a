/*
 * Wraps the payment endpoints of ApiService: product listing, plus OVO, spin, convenience-store
 * and e-payment purchases. Each method builds a request object and gets a Retrofit Call using an
 * auth token. It then enqueues the call asynchronously, so results reach the caller only through
 * its listener lambda. If ApiService returns a null Call, nothing is enqueued and the listener is
 * never called.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import id.cyvobex.network.api.request.BuyProductEpaymentRequest
import id.cyvobex.network.api.request.CvsRequest
import id.cyvobex.network.api.request.OvoPaymentRequest
import id.cyvobex.network.api.request.PaymentProductRequest
import id.cyvobex.network.api.response.WrapperResponseCvs
import id.cyvobex.network.api.response.WrapperResponseEMoneyProducts
import id.cyvobex.network.api.response.WrapperResponseEpayment
import id.cyvobex.network.api.response.WrapperResponsePotongPulsa
import id.cyvobex.network.api.response.WrapperResponseSpin
import id.cyvobex.network.api.service.legacy.ApiService
import id.cyvobex.network.base.BaseCallback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * authToken is the first argument of every ApiService call here except buyCvs, which sends the
 * token its own caller passes in.
 */
class EMoneyRepository(val apiService: ApiService, val authToken:String) {

    /**
     * The listener gets the decoded body, which Retrofit leaves null for a non-2xx reply.
     * onFailure is not overridden, so network failures go only to BaseCallback and this listener
     * is not called for them.
     */
    fun getProduct(product: String, listener: (WrapperResponseEMoneyProducts?) -> Unit) {
        val paymentRequest = PaymentProductRequest(product)
        val productPayment= apiService.getProductPayment(authToken, paymentRequest)

        productPayment?.enqueue(object :BaseCallback<WrapperResponseEMoneyProducts>() {
            override fun onResponse(
                call: Call<WrapperResponseEMoneyProducts>,
                response: Response<WrapperResponseEMoneyProducts>
            ) {
                super.onResponse(call, response)
                listener.invoke(response.body())
            }
        })
    }

    fun buyOvo(productId: Int, phoneNumber: String, listener: (WrapperResponsePotongPulsa?)->Unit){
        val ovoPaymentRequest = OvoPaymentRequest(
            phoneNumber = phoneNumber,
            productId = productId
        )
        // Declared inside the method, so it starts null on every buyOvo call and only this call's
        // onResponse can set it.
        var wrapperResponseOvo: WrapperResponsePotongPulsa? = null
        val call= apiService.buyOvo(authToken, ovoPaymentRequest)
        call?.enqueue(object : BaseCallback<WrapperResponsePotongPulsa>() {
                override fun onResponse(
                    call: Call<WrapperResponsePotongPulsa>,
                    response: Response<WrapperResponsePotongPulsa>
                ) {
                    super.onResponse(call, response)
                    // A 502 reports the last known result; other codes report their body, or null without one
                    if(response.code() != 502){
                        wrapperResponseOvo = response.body()
                        if(wrapperResponseOvo != null)
                            listener(wrapperResponseOvo)
                        else
                            listener(null)
                    } else {
                        listener(wrapperResponseOvo)
                    }
                }

                // On a network or conversion failure, the listener receives whatever onResponse
                // stored for this call, which is null if onResponse never ran.
                override fun onFailure(call: Call<WrapperResponsePotongPulsa>, t: Throwable) {
                    super.onFailure(call, t)
                    t.printStackTrace()
                    listener(wrapperResponseOvo)
                }
            })
    }

    /**
     * Sends the same request shape as buyOvo but uses a plain Retrofit Callback, so no
     * BaseCallback handling runs. Every HTTP status, including 502, passes its body straight to
     * the listener, and that body is null for non-2xx replies.
     */
    fun buySpin(productId: Int, phoneNumber: String, listener: (WrapperResponseSpin?)->Unit){
        val ovoPaymentRequest = OvoPaymentRequest(
            phoneNumber = phoneNumber,
            productId = productId
        )
        var wrapperResponseSpin: WrapperResponseSpin? = null
        val call= apiService.buySpin(authToken, ovoPaymentRequest)
        call?.enqueue(object : Callback<WrapperResponseSpin> {
            override fun onResponse(
                call: Call<WrapperResponseSpin>,
                response: Response<WrapperResponseSpin>
            ) {
                wrapperResponseSpin = response.body()
                listener(wrapperResponseSpin)
            }

            override fun onFailure(call: Call<WrapperResponseSpin>, t: Throwable) {
                listener(wrapperResponseSpin)
            }
        })
    }

    /**
     * The authToken parameter shadows the constructor's field, so this request carries the token
     * passed here rather than the one the repository was built with.
     */
    fun buyCvs(authToken: String, productId: Int, storeNm: String, listener: (WrapperResponseCvs?) -> Unit){
        val cvsRequest = CvsRequest(
            idProduct = productId,
            storeNm = storeNm
        )
        val call= apiService.buyConvenienceStore(authToken, cvsRequest)
        call?.enqueue(object : BaseCallback<WrapperResponseCvs>() {
                override fun onResponse(
                    call: Call<WrapperResponseCvs>,
                    response: Response<WrapperResponseCvs>
                ) {
                    super.onResponse(call, response)
                    listener(response.body())
                }

                // Unlike getProduct and buyEPayment, this method reports failures to the listener
                // as null.
                override fun onFailure(call: Call<WrapperResponseCvs>, t: Throwable) {
                    super.onFailure(call, t)
                    listener(null)
                }
            })
    }

    /**
     * The listener receives the HTTP status code alongside the body, so callers can tell bodiless
     * replies apart; for example, a 401 reply yields (null, 401). Network failures are not
     * forwarded to the listener.
     */
    fun buyEPayment(productId: Int, listener: (WrapperResponseEpayment?, code: Int)->Unit){
        val buyProductEpaymentRequest = BuyProductEpaymentRequest(
            prodId = productId
        )
        // Serializes the request with Gson into a JSON string and wraps it as a RequestBody typed
        // application/json in UTF-8, because buyEpayment takes a raw body here.
        val param = Gson().toJson(buyProductEpaymentRequest).toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val call= apiService.buyEpayment(authToken, param)
        call?.enqueue(object : BaseCallback<WrapperResponseEpayment>() {
            override fun onResponse(call: Call<WrapperResponseEpayment>, response: Response<WrapperResponseEpayment>) {
                super.onResponse(call, response)
                if(response.body() != null){
                    listener(response.body(), response.code())
                }else{
                    listener(null, response.code())
                }
            }
        })
    }

}
