/*
 * Loads category screens: it reads cached category data, fetches a category's child clusters and
 * then each cluster's content one request at a time, reports results to the view, and rewrites the
 * cache when the walk ends. The two detail entry points share the cursor i, the kept-cluster list
 * and the content map, and they reset all three before starting, so a walk always begins at index
 * 0 with nothing left from the last request. The player, content-core, privilege and
 * interstitial-ad calls are separate single requests whose outcomes go straight to the listener.
 */
package com.talletia.iptvclient.android.idmnc.ui.category

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import com.talletia.iptvclient.android.idmnc.base.BasePresenter
import com.talletia.iptvclient.android.idmnc.data.local.cache.category.CacheCategoryManagement
import com.talletia.iptvclient.android.idmnc.data.local.cache.category.CategoryCacheModel
import com.talletia.iptvclient.android.idmnc.data.local.cache.category.CategoryDao

import id.cyvobex.network.api.response.DataClusterCategories
import id.cyvobex.network.api.response.DataContentCategories
import id.cyvobex.network.api.response.IntertitialAdsResponse
import id.cyvobex.network.api.response.WrapperResponseCheckContentPrivilege
import id.cyvobex.network.api.response.WrapperResponsePlayer
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.repository.CategoryRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

/**
 * authToken is used only by the player, content-core and privilege calls, while the category
 * methods take a token per call. deviceID reaches only the repository, and getData dereferences
 * dao with !!, so it requires a non-null dao.
 */
