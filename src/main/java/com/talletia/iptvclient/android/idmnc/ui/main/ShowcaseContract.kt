package com.talletia.iptvclient.android.idmnc.ui.main

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth

/**
 * Pairs the showcase presenter with its view: the presenter's loadFinish is answered by the view
 * starting the showcase.
 */
interface ShowcaseContract {
    interface IShowCasePresenter : IPresenterAuth {
        fun loadFinish()
    }

    interface IShowCaseView : BaseViewInterface<Any>, IViewAuth {
        fun startShowcase()
    }
}
