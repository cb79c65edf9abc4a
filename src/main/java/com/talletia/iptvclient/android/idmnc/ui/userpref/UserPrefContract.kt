/*
 * Defines how the preference screen and its presenter talk: the presenter fetches every preference
 * and posts the user's choices, then reports back through the view's progress, error, failure and
 * success callbacks.
 */
package com.talletia.iptvclient.android.idmnc.ui.userpref

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth

import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.models.nextgen.preference.Preference
import id.cyvobex.network.models.nextgen.preference.UserPreference

interface UserPrefContract {

    interface View : BaseViewInterface<Presenter>, IViewAuth {

        fun onProgress(isOnProgress: Boolean)

        fun onError()

        fun onFailed(code: Int)

        /**
         * isUserAlreadyFillPreference is true when any returned preference is already marked as
         * selected.
         */
        fun onDataSetFetchSuccess(data: List<Preference>?, isUserAlreadyFillPreference: Boolean)

        fun onDataSetPostSuccess(isSuccess: Boolean)

        fun getData()

    }

    interface Presenter : IPresenterAuth{

        fun fetchAllPref(token: String)

        fun postUserSelectedPref(token: String, userPreference: UserPreference)

        fun onDestroy()

    }

}
