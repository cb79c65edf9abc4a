/*
 * Loads a category screen in two stages: cached clusters and contents are shown first from the
 * DAO, then fresh clusters are fetched and their contents requested one cluster at a time. The
 * presenter keeps the kept clusters, a cursor into them and the gathered contents as shared state,
 * so the chained callbacks advance the same index and fill the same map. When the last cluster
 * replies, the view receives the results and the category's cache is rewritten as parallel lists.
 * Player lookup and privilege checks are separate calls that report straight to the view.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailcategory

import android.util.Log

import com.talletia.iptvclient.android.idmnc.base.BasePresenter
import com.talletia.iptvclient.android.idmnc.data.local.cache.category.CacheCategoryManagement
import com.talletia.iptvclient.android.idmnc.data.local.cache.category.CategoryCacheModel
import com.talletia.iptvclient.android.idmnc.data.local.cache.category.CategoryDao

import id.cyvobex.network.api.response.DataClusterCategories
import id.cyvobex.network.api.response.DataContentCategories
import id.cyvobex.network.api.response.WrapperResponseCheckContentPrivilege
import id.cyvobex.network.api.response.WrapperResponsePlayer
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.repository.CategoryRepository

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class DetailCategoryPresenter(
    val authToken: String,
    deviceID: String,
    lang: String,
    private val dao: CategoryDao?,
    val listener: DetailCategoryContract.View,
) :
    BasePresenter(
        listener,
        lang,
    ),
    DetailCategoryContract.Presenter {

    /**
     * Position in dataClusterCategories of the cluster whose contents are being requested; it
     * advances only inside the content callback, which keeps the requests sequential.
     */
    private var clusterIndex = 0
    private var repository: CategoryRepository = CategoryRepository(lang, deviceID)
    /**
     * mutableMapOf keeps insertion order, so its keys come out in the order clusters answered with
     * non-empty content.
     */
    private val categoryContent = mutableMapOf<DataClusterCategories, List<DataContentCategories>>()
    private val dataClusterCategories = mutableListOf<DataClusterCategories>()
    private var cacheCategoryManagement = CacheCategoryManagement(dao)

    override fun getData(token: String, categoryId: String) {
        // Requires a non-null dao. Whether the cache emits or errors, a network refresh follows,
        // so the view can get onDetailCategorySuccess twice, first from cache and then fresh.
        dao!!.getCategoryData(categoryId).map { data -> data.wrapperCategory }.toObservable()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CategoryCacheModel> {
                override fun onSubscribe(d: Disposable) {
                    Log.e("observable", "onsubscribe")
                }
                override fun onNext(categoryCacheModel: CategoryCacheModel) {
                    // An empty cached cluster list skips the view update but still triggers the
                    // refresh below.
                    if (categoryCacheModel.clusterCategories.isNotEmpty()) {
                        val data = mutableMapOf<DataClusterCategories, List<DataContentCategories>>()
                        // The cache holds clusters and contents as parallel lists, so each cluster
                        // takes the content list at its own index; with null content the view gets
                        // the clusters and an empty map.
                        categoryCacheModel.clusterCategories.forEachIndexed { index, dataClusterCategory ->
                            categoryCacheModel.content?.let {
                                data[dataClusterCategory] = categoryCacheModel.content!![index]
                            }
                        }
                        listener.onDetailCategorySuccess(categoryCacheModel.clusterCategories, data)
                    }
                    getDetailCategory(token, categoryId)
                }

                override fun onError(e: Throwable) {
                    getDetailCategory(token, categoryId)
                }

                override fun onComplete() {
                    Log.e("observable", "oncomplet")
                }
            })
    }

    override fun getDetailCategory(token: String, categoryId: String) {
        repository.getChildCategories(token, categoryId) { categories, errorCode, error ->
            if (error!!) {
                if (categories!!.success!!) {
                    categories.data?.let {
                        if (it.isNotEmpty()) {
                            it.forEach { data ->
                                if (data.status == 1) {
                                    dataClusterCategories.add(data)
                                }
                            }
                            // Example: three clusters with statuses 1, 0, 1 keep two, and
                            // getDataCategories starts with the first of them; if every status is
                            // 0 the view gets onClusterCategoryEmptyData.
                            if (dataClusterCategories.isNotEmpty()) {
                                getDataCategories(token, categoryId)
                            } else {
                                listener.onClusterCategoryEmptyData()
                            }
                        } else {
                            listener.onClusterCategoryEmptyData()
                        }
                    } ?: listener.onClusterCategoryEmptyData()
                } else {
                    listener.onClusterCategoryFailed(
                        categories.message,
                        categories.code,
                    )
                }
            } else {
                listener.onClusterCategoryFailed("", errorCode!!)
            }
        }
    }

    /**
     * Requests contents for the cluster at clusterIndex and, from its callback, calls itself for
     * the next cluster, so content requests run one after another.
     */
    private fun getDataCategories(token: String, categoryId: String) {
        // loop category content
        dataClusterCategories[clusterIndex].id?.let { clusterId ->
            repository.getContentCategories(
                token,
                clusterId,
            ) { categories, errorCode, error ->
                if (error!!) {
                    if (categories!!.success!!) {
                        categories.data?.let {
                            // An empty content list is neither stored nor reported, so that
                            // cluster drops out of the result.
                            if (it.size > 0) {
                                categoryContent.put(
                                    dataClusterCategories[clusterIndex],
                                    it,
                                )
                            }

                        } ?: listener.onContentCategoryFailed("", categories.code)
                    } else {
                        listener.onContentCategoryFailed(
                            categories.message,
                            categories.code,
                        )
                    }
                } else {
                    listener.onContentCategoryFailed("", errorCode!!)
                }

                // The index moves on after every reply, so a failed cluster is skipped rather
                // than requested again.
                clusterIndex++
                if (clusterIndex < dataClusterCategories.size) {
                    getDataCategories(token, categoryId)
                } else {
                    listener.onDetailCategorySuccess(
                        categoryContent.keys.toMutableList(),
                        categoryContent,
                    )

                    // cache
                    val contents = ArrayList<List<DataContentCategories>>()
                    val clusterCategories = ArrayList<DataClusterCategories>()

                    // index keeps each content list at the same position as its cluster; example:
                    // clusters A, B, C where B got no content give clusterCategories [A, C] and
                    // contents [A's list, C's list], which getData later pairs back by index.
                    var index = 0
                    dataClusterCategories.forEach {
                        if (categoryContent.containsKey(it)) {
                            contents.add(index, categoryContent.getValue(it))
                            clusterCategories.add(it)
                            index++
                        }
                    }

                    val categoryCacheModel = CategoryCacheModel(clusterCategories, contents)

                    cacheCategoryManagement.clearData(categoryId)

                    cacheCategoryManagement.addCache(categoryCacheModel, categoryId)
                }
            }
        }
    }

    override fun getPlayer(id: String) {
        // Uses the presenter's authToken rather than a passed token, and hands the view the player
        // together with the id it asked for.
        nextGenApiEntitlement.getPlayerSeries(authToken, id, "1")
            .enqueue(
                object : BaseCallback<WrapperResponsePlayer?>() {
                    override fun onResponse(
                        call: Call<WrapperResponsePlayer?>,
                        response: Response<WrapperResponsePlayer?>,
                    ) {
                        super.onResponse(call, response)
                        if (response.isSuccessful) {
                            // A 2xx reply is taken to carry a body; the body's status then decides
                            // between success and failure.
                            response.body()!!.let {
                                if (it.status.isSuccessful) {
                                    listener.getPlayerSuccess(it.player, id)
                                } else {
                                    listener.getPlayerFailed(it.status.messageClient, it.status.code)
                                }
                            }
                        } else {
                            // Error bodies are parsed as JSON with "message" and a numeric-string
                            // "code"; on a parse failure the view gets the HTTP status message and code.
                            try {
                                // Example: an error body with message "x" and code "403" reports
                                // ("x", 403); a code of "abc" throws in toInt and also takes the
                                // fallback.
                                val jObjError = JSONObject(response.errorBody()!!.string())
                                listener.getPlayerFailed(
                                    jObjError.getString("message"),
                                    jObjError.getString("code")
                                        .toInt(),
                                )
                            } catch (ignored: Exception) {
                                listener.getPlayerFailed(response.message(), response.code())
                            }
                        }
                    }
                },
            )
    }

    override fun getContentPrivilege(id: String) {
        // A null call leaves the view without any callback.
        apiService.checkContentPrivilage(
            authToken,
            id,
            "",
        )?.enqueue(
            object : BaseCallback<WrapperResponseCheckContentPrivilege>() {
                override fun onResponse(
                    call: Call<WrapperResponseCheckContentPrivilege>,
                    response: Response<WrapperResponseCheckContentPrivilege>,
                ) {
                    super.onResponse(call, response)
                    // A null body, on any HTTP code, reports the HTTP message and code; otherwise
                    // the body's status chooses between opening the channel and reporting failure.
                    response.body()?.let {
                        if (it.status.isSuccessful) {
                            listener.onChannelClicked(id)
                        } else {
                            listener.onChannelFailed(it.status.messageClient, it.status.code)
                        }
                    } ?: listener.onChannelFailed(response.message(), response.code())
                }
            },
        )
    }

    override fun cancelAllRequest() {
    }
}
