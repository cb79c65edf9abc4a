/*
 * Declares the view and presenter pair for a category screen. The presenter loads category
 * clusters and their content, resolves a content core id, fetches a player and interstitial ads.
 * Each outcome comes back through a matching success or failure callback on the view. Failure
 * callbacks carry a message and an error code, and the player and content-core failures also pass
 * an optional JSON object.
 */
package com.talletia.iptvclient.android.idmnc.ui.category

import android.content.Context

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth

import id.cyvobex.network.api.response.DataClusterCategories
import id.cyvobex.network.api.response.DataContentCategories
import id.cyvobex.network.api.response.IntertitialAdsResponse
import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.models.legacy.player.Player

import org.json.JSONObject

interface CategoryListContract {
    interface View : IViewAuth {
        fun onContentCategoryFailed(message: String, errorCode: Int)
        fun onClusterCategoryFailed(message: String, errorCode: Int)
        fun onClusterCategoryEmptyData()
        /**
         * Receives the clusters in list order plus a map from each cluster to its content. The
         * offline path in CategoryListPresenterGetDataClosure builds that map as a LinkedHashMap,
         * so iterating the map follows the cluster list.
         */
        fun onDetailCategorySuccess(
            clusterCategories: List<DataClusterCategories>,
            content: Map<DataClusterCategories, List<DataContentCategories>>,
        )

        fun onChannelClicked(id: String)
        fun onChannelFailed(message: String, errorCode: Int)
        fun onLoadChannelFailed(message: String, errorCode: Int)
        fun getPlayerSuccess(player: Player, id: String, coreId: String)
        fun getPlayerFailed(message: String, errorCode: Int, jsonObject: JSONObject?)
        fun getContentCoreSuccess(coreId: String)
        fun getContentCoreFailed(message: String, errorCode: Int, jsonObject: JSONObject?)
        fun onIntertitialAdsSuccess(data: IntertitialAdsResponse)
        fun onIntertitialAdsFailed()
    }

    interface Presenter : IPresenterAuth {
        fun getDetailCategory(token: String, categoryId: String)
        fun getDetailCategoryUrl(token: String, categoryId: String, urlApi: String)
        fun getData(
            token: String,
            categoryId: String,
            homepageType: String,
            urlApi: String,
            context: Context,
        )

        fun cancelAllRequest()
        fun getPlayer(contentCoreId: String)
        fun getContentCore(id: String)
        fun getContentPrivilege(id: String, coreId: String)
        fun getIntertitalAds(category: String, param: String)

    }
}
