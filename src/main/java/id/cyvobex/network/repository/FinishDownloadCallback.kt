/*
 * Adapts the finish-download call to a listener of body, status code and success flag, after first
 * handing each result to BaseCallback.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.response.ResponseStartDownload
import id.cyvobex.network.base.BaseCallback
import retrofit2.Call
import retrofit2.Response

class FinishDownloadCallback(
    private val listener: (
        response: ResponseStartDownload?,
        code: Int,
        success: Boolean
    ) -> Unit
) : BaseCallback<ResponseStartDownload>() {
    override fun onResponse(
        call: Call<ResponseStartDownload>,
        response: Response<ResponseStartDownload>
    ) {
        super.onResponse(call, response)
        if (response.isSuccessful || response.code() == 200) {
            listener.invoke(response.body(), response.code(), true)
        } else {
            // The listener gets the raw status with no message, unlike StartDownloadCallback,
            // which also parses error bodies.
            listener.invoke(null, response.code(), false)
        }
    }

    override fun onFailure(call: Call<ResponseStartDownload>, t: Throwable) {
        super.onFailure(call, t)
        // Transport failures are reported as 500.
        listener.invoke(null, 500, false)
    }
}
