/*
 * Maps the result of a Kvision payment request, which has a String data body, onto a listener of
 * body, status, validity flag and error text. Successful responses pass their body, and codes 500
 * to 600 pass the code with an empty message. Other codes are read from the error body as
 * ErrorResponse.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelfCareRepositoryGetPaymentKvisionClosure(private val listener: (BaseResponse<String, NoMeta>?, status: Int?, valid: Boolean, error: String?) -> Unit) :
    Callback<BaseResponse<String, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<String, NoMeta>>,
        response: Response<BaseResponse<String, NoMeta>>
    ) {
        if (response.isSuccessful){
            listener(response.body(), response.code(), true, "")
        }else{
            if (response.code() in 500..600){
                listener(null, response.code(), false, "")
            }else{
                val gsonFromJson = Gson()
                // Gson needs this TypeToken's Type to build ErrorResponse from the character
                // stream.
                val type = object : TypeToken<ErrorResponse>() {}.type
                val errorResponse: ErrorResponse? = gsonFromJson.fromJson<ErrorResponse>(
                    response.errorBody()!!.charStream(),
                    type
                )
                listener(null, errorResponse?.code, false, errorResponse?.message)
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse<String, NoMeta>>, t: Throwable) {
        // Every transport failure is reported as status 507, with t.message as the error.
        listener(null, 507, false, t.message)
    }
}
