/*
 * Handles the result callback of a view-counts request for the presenter. On success with data, it
 * stores the counts in a shared LiveData and hands that LiveData to the view; on failure, it
 * notifies the view.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailtv

import androidx.lifecycle.MutableLiveData

import id.cyvobex.network.models.nextgen.viewcounts.ViewCounts

internal class DetailTvPresenterGetViewCountsClosure internal constructor(private val mutableViewCounts: MutableLiveData<ViewCounts>, private val presenter:DetailTvPresenter) : Function4<ViewCounts?, Boolean, Int?, String?, Unit>{
    override fun invoke(viewcounts: ViewCounts?, isSuccess: Boolean, responseCode: Int?, errorMessage: String?) {
        if(isSuccess){
            // A successful call with null counts notifies the view of neither success nor failure.
            viewcounts?.let{ v ->
                mutableViewCounts.value = v
                presenter.view.onViewCountsSuccess(mutableViewCounts)
            }
        }else{
            presenter.view.onViewCountsFailed()
        }
    }

}
