/*
 * Declares the contract for loading an EPG list. The presenter fetches by id, live flag, date and
 * content-core flag, and answers the view through onEpgLoaded, onEpgFailed or failSync.
 */
package com.talletia.iptvclient.android.idmnc.ui.epg

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.models.legacy.catchup.EPG
import id.cyvobex.network.models.nextgen.base.holder.LimitedViewingMeta

interface EpgContract {
    interface View : BaseViewInterface<Any> {
        fun onEpgLoaded(epgList: List<EPG>, listViewingMeta: LimitedViewingMeta)
        fun onEpgFailed(errorMessage: String, errorCode: Int)
        fun failSync()
    }

    interface Presenter : IPresenterAuth {
        fun getEpgList(id: String, isLive: Boolean, date: String, isContentCore: Int)
        fun cancelAllRequest()
    }
}
