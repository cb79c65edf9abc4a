package com.talletia.iptvclient.android.idmnc.ui.referalcode

import com.talletia.iptvclient.android.idmnc.base.BasePresenter
import id.cyvobex.network.api.response.WrapperResponseUserProfile
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReferalCodePresenter (
        val token: String,
        val view: ReferalCodeContract.View,
        val lang: String
) : BasePresenter(view, lang), ReferalCodeContract.Presenter {

    private var call: WrapperResponseUserProfile ? = null

    override fun fetchProfile() {
        GlobalScope.launch {
            // Only code after this call sits inside the try, so a throw from getUserProfile is not
            // turned into onError.
            call = apiService.getUserProfile(token)
            view.onProgress(true)
            try {
                // A null response produces no callback at all, leaving progress shown.
                call?.let {
                    if (it.status.isSuccessful) {
                        val dataUserProfile = it.userProfile
                        view.onSuccess(dataUserProfile)
                    } else {
                        view.onFailed(it.status.code)
                    }
                }
            } catch (t: Throwable) {
                view.onProgress(false)
                view.onError()
            }
        }
    }


    override fun onDestroy() {
        // Reads the last code without cancelling the launched coroutine, so view callbacks can
        // still arrive after destroy.
        call?.status?.code
    }
}
