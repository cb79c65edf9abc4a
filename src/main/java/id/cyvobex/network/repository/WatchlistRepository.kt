/*
 * Adds, removes and checks watchlist entries through a single client built at construction,
 * sending the stored token with every call. Each method enqueues asynchronously, runs
 * BaseCallback's onResponse first and then hands the parsed body, possibly null, to the listener.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import id.cyvobex.network.api.request.AddWatchlistRequest
import id.cyvobex.network.api.response.WrapperResponseStatus
import id.cyvobex.network.api.response.WrapperResponseWatchlistStatus
import id.cyvobex.network.api.service.legacy.ApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.base.BaseCallback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Response

/**
 * The token is fixed per instance, so after a login change a new repository must be created for
 * calls to carry the new token.
 */
class WatchlistRepository(private val apiService: ApiService, private val token: String, lang: String, deviceId: String) {
    val nextGenApiService: NextGenApiService = NextGenApiServiceGenerator.createService("https://watchlist-api.tvapp.example/", lang, deviceId)

    fun getWatchlistStatus(id: String, listener: (WrapperResponseWatchlistStatus?) -> Unit) {
        nextGenApiService.getWatchlistStatus(token, id).enqueue(object : BaseCallback<WrapperResponseWatchlistStatus>() {
            override fun onResponse(call: Call<WrapperResponseWatchlistStatus>, response: Response<WrapperResponseWatchlistStatus>) {
                // The base class handling runs before the listener, and the listener is reached
                // only from onResponse because onFailure is not overridden here.
                super.onResponse(call, response)
                listener(response.body())
            }
        })
    }

    fun addWatchlist(id: String, listener: (WrapperResponseStatus?) -> Unit) {
        // The id must parse as an Int; a value such as "abc" throws NumberFormatException here,
        // before any request is sent.
        val request = AddWatchlistRequest(id.toInt())
        // The JSON body is built by hand with an explicit UTF-8 JSON media type, instead of
        // passing the request object to the service.
        val requestBody = Gson().toJson(request).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        nextGenApiService.addToWatchlist(token, requestBody).enqueue(object : BaseCallback<WrapperResponseStatus>() {
            override fun onResponse(call: Call<WrapperResponseStatus>, response: Response<WrapperResponseStatus>) {
                super.onResponse(call, response)
                listener(response.body())
            }
        })
    }

    fun deleteWatchlist(id: String, listener: (WrapperResponseStatus?) -> Unit) {
        // Unlike addWatchlist, the id is passed through as a string with no numeric conversion, so
        // a non-numeric id does not throw here.
        nextGenApiService.deleteWatchlist(token, id).enqueue(object : BaseCallback<WrapperResponseStatus>() {
            override fun onResponse(call: Call<WrapperResponseStatus>, response: Response<WrapperResponseStatus>) {
                super.onResponse(call, response)
                listener(response.body())
            }
        })
    }
}