class CategoryListPresenter(
    private val authToken: String,
    deviceID: String,
    val lang: String,
    private val dao: CategoryDao?,
    internal val listener: CategoryListContract.View
) :
    BasePresenter(listener, lang), CategoryListContract.Presenter {

    /**
     * Built on the same dao and used only when a content walk finishes, to replace the cached
     * entry for the requested categoryId.
     */
    private var cacheCategoryManagement = CacheCategoryManagement(dao)
    /**
     * Cursor into dataClusterCategories for the sequential content fetch. It is reset, and the
     * cluster list and content map are cleared, at the start of each detail request.
     */
    private var i = 0
    /**
     * All cluster and content requests go through this repository, which is built with the
     * language and device id while the token is passed on each call.
     */
    private var repository: CategoryRepository = CategoryRepository(lang = lang, deviceId = deviceID)
    /**
     * Keyed by the cluster object itself, and only clusters whose content came back non-empty get
     * an entry. mutableMapOf keeps insertion order, so the keys follow the order in which
     * responses arrived.
     */
    private val categoryContent: MutableMap<DataClusterCategories, List<DataContentCategories>> =
        mutableMapOf()
    /**
     * The clusters kept from the child-category response, in response order, and indexed by i
     * during the walk.
     */
    private val dataClusterCategories: MutableList<DataClusterCategories> = mutableListOf()

    /**
     * The Disposable returned by subscribe is not kept, which this annotation silences, so the
     * subscription is never disposed here.
     */
    @SuppressLint("CheckResult")
    override fun getData(
        token: String,
        categoryId: String,
        homepageType: String,
        urlApi: String,
        context: Context
    ) {
        // The DAO result for categoryId is mapped through
        // CategoryListPresenterGetDataObservableClosure and turned into an Observable. Work runs
        // on the io scheduler and the result is delivered on the main thread.
        dao!!.getCategoryData(categoryId).map(CategoryListPresenterGetDataObservableClosure)
            .toObservable().apply {
                // Inside apply, this is the Observable, so the presenter itself has to be passed
                // as this@CategoryListPresenter.
                this.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        CategoryListPresenterGetDataClosure(
                            context,
                            homepageType,
                            this@CategoryListPresenter,
                            token,
                            categoryId,
                            urlApi
                        )
                    )
            }
    }

    override fun cancelAllRequest() {

    }

    /**
     * Outcomes: kept clusters start the content walk; no data, or no kept clusters, gives
     * onClusterCategoryEmptyData; success false gives onClusterCategoryFailed with the response's
     * message and code; a failed call gives it with an empty message and the status code.
     */
    override fun getDetailCategory(token: String, categoryId: String) {
        // The reset has to come before the request, because the callback appends to the field and
        // the walk reads it from index 0.
        i = 0
        categoryContent.clear()
        dataClusterCategories.clear()
        // The lambda parameter shadows the field of the same name, so inside it the bare name is
        // the response and this.dataClusterCategories is the field.
        repository.getChildCategories(token, categoryId) { dataClusterCategories, statusCode, isSuccess ->
            if (isSuccess!!) {
                // When isSuccess is true the response must be non-null and carry success, since
                // both are dereferenced with !!.
                if (dataClusterCategories?.success!!) {
                    if (dataClusterCategories.data != null && dataClusterCategories.data.isNotEmpty()) {
                        for (data in dataClusterCategories.data) {
                            // Only clusters with status 1 and an id are kept. The URL variant
                            // below keeps every cluster with an API url.
                            if (data.status == 1 && data.id != null) {
                                this.dataClusterCategories.add(data)
                            }
                        }
                        // Checked against the accumulated field, which holds only the clusters
                        // kept above.
                        if (this.dataClusterCategories.isNotEmpty()) {
                            getDataCategories(token, categoryId)
                        } else {
                            listener.onClusterCategoryEmptyData()
                        }
                    } else {
                        listener.onClusterCategoryEmptyData()
                    }
                } else {
                    listener.onClusterCategoryFailed(
                        dataClusterCategories.message,
                        dataClusterCategories.code
                    )
                }
            } else {
                // Here statusCode must be non-null, because it is dereferenced with !!.
                listener.onClusterCategoryFailed("", statusCode!!)
            }
        }
    }

    /**
     * Clusters come from urlApi rather than from categoryId, which is used only later, as the
     * cache key for the finished walk.
     */
    override fun getDetailCategoryUrl(token: String, categoryId: String, urlApi: String) {
        i = 0
        categoryContent.clear()
        dataClusterCategories.clear()
        repository.getChildCategoriesUrl(token, urlApi) { dataClusterCategories, statusCode, isSuccess ->
            if (isSuccess!!) {
                if (dataClusterCategories?.success!!) {
                    if (dataClusterCategories.data != null && dataClusterCategories.data.isNotEmpty()) {
                        for (data in dataClusterCategories.data) {
                            // Only urlApi is checked, not status or id. For example, four clusters
                            // with one null urlApi leave three, and the walk then makes three
                            // requests.
                            if (data.urlApi != null) this.dataClusterCategories.add(data)
                        }
                        if (this.dataClusterCategories.isNotEmpty()) {
                            getDataCategoriesUrl(token, categoryId)
                        } else {
                            listener.onClusterCategoryEmptyData()
                        }
                    } else {
                        listener.onClusterCategoryEmptyData()
                    }
                } else {
                    listener.onClusterCategoryFailed(
                        dataClusterCategories.message,
                        dataClusterCategories.code
                    )
                }
            } else {
                listener.onClusterCategoryFailed("", statusCode!!)
            }
        }
    }


    // Loads the clusters one by one (index i), then reports and caches the collected content
    private fun getDataCategories(token: String, categoryId: String) {
        // Fetches one cluster per call and recurses from the callback, so requests run strictly in
        // sequence. The index i advances after every response. On a failure the listener is told
        // and the walk moves on to the next cluster.
        dataClusterCategories[i].id?.let { clusterId ->
            repository.getContentCategories(
                token,
                clusterId
            ) { dataContentCategories, statusCode, isSuccess ->
                if (isSuccess!!) {
                    if (dataContentCategories?.success!!) {
                        // If the lookup of dataClusterCategories[i] throws, the exception is only
                        // printed and i is not advanced before the check below.
                        try {
                            val data = dataContentCategories.data
                            if (data != null) {
                                if (data.size > 0) {
                                    // A cluster whose list is empty gets no entry, so it drops out
                                    // of both the success callback and the cache.
                                    categoryContent[dataClusterCategories[i]] = data
                                }
                                // Advances when data came back non-null, even if it was
                                // empty. A null data list reports failure and also moves on.
                                i++
                            } else {
                                // A successful response with a null list is reported with an empty
                                // message and the response code.
                                listener.onContentCategoryFailed("", dataContentCategories.code)
                                i++
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            e.printStackTrace()
                        }
                    } else {
                        listener.onContentCategoryFailed(
                            dataContentCategories.message,
                            dataContentCategories.code
                        )
                        i++
                    }
                } else if (statusCode == 404) {
                    // A 404 on one cluster skips it without telling the listener, unlike every
                    // other failure here.
                    i++
                } else {
                    // statusCode must be non-null on this path, since it is dereferenced with !!.
                    listener.onContentCategoryFailed("", statusCode!!)
                    i++
                }
                // This check runs after every response, including failures, so it decides both
                // moving on and the completion.
                if (i < dataClusterCategories.size) {
                    getDataCategories(token, categoryId)
                } else {
                    // The map is passed as is, so the view holds the same instance that the next
                    // detail request clears.
                    listener.onDetailCategorySuccess(
                        categoryContent.keys.toMutableList(),
                        categoryContent
                    )
                    // Rebuilds two parallel lists in kept-cluster order. index always equals
                    // list.size, so add(index, ...) appends. For example, clusters A, B and C with
                    // content only for A and C give listCluster [A, C], list [contentA, contentC],
                    // and index ends at 2.
                    val list = mutableListOf<List<DataContentCategories>>()
                    val listCluster = mutableListOf<DataClusterCategories>()
                    var index = 0
                    for (cluster in dataClusterCategories) {
                        if (categoryContent.containsKey(cluster)) {
                            list.add(index, categoryContent.getValue(cluster))
                            listCluster.add(cluster)
                            index++
                        }
                    }
                    // Position n of list holds the content for position n of listCluster.
                    val categoryCacheModel = CategoryCacheModel(listCluster, list)
                    // clearData runs with the same categoryId before addCache. This also happens
                    // when no cluster had content, and an empty model is written then.
                    cacheCategoryManagement.clearData(categoryId)
                    cacheCategoryManagement.addCache(categoryCacheModel, categoryId)
                }
            }
        }
    }

    private fun getDataCategoriesUrl(token: String, categoryId: String) {
        // Same sequential walk as getDataCategories, but each request is driven by the cluster's
        // urlApi. Clusters with a null urlApi are left out of the list beforehand, so the let
        // always runs.
        dataClusterCategories[i].urlApi?.let { urlApi ->
            repository.getContentCategoriesUrl(
                token,
                urlApi
            ) { dataContentCategories, statusCode, isSuccess ->
                if (isSuccess!!) {
                    if (dataContentCategories?.success!!) {
                        try {
                            val data = dataContentCategories.data
                            if (data != null) {
                                if (data.size > 0) {
                                    // As in getDataCategories, the key is the cluster at i, and
                                    // empty lists are not stored.
                                    categoryContent[dataClusterCategories[i]] = data
                                }
                                i++
                            } else {
                                listener.onContentCategoryFailed("", dataContentCategories.code)
                                i++
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            e.printStackTrace()
                        }
                    } else {
                        listener.onContentCategoryFailed(
                            dataContentCategories.message,
                            dataContentCategories.code
                        )
                        i++
                    }
                } else if (statusCode == 404) {
                    // As in the id-based walk, a 404 moves on without a listener callback.
                    i++
                } else {
                    listener.onContentCategoryFailed("", statusCode!!)
                    i++
                }
                if (i < dataClusterCategories.size) {
                    getDataCategoriesUrl(token, categoryId)
                } else {
                    // Completion matches getDataCategories, and the cache is stored under
                    // categoryId even though the clusters came from a URL.
                    listener.onDetailCategorySuccess(
                        categoryContent.keys.toMutableList(),
                        categoryContent
                    )
                    val list = mutableListOf<List<DataContentCategories>>()
                    val listCluster = mutableListOf<DataClusterCategories>()
                    var index = 0
                    for (cluster in dataClusterCategories) {
                        if (categoryContent.containsKey(cluster)) {
                            list.add(index, categoryContent.getValue(cluster))
                            listCluster.add(cluster)
                            index++
                        }
                    }
                    val categoryCacheModel = CategoryCacheModel(listCluster, list)
                    cacheCategoryManagement.clearData(categoryId)
                    cacheCategoryManagement.addCache(categoryCacheModel, categoryId)
                }
            }
        }
    }

    /**
     * Success needs a successful status plus a non-null player and config. The view then gets the
     * player, the requested id and the config's contentCoreId. A successful HTTP response with a
     * null body produces no callback.
     */
    override fun getPlayer(id: String) {
        nextGenApiEntitlement.getPlayerHomepage(authToken, id, 1).enqueue(object :
            BaseCallback<WrapperResponsePlayer>() {
            override fun onResponse(
                call: Call<WrapperResponsePlayer>,
                response: Response<WrapperResponsePlayer>
            ) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.status.isSuccessful && it.player != null && it.player.config != null) {
                            listener.getPlayerSuccess(it.player, id, it.player.config.contentCoreId)
                        } else {
                            listener.getPlayerFailed(
                                it.status.messageClient,
                                it.status.code, null
                            )

                        }
                    }
                } else {
                    // The error body is read as JSON with string fields message and code, and code
                    // is parsed to an Int. For example, code "12" becomes 12, but a non-numeric
                    // code, a missing key, a null body or malformed JSON all end in the catch,
                    // which reports an empty message and 0.
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        // When the error JSON has a limited_viewing key, the whole object is
                        // passed as the third argument so the view can read it. Otherwise null is
                        // passed.
                        if (jObjError.has("limited_viewing")) {
                            listener.getPlayerFailed(
                                jObjError.getString("message"),
                                jObjError.getString("code").toInt(),
                                jObjError
                            )
                        } else {
                            listener.getPlayerFailed(
                                jObjError.getString("message"),
                                jObjError.getString("code").toInt(),
                                null
                            )
                        }
                    } catch (e: Exception) {
                        listener.getPlayerFailed("", 0, null)
                    }
                }
            }
        })
    }

    /**
     * Same flow as getPlayer through a different endpoint, except that on success only the
     * config's contentCoreId is passed to the view.
     */
    override fun getContentCore(id: String) {
        nextGenApiEntitlement.getPlayerContentCore(authToken, id, 1, "1")
            .enqueue(object : BaseCallback<WrapperResponsePlayer>() {
                override fun onResponse(
                    call: Call<WrapperResponsePlayer>,
                    response: Response<WrapperResponsePlayer>
                ) {
                    super.onResponse(call, response)
                    if (response.isSuccessful) {
                        response.body()?.let {
                            if (it.status.isSuccessful && it.player != null && it.player.config != null) {

                                listener.getContentCoreSuccess(it.player.config.contentCoreId)
                            } else {
                                listener.getContentCoreFailed(
                                    it.status.messageClient,
                                    it.status.code, null
                                )

                            }
                        }
                    } else {
                        try {
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            // As in getPlayer, the parsed JSON is forwarded only when it contains
                            // limited_viewing.
                            if (jObjError.has("limited_viewing")) {
                                listener.getContentCoreFailed(
                                    jObjError.getString("message"),
                                    jObjError.getString("code").toInt(),
                                    jObjError
                                )
                            } else {
                                listener.getContentCoreFailed(
                                    jObjError.getString("message"),
                                    jObjError.getString("code").toInt(),
                                    null
                                )
                            }
                        } catch (e: Exception) {
                            // Like getPlayer, a failure to parse the error here falls back to an
                            // empty message and code 0.
                            e.printStackTrace()
                            listener.getContentCoreFailed("", 0, null)
                        }
                    }
                }
            })
    }


    override fun getContentPrivilege(id: String, coreId: String) {
        // The call may be null, and in that case nothing is sent and the view gets no callback. A
        // response with no body, such as an HTTP error, is reported as a failure with its code.
        val call = apiService.checkContentPrivilage(authToken, id, coreId)
        if (call != null) {
            call.enqueue(object : BaseCallback<WrapperResponseCheckContentPrivilege>() {
                override fun onResponse(
                    call: Call<WrapperResponseCheckContentPrivilege>,
                    response: Response<WrapperResponseCheckContentPrivilege>
                ) {
                    super.onResponse(call, response)
                    response.body()?.let {
                        if (it.status.isSuccessful) {
                            // On success the view gets coreId back, not the id that was checked.
                            listener.onChannelClicked(coreId)
                        } else {
                            listener.onChannelFailed(it.status.messageClient, it.status.code)
                        }
                    } ?: listener.onChannelFailed("", response.code())
                }
            })
        }
    }

    /**
     * Only the success path reaches the listener: a non-2xx response, a null body or null data
     * gives no callback, and a transport failure is only logged.
     */
    override fun getIntertitalAds(category: String, param: String) {
        nextGenApiAds.getIntertitialAds(category, param)
            .enqueue(object : retrofit2.Callback<BaseResponse<IntertitialAdsResponse, NoMeta>> {
                override fun onResponse(
                    call: retrofit2.Call<BaseResponse<IntertitialAdsResponse, NoMeta>>,
                    response: retrofit2.Response<BaseResponse<IntertitialAdsResponse, NoMeta>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            // The ad payload is forwarded only when the body's data is non-null.
                            it.data?.let { it1 ->
                                listener.onIntertitialAdsSuccess(
                                    it1
                                )
                            }
                        }
                    }
                }

                override fun onFailure(
                    call: retrofit2.Call<BaseResponse<IntertitialAdsResponse, NoMeta>>,
                    t: Throwable
                ) {
                    // t.message can be null, and an empty message is logged then.
                    Log.e("error", t.message ?: "")
                }

            })
    }
}
