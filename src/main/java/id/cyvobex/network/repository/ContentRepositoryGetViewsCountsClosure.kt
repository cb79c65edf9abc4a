/*
 * Adapts a Retrofit view-counts call to a listener of body, success flag, status code and reason
 * phrase.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.models.nextgen.viewcounts.ViewCounts
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContentRepositoryGetViewsCountsClosure(private val listener: ((ViewCounts?, Boolean, Int?, String?) -> Unit)) :
    Callback<ViewCounts> {
    override fun onResponse(call: Call<ViewCounts>, response: Response<ViewCounts>) {
        if (response.isSuccessful) {
            listener.invoke(response.body(), true, response.code(), response.message())
        } else {
            // Retrofit's body() is null for non-2xx responses, so this branch in effect passes
            // null.
            listener.invoke(response.body(), false, response.code(), response.message())
        }
    }

    override fun onFailure(call: Call<ViewCounts>, t: Throwable) {
        // The all-null code and message set a transport failure apart from an HTTP error.
        listener.invoke(null, false, null, null)
    }
}
