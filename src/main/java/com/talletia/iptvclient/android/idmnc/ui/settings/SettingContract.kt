/*
 * Declares the view and presenter contract for the settings screen. The presenter takes sign-out
 * and download-deletion requests, each with a token. The view receives a success or failure
 * callback for each, and every failure carries a message and an integer code.
 */
package com.talletia.iptvclient.android.idmnc.ui.settings

import id.cyvobex.network.api.request.DeleteDownloadRequest
import id.cyvobex.network.api.response.ResponseDownloadDelete
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth

interface SettingContract {
    interface ISettingView : BaseViewInterface<Any>, IViewAuth {
        fun onUserSignOutSuccess()
        fun onUserSignOutFailed(errorMessage: String, errorCode: Int)
        fun onDeleteDownloadSuccess(responseStatus: ResponseDownloadDelete)
        fun onDeleteDownloadFailed(message: String, errorCode: Int)
        fun failSync()
    }

    interface ISettingPresenter {
        fun signOut(token: String)
        fun signOutSuccess()
        fun cancel()
        /**
         * Deletion needs the token, the request body and the user id together.
         */
        fun deleteDownloads(
            token: String,
            deleteDownloadRequest: DeleteDownloadRequest,
            userId: String
        )
    }
}
