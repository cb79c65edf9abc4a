/*
 * Declares the referral-code screen's view/presenter pair. The presenter fetches a profile and is
 * torn down by onDestroy; the view receives a profile, a failure code, a plain error, or progress
 * toggles.
 */
package com.talletia.iptvclient.android.idmnc.ui.referalcode

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.models.legacy.UserProfile

interface ReferalCodeContract{
    interface View : BaseViewInterface<Presenter>, IViewAuth {
        fun onSuccess(profile: UserProfile)
        fun onFailed(code: Int)
        fun onError()
        fun getData()
        fun onProgress(isOnProgress: Boolean)
    }

    interface Presenter: IPresenterAuth{
        fun fetchProfile()
        fun onDestroy()
    }
}
