package id.cyvobex.network.base

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback the repositories extend: both methods are optional to override; the base
 * only logs failed calls. Presenters pass their screen: a 401 reply then asks that screen to
 * refresh the session token (IViewAuth.refreshToken).
 */
abstract class BaseCallback<T>() : Callback<T> {

    private var view: Any? = null

    constructor(view: Any?) : this() {
        this.view = view
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (!response.isSuccessful) {
            Log.d(TAG, "${call.request().url} -> ${response.code()} ${response.message()}")
            if (response.code() == 401) {
                (view as? IViewAuth)?.refreshToken()
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.d(TAG, "${call.request().url} failed: ${t.message}")
    }

    companion object {
        private const val TAG = "BaseCallback"
    }
}
