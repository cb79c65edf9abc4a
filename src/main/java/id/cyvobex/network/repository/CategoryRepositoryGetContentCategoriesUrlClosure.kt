/*
 * Turns each Retrofit outcome for content categories into one listener call, after the base
 * callback handles it first.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.response.ResponseContentCategories
import id.cyvobex.network.base.BaseCallback
import retrofit2.Call
import retrofit2.Response

class CategoryRepositoryGetContentCategoriesUrlClosure internal constructor(
    private val listener: (response: ResponseContentCategories?, code: Int, isSuccessful: Boolean) -> Unit
) : BaseCallback<ResponseContentCategories>() {
    override fun onResponse(call: Call<ResponseContentCategories>, response: Response<ResponseContentCategories>) {
        super.onResponse(call, response)
        // A successful status can still carry a null body, which is passed on unchanged.
        if (response.isSuccessful) {
            listener.invoke(response.body(), response.code(), true)
        } else {
            listener.invoke(null, response.code(), false)
        }
    }

    override fun onFailure(call: Call<ResponseContentCategories>, t: Throwable) {
        super.onFailure(call, t)
        // A failed call has no HTTP status, so the listener gets the fixed code 4 with no body.
        listener.invoke(null, 4, false)
    }
}
