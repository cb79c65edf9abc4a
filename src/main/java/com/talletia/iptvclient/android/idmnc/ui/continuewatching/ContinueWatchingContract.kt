/*
 * Lists the operations behind the continue watching screen: checking the user, checking whether
 * downloaded content is playable, fetching player data, deleting and starting downloads, and
 * checking privilege for a content. Each presenter request has matching view callbacks for success
 * and failure, plus extra outcomes such as onContentNotPlayable and getServerFailed. Both roles
 * also take part in the token refresh flow through IPresenterAuth and IViewAuth.
 */
package com.talletia.iptvclient.android.idmnc.ui.continuewatching

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth

import id.cyvobex.network.api.request.DeleteDownloadRequest
import id.cyvobex.network.api.request.DownloadRequest
import id.cyvobex.network.api.response.ResponseCheckUser
import id.cyvobex.network.api.response.ResponseDownloadDelete
import id.cyvobex.network.api.response.ResponseDownloadPlayable
import id.cyvobex.network.api.response.ResponseStartDownload
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.models.legacy.player.Player

class ContinueWatchingContract {
    interface Presenter : IPresenterAuth {
        fun cancelRequest()
        fun checkUser(token: String?, userId: String?)
        fun checkDownloadPlayable(token: String?, userId: String?, contentCoreId: String?)
        fun fetchPlayerMovie(id: String?)
        fun deleteDownloads(
            token: String?,
            deleteDownloadRequest: DeleteDownloadRequest?,
            userId: String?
        )
        /**
         * The index given here is also a parameter of onStartDownloadSuccess, so a result can be
         * matched to the position that started it.
         */
        fun startDownload(
            token: String?,
            downloadRequest: DownloadRequest?,
            userId: String?,
            contentCoreId: String?,
            index: Int
        )
        open fun checkUserPrivilege(idContent: String?, contentCoreId: String?)

    }

    interface View : BaseViewInterface<Presenter>, IViewAuth {
        fun onCheckUserSuccess(responseCheckUser: ResponseCheckUser?)
        fun onCheckUserFailed(message: String?, errorCode: Int)
        fun onDeleteDownloadSuccess(responseStatus: ResponseDownloadDelete?)
        fun onDeleteDownloadFailed(message: String?, errorCode: Int)
        fun onContentNotPlayable(message: String?, errorCode: Int)
        fun onStartDownloadSuccess(
            responseDownloadList: ResponseStartDownload?, index: Int
        )
        /**
         * Takes the error code before the message, as getPlayerFailed does; the other failure
         * callbacks put the message first, so arguments must not be passed by position out of
         * habit.
         */
        fun onStartDownloadFailed(errorCode: Int, message: String?)
        fun onContentPlayable(responseDownloadPlayable: ResponseDownloadPlayable?)
        open fun validContentPrivilege()
        fun getPlayerSuccess(player: Player?)
        fun getPlayerFailed(errorCode: Int, message: String?)
        fun getServerFailed()
        open fun showFailLoadContentPrivilege(message: String?, code: Int)

    }
}
