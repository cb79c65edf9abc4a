package id.cyvobex.network.repository

import com.google.gson.Gson
import id.cyvobex.network.api.response.DataPackageList
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Adapts a Retrofit callback into a listener taking the body and a status code; the listener is
 * called on every response, and with no body and status 500 when the call fails outright.
 */
class PaymentRepositoryGetPackageListClosure(
    private val listener: (
        BaseResponse<List<DataPackageList>, NoMeta>?,
        Int?,
    ) -> Unit
) :
    Callback<BaseResponse<List<DataPackageList>, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<List<DataPackageList>, NoMeta>>,
        response: Response<BaseResponse<List<DataPackageList>, NoMeta>>
    ) {
        if (response.isSuccessful) {
            listener.invoke(
                response.body(),
                response.code(),
            )
        } else {
            // Any status of 500 or more is passed on with a null body, without reading the error
            // body.
            if (response.code() >= 500) {
                listener.invoke(
                    null,
                    response.code(),
                )
            } else {
                val gson = Gson()
                val type = PaymentRepositoryGetPackageListOnResponseTypeClosure1x1().type
                // Only 4xx-style errors reach here; the error body is read as an ErrorResponse,
                // and a missing error body throws.
                val errorResponse = gson.fromJson<ErrorResponse>(
                    response.errorBody()!!.charStream(),
                    type
                )
                listener.invoke(
                    response.body(),
                    errorResponse?.code,
                )
            }
        }
    }

    /**
     * Network failures are passed on with a null body and status 500.
     */
    override fun onFailure(call: Call<BaseResponse<List<DataPackageList>, NoMeta>>, t: Throwable) {
        listener.invoke(
            null,
            500,
        )
    }

}
