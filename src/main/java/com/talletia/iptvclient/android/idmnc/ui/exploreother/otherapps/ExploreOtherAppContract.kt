/*
 * Pairs the other-apps view with its presenter. fetchData reports back through onProgress, then
 * one of the result callbacks, and onDestroy lets the view stop pending work.
 */
package com.talletia.iptvclient.android.idmnc.ui.exploreother.otherapps

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.models.legacy.PromotedApp

interface ExploreOtherAppContract {
    interface View : BaseViewInterface<Presenter>, IViewAuth {
        fun getData()
        fun onProgress(isOnProgress: Boolean)
        /**
         * The presenter uses onFailed when a response arrives and onError when the request itself
         * fails.
         */
        fun onFailed(code: Int, msg: String)
        fun onError(code: Int, msg: String)
        fun onSuccess(data: List<PromotedApp>)
    }

    interface Presenter : IPresenterAuth {
        fun fetchData()
        fun onDestroy()
    }
}
