/*
 * Forwards the body of a product detail reply to a single-argument listener, with no status or
 * message.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.response.DataProductDetail
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentRepositoryGetProductDetailClosure(
    private val listener: (
        BaseResponse<DataProductDetail, NoMeta>?,
    ) -> Unit
) :
    Callback<BaseResponse<DataProductDetail, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<DataProductDetail, NoMeta>>,
        response: Response<BaseResponse<DataProductDetail, NoMeta>>
    ) {
        // The status is not checked, so any reply is forwarded as is; Retrofit gives a null body
        // for non-2xx statuses, leaving the listener unable to tell them from a failure.
        listener.invoke(
            response.body()
        )
    }

    /**
     * Failures pass a null body to the listener, as an HTTP error does.
     */
    override fun onFailure(
        call: Call<BaseResponse<DataProductDetail, NoMeta>>,
        t: Throwable
    ) {
        listener.invoke(null)
    }
}
