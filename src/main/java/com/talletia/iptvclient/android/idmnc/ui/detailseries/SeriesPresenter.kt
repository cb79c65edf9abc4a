/*
 * Loads the data behind a series detail screen and reports each outcome to SeriesContract.View
 * through its matching success or failure method. Each public method starts one asynchronous
 * Retrofit call, or one AppRatingRepository call, and results reach the view only through those
 * callbacks. The token given at construction goes with every service call and into the rating
 * repository, while lang and deviceId set up the repository and the two watchlist services. The
 * calls do not depend on each other, so the view must accept results in whatever order they
 * arrive.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailseries

import com.google.gson.Gson
import com.talletia.iptvclient.android.idmnc.base.BasePresenter

import id.cyvobex.network.api.request.AddWatchlistRequest
import id.cyvobex.network.api.request.SaveRatingRequest
import id.cyvobex.network.api.response.ResponseCheckLastwatch
import id.cyvobex.network.api.response.WrapperResponsePlayer
import id.cyvobex.network.api.response.WrapperResponseSeries
import id.cyvobex.network.api.response.WrapperResponseStatus
import id.cyvobex.network.api.response.WrapperResponseWatchlistStatus
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.models.legacy.Episode
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.viewcounts.ViewCounts
import id.cyvobex.network.repository.AppRatingRepository

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The view is passed up as IViewAuth, so the cast fails at construction if the view does not also
 * implement that interface.
 */
class SeriesPresenter(val view: SeriesContract.View, lang: String, private val token: String, deviceId: String) : BasePresenter(view as IViewAuth, lang), SeriesContract.Presenter {
    private val appRatingRepository = AppRatingRepository(token,lang,deviceId)
    /**
     * Used only for the last-watch lookup in getLastPosition.
     */
    private val nextGenLastWatch: NextGenApiService = NextGenApiServiceGenerator.createService("https://watchlist-api.example/",lang,deviceId)

    /**
     * Built the same way as nextGenLastWatch, but kept as a separate instance that serves the
     * watchlist status, add and delete calls.
     */
    private val nextGenWatchlist = NextGenApiServiceGenerator.createService("https://watchlist-api.example/",lang,deviceId)

    /**
     * Reports the view count label on success, and getViewCountsFailed for any non-2xx status.
     */
    override fun getViewCounts(id: String) {
        nextGenViewCounts.getVodViews(token, id)
            .enqueue(object : Callback<ViewCounts> {
                override fun onResponse(call: Call<ViewCounts>, response: Response<ViewCounts>) {
                    if (response.isSuccessful) {
                        view.getViewCountsSuccess(response.body()?.label)
                    } else view.getViewCountsFailed()
                }

                override fun onFailure(call: Call<ViewCounts>, t: Throwable) {
                    // A cancelled call is dropped silently, so cancelling on teardown does not
                    // raise a server-failure message.
                    if (!call.isCanceled) failServer()
                }

            })
    }

    /**
     * Success needs two checks: the HTTP status and the status object inside the body.
     */
    override fun getSeriesData(id: String) {
        nextGenApiService.getSeries(token, id)
            .enqueue(object : BaseCallback<WrapperResponseSeries>(view) {
                override fun onResponse(call: Call<WrapperResponseSeries>, response: Response<WrapperResponseSeries>) {
                    // BaseCallback's shared response handling runs before the body is read.
                    super.onResponse(call, response)
                    if (response.isSuccessful) {
                        // A 2xx response with a null body reports nothing to the view.
                        response.body()?.apply {
                            if (status.isSuccessful) {
                                view.getSeriesSuccess(serie)
                            } else view.getSeriesFailed("Content "+status.messageClient, status.code)
                        }
                    } else {
                        // With an HTTP error there is no usable body, so the message is empty and
                        // the HTTP code is passed instead.
                        view.getSeriesFailed("", response.code())
                    }
                }

                override fun onFailure(call: Call<WrapperResponseSeries>, t: Throwable) {
                    if (!call.isCanceled) failServer()
                }
            })
    }

    override fun getLastPosition(coreId: String) {
        nextGenLastWatch.checkLastWatch(token, coreId)
            .enqueue(object : Callback<BaseResponse<List<ResponseCheckLastwatch>, NoMeta>> {
                override fun onResponse(
                    call: Call<BaseResponse<List<ResponseCheckLastwatch>, NoMeta>>,
                    response: Response<BaseResponse<List<ResponseCheckLastwatch>, NoMeta>>
                ) {
                    // The call counts as a success only for a 2xx status whose body has success
                    // set to true.
                    if (response.isSuccessful && response.body()?.success == true) {
                        // Only the first entry is read. For example, data holding lastDuration 120
                        // followed by 300 gives the view 120L, and an empty or null list is
                        // reported as a failure.
                        val lastDuration =
                            response.body()?.data?.firstOrNull()
                                ?.lastDuration

                        if (lastDuration != null) {
                            view.getLastPositionSuccess(lastDuration.toLong())
                        } else view.getLastPositionFailed()
                    } else view.getLastPositionFailed()
                }

                override fun onFailure(call: Call<BaseResponse<List<ResponseCheckLastwatch>, NoMeta>>, t: Throwable) {
                    // A network failure is reported even if the call was cancelled, unlike
                    // getViewCounts and getSeriesData.
                    view.getLastPositionFailed()
                }
            })
    }

