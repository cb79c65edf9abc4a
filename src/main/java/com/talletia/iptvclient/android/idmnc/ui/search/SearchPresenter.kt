/*
 * Runs the search screen's network work: popular searches, search history, suggestions, history
 * deletion, player lookup, content-privilege checks, app rating and interstitial ads. Each result
 * goes to the SearchContract.View as a success or failure callback. Repository methods hand back a
 * (data, code, status) lambda. The code checks the transport status first, then the body's success
 * flag, then the payload. Direct Retrofit calls are enqueued with callbacks that read the HTTP
 * result themselves. Popular-search items are turned into Poster objects, with image URLs built
 * from the stored configuration.
 */
package com.talletia.iptvclient.android.idmnc.ui.search

import android.content.Context
import android.util.Log

import com.talletia.iptvclient.android.idmnc.base.BasePresenter
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference

import id.cyvobex.network.api.request.SaveRatingRequest
import id.cyvobex.network.api.response.IntertitialAdsResponse
import id.cyvobex.network.api.response.ResponseHistorySearch
import id.cyvobex.network.api.response.ResponsePopularSearch
import id.cyvobex.network.api.response.WrapperResponseCheckContentPrivilege
import id.cyvobex.network.api.response.WrapperResponsePlayer
import id.cyvobex.network.api.response.WrapperResponseStatus
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.models.legacy.BadgeType
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.base.holder.PaginateMeta
import id.cyvobex.network.models.nextgen.popularsearch.PopularSearch
import id.cyvobex.network.repository.AppRatingRepository
import id.cyvobex.network.repository.SearchRepository

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * authToken goes to the player, privilege and rating requests. deviceID and lang build both
 * repositories, and lang is also passed to BasePresenter.
 */
