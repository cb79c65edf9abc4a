/*
 * Turns a Retrofit check-user response into one listener call carrying body, status code, success
 * flag and message. Success passes the body, codes 500 through 600 pass the reason phrase, and any
 * other error is parsed from the JSON error body into an ErrorResponse.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import id.cyvobex.network.api.response.ResponseCheckUser
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckUserCallback(
    private val listener: (
        responseCheckUser: ResponseCheckUser?,
        code: Int?,
        isSuccess: Boolean,
        message: String?
    ) -> Unit
) : Callback<ResponseCheckUser> {
    override fun onResponse(call: Call<ResponseCheckUser>, response: Response<ResponseCheckUser>) {
        if (response.isSuccessful || response.code() == 200) {
            listener.invoke(response.body(), response.code(), true, null)
        } else if (response.code() in 500..600) {
            listener.invoke(null, response.code(), false, response.message())
        } else {
            // Other errors are read from the JSON error body
            try {
                val gson = Gson()
                val type = CheckUserErrorTypeToken().type
                // A 404 whose body parses to an ErrorResponse reaches the listener with that
                // object's code and message, not 404; a null error body throws here and lands in
                // the catch.
                val errorResponse: ErrorResponse? =
                    gson.fromJson(response.errorBody()!!.charStream(), type)
                listener.invoke(null, errorResponse?.code, false, errorResponse?.message)
            } catch (e: Exception) {
                listener.invoke(null, 500, false, e.message)
            }
        }
    }

    override fun onFailure(call: Call<ResponseCheckUser>, t: Throwable) {
        listener.invoke(null, 500, false, t.message)
    }
}
