/*
 * Turns the start-download response into one listener call of body, code, message and success
 * flag, in that order, after handing each result to BaseCallback. Success and codes 500 through
 * 600 pass the status and reason phrase; other errors are parsed from the JSON error body.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import id.cyvobex.network.api.response.ResponseStartDownload
import id.cyvobex.network.base.BaseCallback
import retrofit2.Call
import retrofit2.Response

class StartDownloadCallback(
    private val listener: (
        response: ResponseStartDownload?,
        code: Int?,
        message: String?,
        success: Boolean
    ) -> Unit
) : BaseCallback<ResponseStartDownload>() {
    override fun onResponse(
        call: Call<ResponseStartDownload>,
        response: Response<ResponseStartDownload>
    ) {
        super.onResponse(call, response)
        if (response.isSuccessful || response.code() == 200) {
            // Unlike PlayableCallback, success also passes the reason phrase as the message.
            listener.invoke(response.body(), response.code(), response.message(), true)
        } else if (response.code() in 500..600) {
            listener.invoke(null, response.code(), response.message(), false)
        } else {
            // Other errors are read from the JSON error body
            val gson = Gson()
            val type = StartDownloadErrorTypeToken().type
            // A parse error or null error body is reported with the HTTP status and reason phrase.
            val errorResponse: ErrorResponse ?= try {
                gson.fromJson<ErrorResponse>(response.errorBody()!!.charStream(), type)
            } catch (e: Exception) {
                listener.invoke(null, response.code(), response.message(), false)
                // Returning here stops the parsed-result call below from firing a second time.
                return
            }
            listener.invoke(null, errorResponse?.code, errorResponse?.message, false)
        }
    }

    override fun onFailure(call: Call<ResponseStartDownload>, t: Throwable) {
        super.onFailure(call, t)
        // Transport failures report 500 with the throwable's message.
        listener.invoke(null, 500, t.message, false)
    }
}
