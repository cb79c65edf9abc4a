package com.talletia.iptvclient.android.idmnc.ui.referalcode

import com.talletia.iptvclient.android.idmnc.base.BasePresenter
import id.cyvobex.network.api.response.WrapperResponseUserProfile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReferalCodePresenter (
        val token: String,
        val view: ReferalCodeContract.View,
        val lang: String
) : BasePresenter(view, lang), ReferalCodeContract.Presenter {

    private var call: WrapperResponseUserProfile ? = null
    private var job: Job? = null

    override fun fetchProfile() {
        job = GlobalScope.launch(Dispatchers.Main) {
            // The request sits inside the try, so a throw from getUserProfile is
            // turned into onError.
            view.onProgress(true)
            try {
                call = withContext(Dispatchers.IO) { apiService.getUserProfile(token) }
                view.onProgress(false)
                // A null response produces no callback at all.
                call?.let {
                    if (it.status.isSuccessful) {
                        val dataUserProfile = it.userProfile
                        view.onSuccess(dataUserProfile)
                    } else {
                        view.onFailed(it.status.code)
                    }
                }
            } catch (t: Throwable) {
                if (t is CancellationException) throw t
                view.onProgress(false)
                view.onError()
            }
        }
    }


    override fun onDestroy() {
        // Reads the last code and cancels the launched coroutine, so no view callbacks
        // arrive after destroy.
        call?.status?.code
        job?.cancel()
    }
}
