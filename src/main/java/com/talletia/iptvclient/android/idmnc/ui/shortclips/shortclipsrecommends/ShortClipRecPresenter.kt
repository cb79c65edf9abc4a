/*
 * Sends the two recommendation requests over Retrofit with the token it was built with and reports
 * each outcome to its View. Each request kind keeps its latest Call in a field so cancelAllRequest
 * can stop it; a new request of the same kind replaces the stored Call. Both requests follow one
 * pattern: success needs an HTTP success, a body, and a successful status inside that body; every
 * other outcome is a failure, except a canceled call, which reports nothing.
 */
package com.talletia.iptvclient.android.idmnc.ui.shortclips.shortclipsrecommends

import com.talletia.iptvclient.android.idmnc.base.BasePresenter
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth

import id.cyvobex.network.api.response.WrapperResponsePlaylistRecommend
import id.cyvobex.network.api.response.WrapperResponseSingularRecClips
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.base.IViewAuth

import retrofit2.Call
import retrofit2.Response

/**
 * Recommendations under a short clip: clips related to a single clip, or recommended playlists.
 */
class ShortClipRecPresenter(
    private val token: String,
    private val view: View,
    lang: String
) : BasePresenter(view, lang), IPresenterAuth {

    interface View : IViewAuth {
        fun onClipsRecSuccess(singularData: WrapperResponseSingularRecClips)
        fun onClipsRecFailed()
        fun onPlaylistRecSuccess(playlistData: WrapperResponsePlaylistRecommend)
        fun onPlaylistRecFailed()
    }

    /**
     * Hold the latest call of each kind; cancelAllRequest reaches only these two.
     */
    private var recSingularCall: Call<WrapperResponseSingularRecClips>? = null
    private var callPlaylistRecommend: Call<WrapperResponsePlaylistRecommend>? = null

    fun getClipsRecommend(clipsId: String) {
        recSingularCall = apiService.getRecSingularClips(token, clipsId)
        recSingularCall?.enqueue(object : BaseCallback<WrapperResponseSingularRecClips>() {
            override fun onResponse(call: Call<WrapperResponseSingularRecClips>, response: Response<WrapperResponseSingularRecClips>) {
                super.onResponse(call, response)
                val body = response.body()
                // A missing body, or an HTTP success whose body status is not successful, also
                // goes to onClipsRecFailed.
                if (response.isSuccessful && body != null && body.status.isSuccessful) {
                    view.onClipsRecSuccess(body)
                } else {
                    view.onClipsRecFailed()
                }
            }

            override fun onFailure(call: Call<WrapperResponseSingularRecClips>, t: Throwable) {
                super.onFailure(call, t)
                // Retrofit reports a canceled call through onFailure; skipping it keeps
                // cancelAllRequest from producing a failure callback once the view is gone.
                if (!call.isCanceled) view.onClipsRecFailed()
            }
        })
    }

    fun getPlaylistRecommend(clipsId: String) {
        callPlaylistRecommend = apiService.getRecPlaylistClips(token, clipsId)
        callPlaylistRecommend?.enqueue(object : BaseCallback<WrapperResponsePlaylistRecommend>() {
            override fun onResponse(call: Call<WrapperResponsePlaylistRecommend>, response: Response<WrapperResponsePlaylistRecommend>) {
                super.onResponse(call, response)
                val body = response.body()
                if (response.isSuccessful && body != null && body.status.isSuccessful) {
                    view.onPlaylistRecSuccess(body)
                } else {
                    view.onPlaylistRecFailed()
                }
            }

            override fun onFailure(call: Call<WrapperResponsePlaylistRecommend>, t: Throwable) {
                super.onFailure(call, t)
                if (!call.isCanceled) view.onPlaylistRecFailed()
            }
        })
    }

    /**
     * Called from the fragment's onDestroyView; a field still null because that request was never
     * made is skipped.
     */
    fun cancelAllRequest() {
        recSingularCall?.cancel()
        callPlaylistRecommend?.cancel()
    }
}
