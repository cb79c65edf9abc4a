/*
 * Retrofit callback that turns a ShopeePay purchase outcome into a single listener call. A success
 * forwards the body, an empty message and the status. A failed status has its error text read into
 * a string and parsed as a JSONObject as a gate, then decoded as ErrorResponse for the message and
 * code and as BaseResponse for the payload, so the caller gets both.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import id.cyvobex.network.api.response.ResponseBuyShopeePay
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentRepositoryBuyShopeePayClosure(private val listener: (BaseResponse<ResponseBuyShopeePay, NoMeta>?, message: String?, code: Int?) -> Unit) :
    Callback<BaseResponse<ResponseBuyShopeePay, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<ResponseBuyShopeePay, NoMeta>>,
        response: Response<BaseResponse<ResponseBuyShopeePay, NoMeta>>
    ) {

        if (response.isSuccessful){
            listener(response.body(), "", response.code())
        }else {
            var errorBodyString: String? = null
            val jsonErrorObject = try {
                // The text is stored because errorBody().string() drains the stream; a later read
                // would find nothing to decode.
                errorBodyString = response.errorBody()!!.string()
                JSONObject(errorBodyString)
            }catch (e: Exception){
                null
            }
            val gson = Gson()
            // Decoding runs only when the gate succeeded, so type stays null for an empty or
            // malformed error body.
            val type = jsonErrorObject?.let { gson.fromJson<Any>(errorBodyString, BuyShopeePayErrorType().type) as ErrorResponse? }
            jsonErrorObject?.let {
                // The JSONObject is serialized back to text, so the stream is not read a second
                // time.
                val roomRank = gson.fromJson<Any>(
                    jsonErrorObject.toString(),
                    BuyShopeePayResponseType().type
                ) as BaseResponse<ResponseBuyShopeePay, NoMeta>?
                listener(roomRank, type?.message, type?.code)
            }?: run {
                // Only the null-gate case gets here, so all three listener arguments are null.
                listener(null, type?.message, type?.code)
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse<ResponseBuyShopeePay, NoMeta>>, t: Throwable) {
        // A network or conversion failure gives a null body, the exception message and 500.
        listener(null, t.message.toString(), 500)
    }
}
