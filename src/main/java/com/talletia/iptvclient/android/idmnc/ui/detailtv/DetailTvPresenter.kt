/*
 * Drives a live TV channel's detail screen: it loads player details, EPG schedules, view counts,
 * midroll ads, content privilege and a VMAP availability check, and passes each outcome to a
 * callback on the view. Channel lists grouped by subcategory come first from a local cache through
 * the DAO and are shown, then refreshed from the network one subcategory at a time, after which
 * the cache is rewritten. getData starts that flow: cached subcategories lead to getChannelData,
 * which shows the cached channels and then calls getSubcategories, while a missing or empty cache
 * goes straight to getSubcategories. The network walk shares subcategoryIndex, subcategories and
 * categoryContent, so getSubcategories resets them before onLoadContentSubcategories steps through
 * the list recursively. Requests go through ContentRepository callbacks, Retrofit enqueue, RxJava
 * schedulers or a plain thread.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailtv

import id.cyvobex.network.models.nextgen.viewcounts.ViewCounts
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import com.talletia.iptvclient.android.idmnc.base.BasePresenter
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelCacheManagement
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelCacheModel
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelDao
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession

import id.cyvobex.network.api.response.WrapperResponseCheckContentPrivilege
import id.cyvobex.network.models.legacy.Channel
import id.cyvobex.network.models.legacy.ContentType
import id.cyvobex.network.models.legacy.category.Subcategory
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.midroll.NewMidRollAds
import id.cyvobex.network.repository.ContentRepository

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The DAO is optional: without it no cache manager is created, and getData and getChannelData must
 * not be called because they dereference it with !!.
 */
