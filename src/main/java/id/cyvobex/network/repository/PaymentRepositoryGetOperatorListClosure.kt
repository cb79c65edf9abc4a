/*
 * Adapts the Retrofit reply for the operator list into one nullable result, calling the listener
 * once per request. Every error status and every transport failure collapse to null, so the caller
 * sees no code and cannot tell those cases apart.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.response.Operator
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The listener gets the operator list body; an error reply or a transport failure gives null.
 */
class PaymentRepositoryGetOperatorListClosure(
    private val listener: (BaseResponse<List<Operator>, NoMeta>?) -> Unit
) : Callback<BaseResponse<List<Operator>, NoMeta>> {

    override fun onResponse(
        call: Call<BaseResponse<List<Operator>, NoMeta>>,
        response: Response<BaseResponse<List<Operator>, NoMeta>>
    ) {
        // A successful reply with an empty body, such as a 204, also passes null.
        listener.invoke(if (response.isSuccessful) response.body() else null)
    }

    override fun onFailure(call: Call<BaseResponse<List<Operator>, NoMeta>>, t: Throwable) {
        listener.invoke(null)
    }
}
