/*
 * Observes a cached CategoryCacheModel and decides where the category screen gets its data. With a
 * network connection, each emitted model only triggers a fresh request: getDetailCategory for the
 * "cluster_home" homepage type and getDetailCategoryUrl otherwise. Offline, the cached clusters
 * and content go straight to the presenter's listener. A cache error falls back to the same
 * network request without checking connectivity.
 */
package com.talletia.iptvclient.android.idmnc.ui.category

import android.content.Context
import android.util.Log

import com.talletia.iptvclient.android.idmnc.data.local.cache.category.CategoryCacheModel
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable

import id.cyvobex.network.api.response.DataClusterCategories
import id.cyvobex.network.api.response.DataContentCategories

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CategoryListPresenterGetDataClosure(
    private val context: Context,
    private val homepageType: String,
    private val presenter: CategoryListPresenter,
    private val token: String,
    private val categoryId: String,
    private val urlApi: String
) : Observer<CategoryCacheModel> {

    override fun onSubscribe(d: Disposable) {
        Log.e("observable", "onsubscribe")
    }


    override fun onNext(categoryCacheModel: CategoryCacheModel) {
        if (context.isNetworkAvailable()) {
            if (homepageType == "cluster_home") {
                presenter.getDetailCategory(token, categoryId)
            } else {
                presenter.getDetailCategoryUrl(token, categoryId, urlApi)
            }
        } else {
            // When offline with no cached clusters, nothing is sent to the view.
            if (categoryCacheModel.clusterCategories.isNotEmpty()) {
                val content = linkedMapOf<DataClusterCategories, List<DataContentCategories>>()

                //adding content data with cluster category (Categorical Order)
                for ((i, cluster) in categoryCacheModel.clusterCategories.withIndex()) {
                    // Pairs cluster i with content list i, so clusters [A, B] with content [[x],
                    // [y]] give {A=[x], B=[y]}. A null content list leaves the map empty, while
                    // the clusters are still reported.
                    categoryCacheModel.content?.let { content[cluster] = it[i] }
                }
                presenter.listener.onDetailCategorySuccess(categoryCacheModel.clusterCategories, content)
            }
        }
    }

    override fun onError(e: Throwable) {
        if (homepageType == "cluster_home") {
            presenter.getDetailCategory(token, categoryId)
        } else {
            presenter.getDetailCategoryUrl(token, categoryId, urlApi)
        }
    }

    override fun onComplete() {
        Log.e("observable", "oncomplet")

    }

}
