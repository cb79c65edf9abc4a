/*
 * Runs the search result screen. fetchSearchResult chooses either a query search on a separate
 * search service or a tag search on apiService, fetches SEARCH_LIMIT items per page and reports
 * through onProgress, onSuccess, onFailed or onError. Only the two search calls are stored. A new
 * search cancels the earlier call of the same kind, and onDestroy cancels both. The player,
 * privilege, selection and rating requests are not stored and report straight to the view. The
 * repositories get the language and device id when the presenter is built.
 */
package com.talletia.iptvclient.android.idmnc.ui.search.searchresult

import com.talletia.iptvclient.android.idmnc.base.BasePresenter
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import id.cyvobex.network.api.request.SaveRatingRequest
import id.cyvobex.network.api.response.WrapperResponseCheckContentPrivilege
import id.cyvobex.network.api.response.WrapperResponsePlayer
import id.cyvobex.network.api.response.WrapperResponseSearch
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.PaginateMeta
import id.cyvobex.network.repository.AppRatingRepository
import id.cyvobex.network.repository.SearchRepository
import id.cyvobex.network.utils.IntegerUtil
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchResultPresenter(
    val authSession: AuthSession,
    val view: SearchResultContract.View,
    val lang: String
) : BasePresenter(view, lang), SearchResultContract.Presenter {

    /**
     * Stored so the next query search and onDestroy can cancel it. It stays null until the first
     * query search.
     */
    private var searchQueryCall: Call<BaseResponse<List<Poster>, PaginateMeta>>? = null
    private var searchTagContentCall: Call<WrapperResponseSearch>? = null
    private var nextGenApiService: NextGenApiService

    private var repository: SearchRepository
    private val appRatingRepository: AppRatingRepository

    init {
        // This search service has its own base URL, separate from the apiService that tag search
        // and the privilege check use.
        nextGenApiService = NextGenApiServiceGenerator.invoke("https://search.streaming.example/")

        repository = SearchRepository(lang, authSession.deviceId)
        // Reads the session token once, at construction. The other requests read authSession.token
        // each time they run.
        appRatingRepository = AppRatingRepository(authSession.token, lang, authSession.deviceId)
    }

    override fun fetchSearchResult(
        searchMethod: Int,
        page: Int,
        key: String
    ) {
        // Every method other than SEARCH_BY_QUERY (0) takes the tag path. For example, method 5
        // also searches by tag id.
        if (searchMethod == SEARCH_BY_QUERY) fetchByQuery(key, page)
        else fetchByTagId(key, page)
    }

    override fun getPlayer(id: String) {
        nextGenApiEntitlement.getPlayerSearch(authSession.token, id, 1)
            ?.enqueue(object : BaseCallback<WrapperResponsePlayer>() {
                override fun onResponse(
                    call: Call<WrapperResponsePlayer>,
                    response: Response<WrapperResponsePlayer>
                ) {
                    super.onResponse(call, response)
                    if (response.isSuccessful) {
                        val player = response.body()!!
                        // An HTTP success can still fail on the body's status flag. On success the
                        // view gets the requested id and the core id read from the player's
                        // config.
                        if (player.status.isSuccessful) {
                            view.getPlayerSuccess(
                                player.player,
                                id,
                                player.player.config.contentCoreId
                            )
                        } else {
                            view.getPlayerFailed(player.status.messageClient, player.status.code, null)
                        }
                    } else {
                        // The error body is expected to be JSON with "message" and a numeric
                        // string "code"; otherwise the HTTP status is reported.
                        try {
                        val errorJson = JSONObject(response.errorBody()!!.string())
                            // Only errors that contain "limited_viewing" pass the whole JSON on.
                            // For example, {"message":"m","code":"403","limited_viewing":…} gives
                            // getPlayerFailed("m", 403, json).
                            if (errorJson.has("limited_viewing")){
                                view.getPlayerFailed(errorJson.getString("message"), errorJson.getString("code").toInt(), errorJson)
                            } else {
                                view.getPlayerFailed(errorJson.getString("message"), errorJson.getString("code").toInt(), null)
                            }
                        } catch (e: Exception) {
                            // Any exception from reading the body, a missing key or toInt ends up
                            // here.
                            view.getPlayerFailed(response.message(), response.code(), null)
                        }
                    }
                }
            })
    }

    private fun fetchByQuery(key: String, page: Int) {

        // The spinner is shown before the request. Every path except cancellation clears it.
        view.onProgress(true)
        // The call is kept so onDestroy can cancel it; a new search cancels an older in-flight
        // call before replacing it.
        searchQueryCall?.cancel()
        searchQueryCall = nextGenApiService
            .getSearchResult(
                authSession.token,
                key,
                page,
                SEARCH_LIMIT,
                SEARCH_PLATFORM,
                IntegerUtil.getIntValue(authSession.isPayTvConnected()).toString()
            )

        searchQueryCall?.enqueue(object :
            Callback<BaseResponse<List<Poster>, PaginateMeta>> {
            override fun onResponse(
                call: Call<BaseResponse<List<Poster>, PaginateMeta>>,
                response: Response<BaseResponse<List<Poster>, PaginateMeta>>
            ) {
                if (response.isSuccessful) {
                    // If a successful response has no body, onSuccess is skipped, but progress is
                    // still cleared below.
                    response.body()?.let {
                        view.onSuccess(
                            it.data!!,
                            it.meta!!.pagination.page,
                            it.meta!!.pagination.totalPage,
                            it.meta!!.pagination.total
                        )
                    }
                } else
                    view.onFailed(response.code())

                view.onProgress(false)
            }

            override fun onFailure(
                call: Call<BaseResponse<List<Poster>, PaginateMeta>>,
                t: Throwable
            ) {
                // A cancelled call reports nothing and leaves progress as it is, because a newer
                // search or onDestroy now controls the screen.
                if (call.isCanceled) return
                view.onProgress(false)
                view.onError()
            }
        })
    }

    /**
     * Unlike query search, a tag search checks a status flag inside the body and reports that
     * status code when it fails. It passes null as the third argument.
     */
    private fun fetchByTagId(key: String, page: Int) {
        view.onProgress(true)

        searchTagContentCall?.cancel()
        searchTagContentCall = apiService.getContentTag(
            authSession.token,
            key,
            null,
            page,
            SEARCH_LIMIT
        )

        searchTagContentCall?.enqueue(object : BaseCallback<WrapperResponseSearch>(view) {
            override fun onResponse(
                call: Call<WrapperResponseSearch>,
                response: Response<WrapperResponseSearch>
            ) {
                // BaseCallback receives each response, and each failure below, before the view is
                // updated.
                super.onResponse(call, response)

                if(response.isSuccessful){
                    val search = response.body()!!
                    if(search.status.isSuccessful){
                        view.onSuccess(
                            search.content.toList(),
                            search.meta.pagination.page,
                            search.meta.pagination.totalPage,
                            search.meta.pagination.total
                        )
                    } else {
                        view.onFailed(search.status.code)
                    }
                } else {
                    view.onFailed(response.code())
                }
                view.onProgress(false)
            }

            override fun onFailure(call: Call<WrapperResponseSearch>, t: Throwable) {
                super.onFailure(call, t)
                // Cancellation is checked after the base class is notified, so it returns without
                // touching the view.
                if (call.isCanceled) return
                view.onProgress(false)
                view.onError()
            }
        })
    }

    override fun checkContentPrivilege(id: String, coreId: String) {
        // Only responses with a body are handled. An allowed result passes coreId, not id, and a
        // denied result passes the numeric status code as a string.
        apiService.checkContentPrivilage(authSession.token, id, coreId)
            ?.enqueue(object : BaseCallback<WrapperResponseCheckContentPrivilege>() {
                override fun onResponse(
                    call: Call<WrapperResponseCheckContentPrivilege>,
                    response: Response<WrapperResponseCheckContentPrivilege>
                ) {
                    super.onResponse(call, response)

                    response.body()?.also {
                        if (it.status.isSuccessful) {
                            view.onContentPrivilegeAllowed(coreId)
                        } else {
                            view.onContentPrivilegeDenied(
                                it.status.messageClient,
                                it.status.code.toString()
                            )
                        }
                    }
                }
            })
    }

    override fun selectContent(token: String, contentId: String, query: String) {
        // The repository gets (token, query, contentId), which is a different order from this
        // method's parameters.
        repository.selectContent(token, query, contentId) { status, code, isSuccess ->
            when (isSuccess!!) {
                true -> {
                    when (status!!.success!!) {
                        true -> view.onSelectContentSuccess()
                        else -> view.onSelectContentFailed(status.message, status.code)
                    }
                }
                else -> view.onSelectContentFailed("", code!!)
            }
        }
    }

    override fun onDestroy() {
        // Cancelling makes both stored searches end in onFailure, which returns early, so the view
        // gets no more callbacks from them.
        if (searchQueryCall != null)
            searchQueryCall?.cancel()

        if (searchTagContentCall != null)
            searchTagContentCall?.cancel()
    }

    companion object {
        const val SEARCH_BY_QUERY = 0
        const val SEARCH_BY_TAG = 1
        /**
         * Page size sent with both kinds of search.
         */
        const val SEARCH_LIMIT = 9
        const val SEARCH_PLATFORM = "android"
    }

    override fun getShowRatingStatus() {
        // If the branch's value is null (the response on success, errorCode on failure), the view
        // is not notified.
        appRatingRepository.showRating { response, errorCode, isSuccess ->
            when (isSuccess!!) {
                true -> response?.run {
                    view.onGetShowRatingSuccess(this)
                }

                else -> errorCode?.run {
                    view.onGetShowRatingFailed(this, "")
                }
            }
        }
    }

    override fun saveRating(star: Int, comment: String) {
        // The failure message is always empty. Only the error code from the repository reaches the
        // view.
        appRatingRepository.saveRating(SaveRatingRequest(star, comment)) { response, errorCode, isSuccess ->
            when (isSuccess!!) {
                true -> view.onSaveRatingSuccess(response!!)
                else -> view.onSaveRatingFailed(errorCode!!, "")
            }
        }
    }
}
