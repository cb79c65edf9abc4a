/*
 * Fetches a film's detail and its player data over the API and reports each result to the view.
 * Both calls run asynchronously and check the HTTP response first and then the status in the body,
 * so a failure reaches the view with either the body's status message and code or the error body's
 * message with a code. errorMessage parses the error body and keeps it in lastErrorBody, and
 * errorCode reads from there, so errorMessage has to run first on the same response.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailmovie

import com.talletia.iptvclient.android.idmnc.base.BasePresenter

import id.cyvobex.network.api.response.WrapperResponseDetailFilm
import id.cyvobex.network.api.response.WrapperResponsePlayer
import id.cyvobex.network.base.BaseCallback

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

/**
 * Loads the detail of a film and its player data for the movie detail screen.
 */
class DetailMoviePresenter(
    private val token: String,
    private val view: DetailMovieContract.View,
    lang: String
) : BasePresenter(view, lang), DetailMovieContract.Presenter {

    /**
     * A null id is still sent. Only a successful status with a non-null film counts as success;
     * anything else reports the status's message and code.
     */
    override fun fetchDetailMovie(id: String?) {
        nextGenApiService.getDetailFilm(token, id).enqueue(object : BaseCallback<WrapperResponseDetailFilm>() {
            override fun onResponse(call: Call<WrapperResponseDetailFilm>, response: Response<WrapperResponseDetailFilm>) {
                super.onResponse(call, response)
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    val film = body.film
                    if (body.status.isSuccessful && film != null) {
                        view.onDetailMovieSuccess(film)
                    } else {
                        view.onDetailMovieFailed(body.status.messageClient, body.status.code)
                    }
                } else {
                    view.onDetailMovieFailed(errorMessage(response), response.code())
                }
            }

            override fun onFailure(call: Call<WrapperResponseDetailFilm>, t: Throwable) {
                super.onFailure(call, t)
                // A cancelled call is not reported to the view; any other failure reports the
                // throwable's message with code 0.
                if (!call.isCanceled) view.onDetailMovieFailed(t.message, 0)
            }
        })
    }

    override fun getPlayer(contentCoreId: String?, forDownload: Boolean) {
        nextGenApiEntitlement.getPlayerFilm(token, contentCoreId).enqueue(object : BaseCallback<WrapperResponsePlayer>() {
            override fun onResponse(call: Call<WrapperResponsePlayer>, response: Response<WrapperResponsePlayer>) {
                super.onResponse(call, response)
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    val player = body.player
                    if (body.status.isSuccessful && player != null) {
                        view.getPlayerSuccess(player, forDownload)
                    } else {
                        view.getPlayerFailed(body.status.messageClient, body.status.code)
                    }
                } else {
                    // Kotlin evaluates the arguments from left to right, so errorMessage fills
                    // lastErrorBody before errorCode reads it.
                    view.getPlayerFailed(errorMessage(response), errorCode(response))
                }
            }

            override fun onFailure(call: Call<WrapperResponsePlayer>, t: Throwable) {
                super.onFailure(call, t)
                if (!call.isCanceled) view.getPlayerFailed(t.message, 0)
            }
        })
    }

    // Error bodies carry "message" and a numeric-string "code".
    private var lastErrorBody: JSONObject? = null

    /**
     * A missing or non-JSON error body makes the JSONObject constructor throw, which leaves
     * lastErrorBody null and the message null.
     */
    private fun errorMessage(response: Response<*>): String? {
        lastErrorBody = try {
            JSONObject(response.errorBody()?.string() ?: "")
        } catch (e: Exception) {
            null
        }
        return lastErrorBody?.optString("message")
    }

    /**
     * For example, an error body with code "403" gives 403, while a missing or non-numeric code
     * gives an empty or unparsable string and falls back to the HTTP status code.
     */
    private fun errorCode(response: Response<*>): Int =
        lastErrorBody?.optString("code")?.toIntOrNull() ?: response.code()
}
