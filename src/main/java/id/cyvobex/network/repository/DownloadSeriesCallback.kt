/*
 * Adapts the series download-list call to a listener of body, status code and success flag, first
 * passing each response or failure to BaseCallback.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.response.ResponseDownloadList
import id.cyvobex.network.base.BaseCallback
import retrofit2.Call
import retrofit2.Response

class DownloadSeriesCallback(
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
        super.onResponse(call, response)
        if (response.isSuccessful || response.code() == 200) {
            listener.invoke(response.body(), response.code(), true)
        } else {
            // Non-success statuses pass through as-is with no body; e.g. 403 gives (null, 403,
            // false).
            listener.invoke(null, response.code(), false)
        }
    }

    override fun onFailure(call: Call<ResponseDownloadList>, t: Throwable) {
        super.onFailure(call, t)
        // Transport failures carry no status, so 500 is passed.
        listener.invoke(null, 500, false)
    }
}
