/*
 * Adapts the delete-downloads call to a listener of body, status code, success flag and message.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.response.ResponseDownloadDelete
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteDownloadsCallback(
    private val listener: (
        responseDownloadDelete: ResponseDownloadDelete?,
        code: Int?,
        success: Boolean,
        message: String?
    ) -> Unit
) : Callback<ResponseDownloadDelete> {
    override fun onResponse(
        call: Call<ResponseDownloadDelete>,
        response: Response<ResponseDownloadDelete>
    ) {
        if (response.isSuccessful || response.code() == 200) {
            listener.invoke(response.body(), response.code(), true, null)
        } else {
            // Any non-success code passes through unchanged with an empty message, e.g. 404 gives
            // (null, 404, false, "").
            listener.invoke(null, response.code(), false, "")
        }
    }

    override fun onFailure(call: Call<ResponseDownloadDelete>, t: Throwable) {
        // Transport failures carry no status, so 500 and the throwable's message are passed.
        listener.invoke(null, 500, false, t.message)
    }
}
