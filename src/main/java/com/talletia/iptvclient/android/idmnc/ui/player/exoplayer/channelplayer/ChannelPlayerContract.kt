/*
 * Declares the contract between the channel player screen and its presenter. The presenter accepts
 * EPG, channel-detail, privilege and view-count requests, and the view gets success or failure
 * callbacks for the first three, with failures carrying a message and a numeric code.
 */
package com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.channelplayer

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth

import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.models.legacy.catchup.EPG
import id.cyvobex.network.models.legacy.player.Player

interface ChannelPlayerContract {

    interface Presenter : IPresenterAuth {
        fun getEpg(id: String, isLive: Boolean, date: String, isContentCore: Int)
        fun getChannelDetails(idContent: String?)
        fun checkUserPrivilege(id: String)
        fun postViewsCount(contentCoreId: String)
        fun onDestroy()
    }

    interface View : IViewAuth {
        fun onEpgLoaded(epgList: List<EPG>)
        fun onEpgFailed(errorMessage: String, errorCode: Int)

        fun onChannelLoadSuccess(player: Player)
        fun onChannelLoadFailed(message: String, errCode: Int)

        /**
         * Receives the same id that was checked, so the view can tell which content was approved.
         */
        fun onPrivilegesAllowed(id: String)
        fun onPrivilegesDisAllowed(message: String, code: Int)
    }
}
