/*
 * Turns the playable-download response into one listener call of body, code, success flag and
 * message. Success passes the body, codes 500 through 600 pass the reason phrase, and other errors
 * are parsed from the JSON error body.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import id.cyvobex.network.api.response.ResponseDownloadPlayable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlayableCallback(
    private val listener: (
        responseDownloadPlayable: ResponseDownloadPlayable?,
        code: Int?,
        success: Boolean,
        message: String?
    ) -> Unit
) : Callback<ResponseDownloadPlayable> {
    override fun onResponse(
        call: Call<ResponseDownloadPlayable>,
        response: Response<ResponseDownloadPlayable>
    ) {
        if (response.isSuccessful || response.code() == 200) {
            listener.invoke(response.body(), response.code(), true, null)
        } else if (response.code() in 500..600) {
            listener.invoke(null, response.code(), false, response.message())
        } else {
            // Other errors are read from the JSON error body
            val gson = Gson()
            val type = PlayableErrorTypeToken().type
            // Malformed JSON or a null error body is reported with the HTTP status and reason
            // phrase.
            val errorResponse: ErrorResponse ?= try {
                gson.fromJson<ErrorResponse>(response.errorBody()!!.charStream(), type)
            } catch (e: Exception) {
                listener.invoke(null, response.code(), false, response.message())
                // Returning here keeps the listener from being called a second time below.
                return
            }
            // If parsing yields null, both code and message reach the listener as null; e.g. a 404
            // with a parsed body reports that body's code instead of 404.
            listener.invoke(null, errorResponse?.code, false, errorResponse?.message)
        }
    }

    override fun onFailure(call: Call<ResponseDownloadPlayable>, t: Throwable) {
        listener.invoke(null, 500, false, t.message)
    }
}
