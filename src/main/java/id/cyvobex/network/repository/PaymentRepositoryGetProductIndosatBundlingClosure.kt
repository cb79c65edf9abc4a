/*
 * Maps a Retrofit reply for a list of ResponseIndosat items into a listener call with the body, a
 * code, a success flag and a message. Only a 2xx reply sets the flag true and carries a body;
 * every other path passes a null body and false.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.response.ResponseIndosat
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentRepositoryGetProductIndosatBundlingClosure(
    private val listener: (
        BaseResponse<List<ResponseIndosat>, NoMeta>?,
        Int?,
        Boolean,
        String?
    ) -> Unit
) :
    Callback<BaseResponse<List<ResponseIndosat>, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<List<ResponseIndosat>, NoMeta>>,
        response: Response<BaseResponse<List<ResponseIndosat>, NoMeta>>
    ) {
        if (response.isSuccessful) {
            listener.invoke(
                response.body(),
                response.code(),
                true,
                ""
            )
        } else {
            // The range is inclusive, so 500 and 600 skip parsing, while statuses above 600 are
            // read as an ErrorResponse like 4xx replies.
            if (response.code() in 500..600) {
                listener.invoke(
                    null,
                    response.code(),
                    false,
                    ""
                )
            } else {
                val gson = Gson()
                val type = object : TypeToken<ErrorResponse>() {}.type
                val errorResponse = gson.fromJson<ErrorResponse>(
                    response.errorBody()!!.charStream(),
                    type
                )
                // Code and message come only from the parsed error, so both are null if it parses
                // to null.
                listener.invoke(
                    null,
                    errorResponse?.code,
                    false,
                    errorResponse?.message
                )
            }
        }
    }

    override fun onFailure(
        call: Call<BaseResponse<List<ResponseIndosat>, NoMeta>>,
        t: Throwable
    ) {
        // A failed call reports code 507 with the throwable's message, which may be null.
        listener.invoke(
            null,
            507,
            false,
            t.message
        )
    }
}
