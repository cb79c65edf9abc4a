/*
 * Adapts the download-list call to a listener of body, status code and success flag, after first
 * handing each response or failure to BaseCallback.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.response.ResponseDownloadList
import id.cyvobex.network.base.BaseCallback
import retrofit2.Call
import retrofit2.Response

class DownloadListCallback(
    private val listener: (
        responseDownloadList: ResponseDownloadList?,
        code: Int,
        success: Boolean
    ) -> Unit
) : BaseCallback<ResponseDownloadList>() {
    override fun onResponse(
        call: Call<ResponseDownloadList>,
        response: Response<ResponseDownloadList>
    ) {
        // The base handler is called before the listener on every response, and the same order
        // holds in onFailure.
        super.onResponse(call, response)
        if (response.isSuccessful || response.code() == 200) {
            listener.invoke(response.body(), response.code(), true)
        } else {
            listener.invoke(null, response.code(), false)
        }
    }

    override fun onFailure(call: Call<ResponseDownloadList>, t: Throwable) {
        super.onFailure(call, t)
        // Transport failures are reported as code 500 with no body.
        listener.invoke(null, 500, false)
    }
}
