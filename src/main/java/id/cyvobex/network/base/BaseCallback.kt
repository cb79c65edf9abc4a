package id.cyvobex.network.base

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback the repositories extend: both methods are optional to override; the base
 * only logs failed calls.
 */
abstract class BaseCallback<T> : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (!response.isSuccessful) {
            Log.d(TAG, "${call.request().url} -> ${response.code()} ${response.message()}")
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.d(TAG, "${call.request().url} failed: ${t.message}")
    }

    companion object {
        private const val TAG = "BaseCallback"
    }
}
