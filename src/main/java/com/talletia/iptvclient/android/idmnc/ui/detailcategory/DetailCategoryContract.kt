/*
 * Defines the view and presenter sides of the category detail screen: the presenter loads cluster
 * categories and their contents, checks access and fetches players, and reports each outcome
 * through the matching view callback.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailcategory

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth

import id.cyvobex.network.api.response.DataClusterCategories
import id.cyvobex.network.api.response.DataContentCategories
import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.models.legacy.player.Player

interface DetailCategoryContract {
    interface View : IViewAuth {
        /**
         * The map is keyed by entries of the list, but a listed cluster may have no map entry when
         * the cache held no content for it.
         */
        fun onDetailCategorySuccess(
            clusterCategories: List<DataClusterCategories>,
            content: Map<DataClusterCategories, List<DataContentCategories>>,
        )

        fun onClusterCategoryFailed(message: String, errorCode: Int)

        fun onContentCategoryFailed(message: String, errorCode: Int)

        fun onClusterCategoryEmptyData()

        fun onChannelClicked(id: String)

        fun onChannelFailed(message: String, errorCode: Int)

        fun getPlayerSuccess(player: Player?, id: String)

        fun getPlayerFailed(message: String, errorCode: Int)

        fun onLoadChannelFailed(message: String, errorCode: Int)
    }

    interface Presenter : IPresenterAuth {
        fun getData(token: String, categoryId: String)

        fun getDetailCategory(token: String, categoryId: String)

        fun getPlayer(id: String)

        fun getContentPrivilege(id: String)

        fun cancelAllRequest()
    }
}