    override fun getWatchlistStatus(id: String) {
        nextGenWatchlist.getWatchlistStatus(token, id)
            .enqueue(object : BaseCallback<WrapperResponseWatchlistStatus>(view) {
                override fun onResponse(
                    call: Call<WrapperResponseWatchlistStatus>,
                    response: Response<WrapperResponseWatchlistStatus>
                ) {
                    super.onResponse(call, response)
                    if (response.isSuccessful) {
                        response.body()?.apply {
                            // Passes only the isRegistered flag, so the view can choose between
                            // the add and delete actions.
                            view.getWatchlistStatusSuccess(watchlistStatus.isRegistered)
                        }
                    }
                }

                override fun onFailure(call: Call<WrapperResponseWatchlistStatus>, t: Throwable) {
                }
            })
    }

    override fun addWatchlist(id: String) {
        // The id is sent as an integer in a JSON body, so a non-numeric id throws
        // NumberFormatException before any request is made.
        val request = AddWatchlistRequest(id.toInt())
        // Gson serialises the request, and the string is wrapped as a UTF-8 JSON body.
        val body =
            Gson().toJson(request).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        nextGenWatchlist.addToWatchlist(token, body)
            .enqueue(object : BaseCallback<WrapperResponseStatus>(view) {
                override fun onResponse(
                    call: Call<WrapperResponseStatus>,
                    response: Response<WrapperResponseStatus>
                ) {
                    super.onResponse(call, response)
                    if (response.isSuccessful) {
                        // The view receives the API's client message, which is null when the body
                        // or its status is missing.
                        view.addWatchlistResult(response.body()?.status?.messageClient)
                    }
                }

                override fun onFailure(call: Call<WrapperResponseStatus>, t: Throwable) {
                }
            })
    }

    override fun deleteWatchlist(id: String) {
        // Delete sends the id as a plain String, while addWatchlist converts it to an Int inside a
        // JSON body.
        nextGenWatchlist.deleteWatchlist(token, id)
            .enqueue(object : BaseCallback<WrapperResponseStatus>(view) {
                override fun onResponse(
                    call: Call<WrapperResponseStatus>,
                    response: Response<WrapperResponseStatus>
                ) {
                    super.onResponse(call, response)
                    if (response.isSuccessful) {
                        view.deleteWatchlistResult(response.body()?.status?.messageClient)
                    }
                }

                override fun onFailure(call: Call<WrapperResponseStatus>, t: Throwable) {
                }
            })
    }

    override fun getNextSeriesId(id: String) {
        // The fixed "0" argument is sent with every player lookup, and the next content's id is
        // read from the player config.
        nextGenApiEntitlement.getPlayerSeries(token, id, "0")
            .enqueue(object : BaseCallback<WrapperResponsePlayer>(view) {
                override fun onResponse(
                    call: Call<WrapperResponsePlayer>,
                    response: Response<WrapperResponsePlayer>
                ) {
                    super.onResponse(call, response)

                    if (response.isSuccessful && response.body() != null) {

                        val playerData = response.body()

                        val status = playerData?.status

                        // getNextSeriesSuccess is called only when the body's status is also
                        // successful, and a 2xx body with an unsuccessful status reports nothing.
                        if (playerData != null && status != null && status.isSuccessful) {
                            val coreId = playerData.player.config.contentId

                            view.getNextSeriesSuccess(coreId)
                        }
                    } else view.getNextSeriesFailed()
                }

                override fun onFailure(
                    call: Call<WrapperResponsePlayer>,
                    t: Throwable
                ) {
                    view.getNextSeriesFailed()
                }
            })
    }

    /**
     * Shared by the onFailure handlers above, which forward network errors to the view.
     */
    fun failServer() = view.failServer()
    override fun getShowRatingStatus() {
        appRatingRepository.showRating { data, code, success ->
            if (success) {
                view.onGetShowRatingSuccess(data)
            }else
            {
                // A failure with a null code is not reported, and the message is always empty.
                code?.let {
                    view.onGetShowRatingFailed(it,"")
                }
            }
        }
    }

    override fun getEpisodes(id: String?,season:Int,lastEpisode:Int) {
        // Season and lastEpisode travel as strings, for example season 2 and lastEpisode 10 become
        // "2" and "10".
        nextGenApiService.getEpisodes(token,id,season.toString(),lastEpisode.toString()).enqueue(object : Callback<BaseResponse<List<Episode>, NoMeta>>
        {
            override fun onResponse(call: Call<BaseResponse<List<Episode>, NoMeta>>, response: Response<BaseResponse<List<Episode>, NoMeta>>)
            {
                // An empty episode list counts as a failure, so the view never receives an empty
                // success.
                if (response.isSuccessful&&response.body()?.data?.isNotEmpty() == true)
                {
                    view.onGetEpisodesSuccess(response.body()?.data)
                }else
                {
                    view.onGetEpisodesFailed()
                }
            }

            override fun onFailure(call: Call<BaseResponse<List<Episode>, NoMeta>>, t: Throwable)
            {
                view.onGetEpisodesFailed()
            }
        })
    }

    override fun saveRating(star: Int, comment: String) {
        // The star value and comment go to the repository unchanged, and no range is checked here.
        val request = SaveRatingRequest(star,comment)
        appRatingRepository.saveRating(request) { data, code, success->
            if (success) {
                view.onSaveRatingSuccess(data)
            }else
            {
                // As in getShowRatingStatus, a failure with no code never reaches the view.
                code?.let {
                    view.onSaveRatingFailed(it,"")
                }
            }
        }
    }
}
