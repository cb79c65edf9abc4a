/*
 * Defines the contract between the TV detail screen and its presenter, and both sides extend
 * auth-aware base interfaces. The presenter interface declares requests for subcategories, channel
 * details, midroll ads, live and scheduled EPG, VMAP, view counts and content privilege. The view
 * interface declares the callbacks for those requests, and for most requests it has one success
 * callback and one failure callback.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailtv

import androidx.lifecycle.LiveData

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession

import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.models.legacy.Channel
import id.cyvobex.network.models.legacy.EPGItem
import id.cyvobex.network.models.legacy.category.Subcategory
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.base.holder.LimitedViewingMeta
import id.cyvobex.network.models.nextgen.midroll.NewMidRollAds
import id.cyvobex.network.models.nextgen.viewcounts.ViewCounts

import java.util.HashMap

import org.json.JSONObject

interface DetailTvContract {
    interface IDetailTvView : IViewAuth {
        /*Subcategory*/
        fun onDataLoadSuccess(subcategories: List<Subcategory>, content: HashMap<Subcategory, List<Channel>>?)
        /**
         * Failure callbacks in this contract report an Int error code, except
         * onContentPrivilegeDisAllowed, which takes a nullable String code.
         */
        fun onSubCategoriesTVFailed(errorCode: Int)

        fun failSync()
        /**
         * The player is nullable, so implementations must handle a success that has no player.
         */
        fun onChannelLoadSuccess(player: Player?)
        fun onChannelListTVFailed(errorCode: Int)

        /**
         * Unlike the other failure callbacks, this one also takes an optional JSON object along
         * with the message and code.
         */
        fun onChannelLoadFailed(message: String, errCode: Int, jsonObject: JSONObject?)

        // NEW MIDROLL
        fun onMidrollAdsSucess(midrollList: NewMidRollAds)
        fun onMidrollAdsFailed(errorMessage: String, errorCode: Int)

        //** epg live **//
        fun onEpgLiveLoaded(epg: EPGItem, listViewingMeta: LimitedViewingMeta)
        fun onEpgLiveFailed(errorMessage: String, errorCode: Int)

        //** EPG Content payTv **//
        fun onEpgLoaded(scheduleItems: List<EPGItem>,listViewingMeta:LimitedViewingMeta)
        fun onEpgFailed(errorMessage: String, errorCode: Int)

        //** view count **//
        fun onViewCountsSuccess(viewcounts: LiveData<ViewCounts>)
        /**
         * Takes no arguments, so the view gets no error detail when view counts fail.
         */
        fun onViewCountsFailed()

        //** VMAP **//
        fun onVmapSuccess(isVmap: Boolean)

        //** content privilage **//
        fun onContentPrivilegeAllowed(id: String)
        /**
         * The message and the code may both be null.
         */
        fun onContentPrivilegeDisAllowed(msg: String?, code: String?)
    }

    interface IDetailTvPresenter : IPresenterAuth {
        fun getData()
        fun getSubcategories()
        fun getChannelDetails(idContent: String?)
        fun onDestroy()
        fun getMidrollAds(authSession: AuthSession, title: String, player: Player)
        fun getEpgLive(id: String, isLive: Boolean, date: String, isContentCore: Int)
        /**
         * Takes the same parameters as getEpgLive, but its view counterpart onEpgLoaded receives a
         * list of items instead of a single one.
         */
        fun getEpg(id: String, isLive: Boolean, date: String, isContentCore: Int)
        fun getVmap(coreId: String)

        /**
         * The core id may be null here, unlike the id for getVmap.
         */
        fun getViewCounts(coreId: String?)
        fun getContentPrivilege(id: String)
    }
}
