/*
 * Defines the two sides of a content play check: the presenter runs checkContentPlay and the view
 * gets progress changes, then a Status on success or a failure callback, while onDestroy stops
 * pending presenter work.
 */
package com.talletia.iptvclient.android.idmnc.ui.checkpackage

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth

import id.cyvobex.network.api.response.Status
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth

interface CheckPackageContract {
    interface View : BaseViewInterface<Presenter>, IViewAuth {
        fun onSuccess(status: Status)
        fun onProgress(isOnProgress: Boolean)
        fun onFailed(code: Int)
        fun onError()
        fun getData()
    }

    interface Presenter : IPresenterAuth {
        fun checkContentPlay(contentId: String?)
        fun onDestroy()
    }
}