class DetailTvPresenter(
    val token: String,
    val view: DetailTvContract.IDetailTvView,
    val lang: String,
    val dao: ChannelDao?
) : BasePresenter(view, lang),
    DetailTvContract.IDetailTvPresenter {
    /**
     * Built once from the base presenter's API services plus the session token; every repository
     * call in this presenter goes through it.
     */
    private val repository: ContentRepository = ContentRepository(
        apiService,
        nextGenApiService,
        nextGenApiEntitlement,
        nextGenViewCounts,
        token
    )
    /**
     * Position in subcategories of the next subcategory whose channels are fetched;
     * getSubcategories sets it back to 0 before each network walk.
     */
    private var subcategoryIndex = 0
    /**
     * Holds the most recent midroll request; each getMidrollAds call replaces it.
     */
    private var callMidrollAds: Call<BaseResponse<NewMidRollAds, NoMeta>>? = null
    /**
     * Network result of the walk, mapping each subcategory with at least one channel to its
     * channels; getSubcategories replaces it with an empty map.
     */
    private var categoryContent: HashMap<Subcategory, List<Channel>>? = null
    /**
     * Set in init only when a DAO was given, so cache rewriting is skipped without one.
     */
    private var cacheManagement: ChannelCacheManagement? = null
    private var subcategories = mutableListOf<Subcategory>()
    /**
     * Subcategories read from the cache in getData; entry x is paired with cached content x in
     * getChannelData.
     */
    private var localSubcategories = mutableListOf<Subcategory>()
    private var localCategoryContent: HashMap<Subcategory, List<Channel>>? = null
    /**
     * contentCoreId must be non-null, since !! throws a NullPointerException otherwise; the
     * repository reports the result to the closure, which also gets this presenter.
     */
    override fun getViewCounts(contentCoreId: String?) {
        val viewCounts: MutableLiveData<ViewCounts> = MutableLiveData<ViewCounts>()
        repository.getViewsCounts(contentCoreId!!, DetailTvPresenterGetViewCountsClosure(viewCounts, this))
    }

    @Deprecated("Use the new method to get detail")
    override fun getVmap(coreId: String) {
        // The core id is appended as the final path segment of the request URL.
        val finalUrl = "https://content-tools.streaming.example/api/ads/vmap/live/$coreId"
        // All of the work, including view.onVmapSuccess, runs on a new background thread rather
        // than the main thread.
        Thread {
            var conn: HttpURLConnection? = null
            var br: BufferedReader? = null
            try {
                val oracle = URL(finalUrl)
                conn =
                    URLConnectionInstrumentation.openConnection(oracle.openConnection()) as HttpURLConnection
                conn.addRequestProperty("Platform", "android")
                // Reading responseCode sends the request; the code is only logged, and for error
                // statuses reading inputStream throws, which lands in the catch and reports false.
                val rc = conn.responseCode
                Log.d("trace_vmap", "Response Code: $rc")
                br = BufferedReader(InputStreamReader(conn.inputStream))
                val sb = StringBuffer()
                var line: String?
                while (br.readLine().also { line = it } != null) {
                    sb.append(line)
                }
                br.close()
                // The body is not parsed: any non-empty text counts as success, an empty body as
                // failure.
                if (sb.toString() != "") {
                    view.onVmapSuccess(true)
                } else {
                    view.onVmapSuccess(false)
                }
            } catch (ex: Exception) {
                Log.d("trace_vmap", ex.message.toString())
                view.onVmapSuccess(false)
            } finally {
                // The reader may already have been closed on the success path, so a second close
                // is attempted and any exception from it ignored.
                try {
                    br?.close()
                } catch (e: Exception) {
                }
                conn?.disconnect()
            }
        }.start()
    }

    /**
     * Asks by idContent first; on a transport failure with a non-empty id it retries through
     * getChannelDetailsWithContentId. A successful call with a null wrapper produces no view
     * callback.
     */
    override fun getChannelDetails(idContent: String?) {
        repository.getDetailChannel(idContent!!) { wrapperResponsePlayer, isSuccess, errorCode, errorMessage, error ->
            if (isSuccess!!) {
                with(wrapperResponsePlayer) {
                    if (this != null) {
                        if (status.isSuccessful) {
                            view.onChannelLoadSuccess(player)
                        } else {
                            view.onChannelLoadFailed(status.messageClient, status.code, error)
                        }
                    }
                }
            } else {
                // With an empty id no retry is made and errorMessage and errorCode are reported;
                // both must be non-null because of !!.
                if (idContent.isEmpty()) {
                    view.onChannelLoadFailed(errorMessage!!, errorCode!!, error)
                } else {
                    getChannelDetailsWithContentId(idContent)
                }
            }
        }
    }

    /**
     * Same result handling as getChannelDetails, with no further fallback, so any transport
     * failure is reported to the view.
     */
    private fun getChannelDetailsWithContentId(id: String) {
        repository.getDetailChannelWithContentId(id) { wrapperResponsePlayer, isSuccess, errorCode, errorMessage, error ->
            if (isSuccess!!) {
                with(wrapperResponsePlayer) {
                    if (this != null) {
                        if (status.isSuccessful) {
                            view.onChannelLoadSuccess(player)
                        } else {
                            view.onChannelLoadFailed(status.messageClient, status.code, error)
                        }
                    }
                }
            } else {
                view.onChannelLoadFailed(errorMessage!!, errorCode!!, error)
            }
        }
    }

    /**
     * Delivers the whole item list of the first schedule of the first EPG entry.
     */
    override fun getEpg(id: String, lastDate: Boolean, date: String, contentType: Int) {
        repository.getEpgList(
            nextGenApiEpg,
            id,
            lastDate,
            date,
            contentType
        ) { data, isSucess, errorCode, errorMessage ->
            if (isSucess) {
                if (data != null && data.success) {
                    val list = data.data
                    val meta = data.meta
                    if (list != null && list.isNotEmpty() && meta != null) {
                        // Only list[0].schedules[0] is used; if any level is null or empty the
                        // failure is reported as code 400 with an empty message.
                        if (list[0].schedules != null && list[0].schedules!!.isNotEmpty() && list[0].schedules!![0].items != null && list[0].schedules!![0].items!!.isNotEmpty()) {
                            view.onEpgLoaded(list[0].schedules!![0].items!!, meta)
                        } else {
                            view.onEpgFailed("", 400)
                        }
                    } else {
                        view.onEpgFailed("", 400)
                    }
                } else {
                    // A response the server marked unsuccessful reports its own code and message;
                    // when the body is null the code stays null and no callback is made.
                    val message: String?
                    val code: Int?
                    if (data != null) {
                        code = data.code
                        message = data.message
                    } else {
                        code = null
                        message = null
                    }
                    if (code != null) {
                        view.onEpgFailed(message.toString(), code)
                    }
                }
            } else {
                // Transport failure: errorCode must be non-null here because of !!.
                view.onEpgFailed("", errorCode!!)
            }
        }
    }

    /**
     * Same request and checks as getEpg, but only the first item of the first schedule is passed
     * to the view, as the current live entry.
     */
    override fun getEpgLive(id: String, lastDate: Boolean, date: String, contentType: Int) {
        repository.getEpgList(
            nextGenApiEpg,
            id,
            lastDate,
            date,
            contentType
        ) { data, isSuccess, errorCode, errorMessage ->
            if (isSuccess) {
                if (data != null && data.success) {
                    val list = data.data
                    val meta = data.meta
                    if (list != null && list.isNotEmpty() && meta != null) {
                        if (list[0].schedules != null && list[0].schedules!!.isNotEmpty() && list[0].schedules!![0].items != null && list[0].schedules!![0].items!!.isNotEmpty()) {
                            view.onEpgLiveLoaded(list[0].schedules!![0].items!![0], meta)
                        } else {
                            view.onEpgLiveFailed("", 400)
                        }
                    } else {
                        view.onEpgLiveFailed("", 400)
                    }
                } else {
                    val message: String?
                    val code: Int?
                    if (data != null) {
                        code = data.code
                        message = data.message
                    } else {
                        code = null
                        message = null
                    }
                    // As in getEpg, a null body or a null code produces no view callback.
                    code?.let { view.onEpgLiveFailed(message.toString(), it) }
                }
            } else {
                view.onEpgLiveFailed("", errorCode!!)
            }
        }
    }

    /**
     * The content core id and channel title come from the player's config, alongside the caller's
     * title, the user type and the login state from the session.
     */
    override fun getMidrollAds(authSession: AuthSession, title: String, player: Player) {
        callMidrollAds = newAdsService.getMidrollAds(
            "android",
            "live_tv",
            authSession.userType,
            "",
            "",
            "1",
            player.config.contentCoreId,
            player.config.title,
            title,
            false,
            authSession.isLoggedIn
        )
        callMidrollAds?.enqueue(object : Callback<BaseResponse<NewMidRollAds, NoMeta>> {
            override fun onResponse(
                callMidrollAds: Call<BaseResponse<NewMidRollAds, NoMeta>>,
                response: Response<BaseResponse<NewMidRollAds, NoMeta>>
            ) {
                // A non-2xx response, a null body or null data ends silently; only onFailure
                // reports, always with code 500 and the call's string form as message.
                if (response.isSuccessful) {
                    response.body()?.let {
                        it.data?.let { it1 ->
                            view.onMidrollAdsSucess(
                                it1
                            )
                        }
                    }
                }
            }

            override fun onFailure(
                callMidrollAds: Call<BaseResponse<NewMidRollAds, NoMeta>>,
                t: Throwable
            ) {
                view.onMidrollAdsFailed(callMidrollAds.toString(), 500)
            }
        })
    }

    /**
     * Reads the channel cache; each emission decides whether to show cached data first or go
     * straight to the network.
     */
    override fun getData() {
        dao!!.getChannelData()
            .map { DetailTvPresenterGetDataObservableClosure.get(it) as ChannelCacheModel }
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ChannelCacheModel> {
                override fun onSubscribe(d: Disposable) {
                    Log.e("observable", "onsubscribe")
                }

                override fun onNext(data: ChannelCacheModel) {
                    // Non-empty cached subcategories are kept and their channels loaded via
                    // getChannelData, which then refreshes from the network; a null or empty list,
                    // or a read error, skips the cache.
                    if (data.subcategory != null) {
                        if (data.subcategory.isNotEmpty()) {
                            localSubcategories = data.subcategory.toMutableList()
                            getChannelData()
                        } else {
                            getSubcategories()
                        }
                    } else {
                        getSubcategories()
                    }
                }

                override fun onError(e: Throwable) {
                    getSubcategories()
                }

                override fun onComplete() {
                    Log.e("observable", "oncomplet")
                }
            })
    }

    /**
     * Resets the walk state so a repeated call starts from the first subcategory with an empty
     * result map.
     */
    override fun getSubcategories() {
        subcategoryIndex = 0
        categoryContent = HashMap()
        categoryContent!!.clear()
        if (subcategories.isNotEmpty()) {
            subcategories.clear()
        }
        repository.getSubCategories(
            null,
            ContentType.Channel.toString()
        ) { categories, errorCode ->
            if (errorCode != null) {
                if (categories != null) {
                    if (categories.status.isSuccessful) {
                        if (view != null) {
                            // The array is copied into a new list that replaces the previous one;
                            // an empty result starts no channel loading and gives no view
                            // callback.
                            subcategories = ArrayList(mutableListOf(*categories.subcategories))
                            if (subcategories.size != 0) {
                                onLoadContentSubcategories()
                            }
                        }
                    } else {
                        if (view != null) {
                            view.onSubCategoriesTVFailed(categories.status.code)
                        }
                    }
                } else {
                    if (view != null) {
                        view.onSubCategoriesTVFailed(errorCode)
                    }
                }
            } else {
                if (view != null) {
                    view.failSync()
                }
            }
        }
    }

    /**
     * Fetches page 1 of channels for subcategories[subcategoryIndex], then calls itself until the
     * index reaches the list size; each step waits for the previous response.
     */
    private fun onLoadContentSubcategories() {
        val subcategoryid = subcategories[subcategoryIndex].id
        // A subcategory id of 0 becomes a null filter; for example id 12 is sent as "12" and id 0
        // as null.
        val subcatId = if (subcategoryid.toString() == "0") null else subcategoryid.toString()
        repository.getChannel(
            subcatId,
            1
        ) { wrapperResponseChannel, errorCode ->
            if (errorCode != null) {
                if (wrapperResponseChannel != null) {
                    if (wrapperResponseChannel.status.isSuccessful) {
                        val channels = wrapperResponseChannel.channels.toMutableList()
                        // An index past the end of the list raises IndexOutOfBoundsException here,
                        // which is caught and ignored, so the step adds nothing.
                        try {
                            if (channels.isNotEmpty()) {
                                categoryContent?.put(subcategories[subcategoryIndex], channels)
                                subcategoryIndex++
                            } else {
                                subcategories.removeAt(subcategoryIndex)
                            }
                        } catch (e: IndexOutOfBoundsException) {
                        }
                    } else {
                        view.onChannelListTVFailed(wrapperResponseChannel.status.code)
                        return@getChannel
                    }
                } else {
                    view.onChannelListTVFailed(errorCode)
                    return@getChannel
                }
            } else {
                view.failSync()
                return@getChannel
            }
            // The index only advances when a subcategory had channels; an empty one is removed
            // instead, so the same index then points at the next entry. On errors loading stops
            // after the failure has been reported.
            if (subcategoryIndex < subcategories.size) {
                onLoadContentSubcategories()
            } else {
                // After the last subcategory the stored cache is cleared and rewritten with the
                // final map and list, which later getData calls read back.
                if (cacheManagement != null) {
                    cacheManagement?.clearData()
                    cacheManagement?.addCache(categoryContent!!, subcategories)
                }
                // The comparison is by reference (!==), not by list or map contents.
                if (localSubcategories !== subcategories || localCategoryContent !== categoryContent) {
                    view.onDataLoadSuccess(subcategories, categoryContent)
                }
            }
        }
    }

    /**
     * Second cache read: content[x] is paired with localSubcategories[x], so the cached content
     * list must be in the same order as the cached subcategory list.
     */
    private fun getChannelData() {
        dao!!.getChannelData()
            .map { DetailTvPresenterGetChannelDataObservableClosure.get(it) as ChannelCacheModel }
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ChannelCacheModel> {
                override fun onSubscribe(d: Disposable) {
                    Log.e("observable", "onsubscribe")
                }

                override fun onNext(channelData: ChannelCacheModel) {
                    localCategoryContent = HashMap()
                    if (channelData.content != null) {
                        for (x in channelData.content.indices) {
                            localCategoryContent?.put(localSubcategories[x], channelData.content[x])
                        }
                        // Cached data is shown at once; the network refresh below always follows,
                        // whether content was present or not.
                        view.onDataLoadSuccess(localSubcategories, localCategoryContent)
                    }
                    getSubcategories()
                }

                override fun onError(e: Throwable) {
                    // A cache read error only logs and falls back to the network refresh.
                    Log.e("ERRORCHANNEL", e.message.toString())
                    getSubcategories()
                }

                override fun onComplete() {
                    Log.e("observable", "oncomplet")
                }
            })
    }

    /**
     * Calls the API service directly with the token and a fixed "0" argument; a null body or null
     * status gives no callback, and transport failures produce none either.
     */
    override fun getContentPrivilege(id: String) {
        val call = apiService.checkContentPrivilage(token, id, "0")
        call?.enqueue(object : Callback<WrapperResponseCheckContentPrivilege?> {
            override fun onResponse(
                call2: Call<WrapperResponseCheckContentPrivilege?>,
                response: Response<WrapperResponseCheckContentPrivilege?>
            ) {
                val args = response.body()
                if (args != null && args.status != null) {
                    if (args.status.isSuccessful) {
                        view.onContentPrivilegeAllowed(id)
                    } else {
                        view.onContentPrivilegeDisAllowed(
                            args.status.messageClient,
                            args.status.code.toString()
                        )
                    }
                }
            }

            override fun onFailure(
                call: Call<WrapperResponseCheckContentPrivilege?>,
                t: Throwable
            ) {
            }
        })
    }

    /**
     * Cancels the pending channel detail request through the repository.
     */
    override fun onDestroy() {
        repository.cancelGetDetailChannel()
    }

    /**
     * Runs after the property initializers above, replacing both subcategory lists with fresh
     * empty ones and creating the cache manager only when a DAO exists.
     */
    init {
        this.localSubcategories = ArrayList()
        this.subcategories = ArrayList()
        if (dao != null) {
            cacheManagement = ChannelCacheManagement(dao)
        }
    }
}
