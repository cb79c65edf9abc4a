/*
 * Exposes six asynchronous search calls against one service client: popular searches, search
 * history, suggestions, deleting all or one history entry, and recording a chosen result. Each
 * method enqueues a Retrofit call and turns its outcome into one listener shape of body, status
 * code and success flag. Non-2xx responses give a null body with the server's code. Transport
 * failures give a null body with 500, so by code alone a caller cannot tell a thrown exception
 * from a real server 500. Five of the methods extend BaseCallback and run its handlers before the
 * listener.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.request.SelectContentSearch
import id.cyvobex.network.api.response.ResponseHistorySearch
import id.cyvobex.network.api.response.WrapperResponseStatus
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.PaginateMeta
import id.cyvobex.network.models.nextgen.popularsearch.PopularSearch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchRepository(lang: String, deviceId: String) {

    /**
     * Built once per repository, so the base URL, language and device id stay fixed for this
     * instance's lifetime; a different language needs a new SearchRepository.
     */
    private val nextGenApiService = NextGenApiServiceGenerator.createService(
        "https://search.vodservice.example/", lang, deviceId
    )

    fun getPopularSearch(
        token: String,
        listener: (
            body: BaseResponse<List<PopularSearch>, PaginateMeta>?,
            statusCode: Int,
            isSuccess: Boolean
        ) -> Unit
    ) {
        // With the ?. operator, if the service hands back a null call, nothing is enqueued and the
        // listener is never invoked, so callers waiting on it get no result at all.
        nextGenApiService.getPopularSearch(token)
            ?.enqueue(object : Callback<BaseResponse<List<PopularSearch>, PaginateMeta>> {
                override fun onResponse(
                    call: Call<BaseResponse<List<PopularSearch>, PaginateMeta>>,
                    response: Response<BaseResponse<List<PopularSearch>, PaginateMeta>>
                ) {
                    if (response.isSuccessful) {
                        // A successful response can still carry a null body (for example a 204),
                        // so isSuccess true does not by itself guarantee a non-null body.
                        listener.invoke(response.body(), response.code(), true)
                    } else {
                        // The error body is not read; a 404, for example, reaches the caller only
                        // as (null, 404, false).
                        listener.invoke(null, response.code(), false)
                    }
                }

                override fun onFailure(
                    call: Call<BaseResponse<List<PopularSearch>, PaginateMeta>>, t: Throwable
                ) {
                    // The Throwable is dropped and 500 is reported in its place, so timeouts,
                    // offline errors and parse failures all look identical to the listener.
                    listener.invoke(null, 500, false)
                }
            })
    }

    fun getHistorySearch(
        token: String, listener:
            (
            body: ResponseHistorySearch?,
            statusCode: Int,
            isSuccess: Boolean
        ) -> Unit) {
        nextGenApiService.getHistorySearch(token)?.enqueue(object : BaseCallback<ResponseHistorySearch>() {
            override fun onResponse(
                call: Call<ResponseHistorySearch>,
                response: Response<ResponseHistorySearch>
            ) {
                // super runs first, so BaseCallback's handling of the response always completes
                // before the listener sees the result.
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    listener.invoke(response.body(), response.code(), true)
                } else {
                    listener.invoke(null, response.code(), false)
                }
            }

            override fun onFailure(call: Call<ResponseHistorySearch>, t: Throwable) {
                // Same ordering on failure: the base handler receives the real Throwable, while
                // the listener gets only the fixed 500.
                super.onFailure(call, t)
                listener.invoke(null, 500, false)
            }
        })
    }

    fun getSearchSuggestion(
        token: String, query : String, listener:
            (
            body: ResponseHistorySearch?,
            statusCode: Int,
            isSuccess: Boolean
        ) -> Unit) {
        // The query goes to the service unchanged; suggestions come back in the same
        // ResponseHistorySearch type used for history, so one parser serves both.
        nextGenApiService.getSearchSuggestion(token,query)?.enqueue(object : BaseCallback<ResponseHistorySearch>() {
            override fun onResponse(
                call: Call<ResponseHistorySearch>,
                response: Response<ResponseHistorySearch>
            ) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    listener.invoke(response.body(), response.code(), true)
                } else {
                    listener.invoke(null, response.code(), false)
                }
            }

            override fun onFailure(call: Call<ResponseHistorySearch>, t: Throwable) {
                super.onFailure(call, t)
                listener.invoke(null, 500, false)
            }
        })
    }

    fun deleteAllHistories(
        token: String, listener:
            (
            body: WrapperResponseStatus?,
            statusCode: Int,
            isSuccess: Boolean
        ) -> Unit) {
        // Clears the whole history for the token's user; callers should refresh any cached history
        // list only when isSuccess is true.
        nextGenApiService.deleteAllHistories(token)?.enqueue(object : BaseCallback<WrapperResponseStatus>() {
            override fun onResponse(
                call: Call<WrapperResponseStatus>,
                response: Response<WrapperResponseStatus>
            ) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    listener.invoke(response.body(), response.code(), true)
                } else {
                    listener.invoke(null, response.code(), false)
                }
            }

            override fun onFailure(call: Call<WrapperResponseStatus>, t: Throwable) {
                super.onFailure(call, t)
                listener.invoke(null, 500, false)
            }
        })
    }

    fun deleteHistoryById(
        token: String,query:String, listener:
            (
            body: WrapperResponseStatus?,
            statusCode: Int,
            isSuccess: Boolean
        ) -> Unit) {
        // The query value picks the single history entry to remove.
        nextGenApiService.deleteHistoryById(token,query)?.enqueue(object : BaseCallback<WrapperResponseStatus>() {
            override fun onResponse(
                call: Call<WrapperResponseStatus>,
                response: Response<WrapperResponseStatus>
            ) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    listener.invoke(response.body(), response.code(), true)
                } else {
                    listener.invoke(null, response.code(), false)
                }
            }

            override fun onFailure(call: Call<WrapperResponseStatus>, t: Throwable) {
                super.onFailure(call, t)
                // As elsewhere, a failed delete surfaces as (null, 500, false).
                listener.invoke(null, 500, false)
            }
        })
    }

    fun selectContent(
        token: String,query:String,contentId:String, listener:
            (
            body: WrapperResponseStatus?,
            statusCode: Int,
            isSuccess: Boolean
        ) -> Unit) {
            // The constructor takes contentId first and query second, the reverse of this method's
            // parameter order, so swapping the arguments here would record the wrong pairing.
            val search = SelectContentSearch(
                contentId,
                query
            )
        nextGenApiService.selectContent(token,search).enqueue(object : BaseCallback<WrapperResponseStatus>() {
            override fun onResponse(
                call: Call<WrapperResponseStatus>,
                response: Response<WrapperResponseStatus>
            ) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    listener.invoke(response.body(), response.code(), true)
                } else {
                    listener.invoke(null, response.code(), false)
                }
            }

            override fun onFailure(call: Call<WrapperResponseStatus>, t: Throwable) {
                // The base handler runs first, then the listener receives (null, 500, false) for
                // any transport failure while recording the selection.
                super.onFailure(call, t)
                listener.invoke(null, 500, false)
            }
        })
    }
}