class SearchPresenter(
    private val authToken: String,
    deviceID: String,
    private val context: Context,
    lang: String,
    listener: SearchContract.View,
) : BasePresenter(listener, lang),
    SearchContract.ISearchPresenter {

    private val listener: SearchContract.View = listener
    private var repository: SearchRepository = SearchRepository(lang, deviceID)
    private val appRatingRepository: AppRatingRepository = AppRatingRepository(authToken, lang, deviceID)
    /**
     * This is the only request cancelAllRequest touches; while it is null, cancelling does
     * nothing.
     */
    private var searchCall: Call<ResponsePopularSearch>? = null

    /**
     * Asks for the player for one content id, with the fixed arguments "1" and 1. Success needs a
     * successful body status plus a non-null player and config. Any other body sends the body's
     * client message and code to getPlayerFailed.
     */
    override fun getPlayer(id: String) {
        val call = nextGenApiEntitlement.getPlayerSearchContentId(
            authToken,
            id,
            "1",
            1
        )

        call.enqueue(object : BaseCallback<WrapperResponsePlayer>() {
            override fun onResponse(
                call: Call<WrapperResponsePlayer>,
                response: Response<WrapperResponsePlayer>,
            ) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    // A successful HTTP response with no body calls neither listener method.
                    response.body()?.let {
                        if (it.status.isSuccessful && it.player != null && it.player.config != null) {
                            listener.getPlayerSuccess(it.player, it.player.config.contentCoreId)
                        } else {
                            listener.getPlayerFailed(it.status.messageClient, it.status.code, id, null)
                        }
                    }
                } else {
                    // The error body is parsed as JSON; a non-JSON body, a missing "message" or
                    // "code" key, or a non-numeric code throws here, and then the view gets the
                    // HTTP status message and code instead.
                    try {
                        response.errorBody()?.let {
                            val jObjError = JSONObject(it.string())
                            // With a limited_viewing key, the whole JSON object goes to the view;
                            // otherwise the fourth argument is null. For example,
                            // {"message":"m","code":"403"} gives getPlayerFailed("m", 403, id,
                            // null).
                            if (jObjError.has("limited_viewing")) {
                                listener.getPlayerFailed(jObjError.getString("message"), jObjError.getString("code").toInt(), id, jObjError)
                            } else {
                                listener.getPlayerFailed(jObjError.getString("message"), jObjError.getString("code").toInt(), id, null)
                            }
                        }
                    } catch (e: Exception) {
                        // An unreadable error body falls back to the HTTP status
                        listener.getPlayerFailed(response.message(), response.code(), id, null)
                    }
                }
            }
        })
    }

    /**
     * The repository must pass a non-null status, and on success a non-null data and success flag,
     * because all three are read with !!.
     */
    override fun getPopularSearch(token: String) {
        repository.getPopularSearch(token) { data: BaseResponse<List<PopularSearch>, PaginateMeta>?, code: Int?, status: Boolean? ->
            if (status!!) {
                if (data!!.success!!) {
                    val popularList = data.data
                    if (popularList != null) {
                        val listPoster: ArrayList<Poster> = ArrayList()

                        // Each item gets its own Poster, and the base image URL is re-read from
                        // ConfigurationPreference on every pass. While that URL is null, every
                        // item is skipped, so the loaded list can be shorter than the response or
                        // empty.
                        popularList.forEach {
                            val baseImage =
                                ConfigurationPreference(context).configuration.baseImageUrl;
                            val newPoster = Poster()
                            if (baseImage != null) {
                                newPoster.setId(it.id.toString())
                                // The URL is a plain concatenation: base "b/" and bigPoster
                                // "p.jpg" give "b/p.jpg".
                                newPoster.setImageUrl(baseImage + it.bigPoster)
                                // Any value other than exactly "No", null included, marks the
                                // poster geoblocked.
                                newPoster.setGeoblocked((it.isGeoblock != "No"))
                                newPoster.setType(it.type)

                                // Only the first matching flag sets a badge, checked in the order
                                // original, free, branded, exclusive. An item that is both free
                                // and exclusive gets FREE. The badge text is the flag value
                                // itself, "Yes". If no flag matches, no badge is set.
                                when {
                                    it.isOriginal == "Yes" -> {
                                        newPoster.setBadge(it.isOriginal)
                                        newPoster.setBadgeType(BadgeType.ORIGINAL.toString())
                                    }

                                    it.isFree == "Yes" -> {
                                        newPoster.setBadge(it.isFree)
                                        newPoster.setBadgeType(BadgeType.FREE.toString())
                                    }

                                    it.isBranded == "Yes" -> {
                                        newPoster.setBadge(it.isBranded)
                                        newPoster.setBadgeType(BadgeType.BRANDED.toString())
                                    }

                                    it.isExclusive == "Yes" -> {
                                        newPoster.setBadge(it.isExclusive)
                                        newPoster.setBadgeType(BadgeType.EXCLUSIVE.toString())
                                    }
                                }

                                newPoster.setIsRecommended(it.newRecommended)
                                newPoster.badgeType

                                listPoster.add(newPoster)
                            }
                        }

                        listener.onPopularSearchLoaded(listPoster)
                    } else {
                        // A successful response with a null list is reported with an empty message
                        // and the fixed code 400.
                        listener.onPopularSearchFailed("", 400)
                    }
                } else {
                    listener.onPopularSearchFailed(
                        data.message.orEmpty(),
                        data.code
                    )
                }
            } else {
                // A transport failure passes on the repository's code, which must be non-null.
                listener.onPopularSearchFailed("", code!!);
            }
        }
    }

    /**
     * History failures are reported through onPopularSearchFailed, so the view handles them the
     * same way as popular-search failures. Successful history data goes to the view unchanged.
     */
    override fun getSearchHistory(token: String) {
        repository.getHistorySearch(token) { data: ResponseHistorySearch?, code: Int?, status: Boolean? ->
            if (status!!) {
                if (data!!.success!!) {
                    val historyData = data.data
                    if (historyData != null) {
                        listener.onSearchHistoryLoaded(historyData)
                    } else {
                        listener.onPopularSearchFailed("", 400)
                    }
                } else {
                    listener.onPopularSearchFailed(
                        data.message.orEmpty(),
                        data.code
                    )
                }
            } else {
                listener.onPopularSearchFailed("", code!!);
            }
        }
    }

    /**
     * A null query is sent as an empty string. On success, only the keywords field of the response
     * reaches the view.
     */
    override fun getSearchSuggestion(token: String, q: String?) {
        repository.getSearchSuggestion(token, q.orEmpty()) { data: ResponseHistorySearch?, code: Int?, status: Boolean? ->
            if (status!!) {
                if (data!!.success!!) {
                    val suggestionData = data.data
                    if (suggestionData != null) {
                        listener.onSuggestionLoaded(suggestionData.keywords)
                    } else {
                        listener.onSuggestionFailed("", 400)
                    }
                } else {
                    // Unlike the popular and history paths, the message is passed as it stands,
                    // without orEmpty.
                    listener.onSuggestionFailed(
                        data.message,
                        data.code
                    )
                }
            } else {
                listener.onSuggestionFailed("", code!!);
            }
        }
    }

    /**
     * The view gets true only when both the transport status and the body's success flag hold;
     * every other path gives false. The code is not used.
     */
    override fun clearAllHistory(token: String) {
        repository.deleteAllHistories(token) { data: WrapperResponseStatus?, code: Int?, isSuccess: Boolean? ->
            if (isSuccess!!) {
                if (data!!.success) {
                    listener.onAllHistoriesDeleted(true)
                } else {
                    listener.onAllHistoriesDeleted(false)
                }
            } else {
                listener.onAllHistoriesDeleted(false)
            }
        }
    }

    /**
     * searchId must be non-null. The result is reported through onAllHistoriesDeleted, the same
     * callback used for clearing all history.
     */
    override fun clearHistoryById(token: String, searchId: String?) {
        repository.deleteHistoryById(token, searchId!!) { data: WrapperResponseStatus?, code: Int?, isSuccess: Boolean? ->
            if (isSuccess!!) {
                if (data!!.success) {
                    listener.onAllHistoriesDeleted(true)
                } else {
                    listener.onAllHistoriesDeleted(false)
                }
            } else {
                listener.onAllHistoriesDeleted(false)
            }
        }
    }

    /**
     * If the service returns no call, nothing is enqueued and the view is not told.
     */
    override fun checkContentPrivilege(id: String, content_core_id: String) {
        val call =
            apiService.checkContentPrivilage(authToken, id, content_core_id)

        call?.enqueue(object : BaseCallback<WrapperResponseCheckContentPrivilege>() {
            override fun onResponse(
                call: Call<WrapperResponseCheckContentPrivilege>,
                response: Response<WrapperResponseCheckContentPrivilege>,
            ) {
                super.onResponse(call, response)
                // A response without a body calls neither method. A denial passes the numeric
                // status code as a string.
                response.body()?.let {
                    if (it.status.isSuccessful) {
                        listener.onContentPrivilegeAllowed(content_core_id)
                    } else {
                        listener.onContentPrivilegeDenied(it.status.messageClient, it.status.code.toString())
                    }
                }
            }
        })
    }

    /**
     * Cancels only a call that has already been executed or enqueued; a call that was never
     * started is left as it is.
     */
    override fun cancelAllRequest() {
        if (searchCall != null) {
            if (searchCall!!.isExecuted) {
                searchCall!!.cancel()
            }
        }
    }

    override fun getShowRatingStatus() {
        // Successful status with null data, or failed status with null code, produces no callback.
        appRatingRepository.showRating { data, code, status ->
            if (status!!) {
                data?.let {
                    listener.onGetShowRatingSuccess(it)
                }
            } else {
                code?.let {
                    listener.onGetShowRatingFailed(it, "")
                }
            }
        }
    }

    override fun saveRating(star: Int, comment: String) {
        val request = SaveRatingRequest(
            star,
            comment
        )
        // On success the data must be non-null, and on failure the code must be non-null; the
        // failure message is always empty.
        appRatingRepository.saveRating(request) { data, code, status ->
            if (status!!) {
                listener.onSaveRatingSuccess(data!!)
            } else {
                listener.onSaveRatingFailed(code!!, "")
            }
        }
    }

    /**
     * A plain Callback is used here instead of BaseCallback. An unsuccessful response, a missing
     * body or null data all pass silently.
     */
    override fun getIntertitalAds(category: String, param: String) {
        nextGenApiAds.getIntertitialAds(category, param).enqueue(object :
            Callback<BaseResponse<IntertitialAdsResponse, NoMeta>> {
            override fun onResponse(
                call: Call<BaseResponse<IntertitialAdsResponse, NoMeta>>,
                response: Response<BaseResponse<IntertitialAdsResponse, NoMeta>>,
            ) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        it.data?.let {
                            listener.onIntertitialAdsSuccess(it)
                        }
                    }
                }
            }

            // A network failure is only logged under the tag "error"; the view is not notified.
            override fun onFailure(
                call: Call<BaseResponse<IntertitialAdsResponse, NoMeta>>,
                t: Throwable,
            ) {
                Log.e(
                    "error",
                    t.message.orEmpty()
                )
            }
        })
    }
}
