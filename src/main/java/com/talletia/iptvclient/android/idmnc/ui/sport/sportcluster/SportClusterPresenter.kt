/*
 * Fetches sport cluster categories asynchronously and passes them to the view, showing a progress
 * indicator until the request ends. The API service is built once per presenter from the fixed
 * base URL, lang and deviceId.
 */
package com.talletia.iptvclient.android.idmnc.ui.sport.sportcluster

import com.talletia.iptvclient.android.idmnc.base.BasePresenter
import id.cyvobex.network.api.response.ResponseClusterCategories
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SportClusterPresenter(val deviceId: String, val view: SportClusterContract, val lang: String) :
    BasePresenter(view, lang) {
    private val sportApiService = NextGenApiServiceGenerator.createService(
            "https://sections.streaming.example/", lang, deviceId
        )

    fun getClusterCategories(token: String){
        view.showProgressbar(true)
        val call = sportApiService.getClusterCategoriesSports(token)
        call.enqueue(object : Callback<ResponseClusterCategories> {
            override fun onResponse(call: Call<ResponseClusterCategories>, response: Response<ResponseClusterCategories>) {
                // A non-successful status or a null body leaves the categories unchanged, and only
                // the progress indicator is hidden.
                if(response.isSuccessful){
                    response.body()?.let {
                        view.setViewPagerCategory(it.data)
                    }
                }
                view.showProgressbar(false)
            }

            // A failed call shows nothing to the user but still hides the progress indicator.
            override fun onFailure(call: Call<ResponseClusterCategories>, t: Throwable) {
                view.showProgressbar(false)
            }
        })
    }
}
