/*
 * Handles the reply to a last-update request: on success it tells the presenter's view whether the
 * server time differs from the stored one, and on an HTTP error or network failure it calls the
 * presenter's getFailedApi.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import android.content.Context

import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper

import id.cyvobex.network.api.service.nextgen.ResponseLastUpdate

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * from HomepagePresenter
 */
class HomepagePresenterOnGetLastUpdateClosure(private val context: Context, private val presenter: HomepagePresenter, private val sizeBanner: String, private val isPayTvUser: Boolean) : Callback<ResponseLastUpdate> {

	override fun onResponse(call: Call<ResponseLastUpdate>, response: Response<ResponseLastUpdate>) {
		if (response.isSuccessful) {
			try {
				val lastUpdate = response.body()?.lastUpdate
				if (lastUpdate?.toString() != LocaleHelper.getLastUpdateTime(context)) {
					presenter.lastUpdate = response.body()?.lastUpdate.toString()
					presenter.view.onTriggerBooleanLastUpdate(true, sizeBanner)
				} else {
					presenter.view.onTriggerBooleanLastUpdate(false, sizeBanner)
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		} else {
			presenter.getFailedApi(sizeBanner, isPayTvUser, context)
		}
	}

	/**
	 * Transport failures take the same path as unsuccessful HTTP statuses.
	 */
	override fun onFailure(call: Call<ResponseLastUpdate>, t: Throwable) {
		presenter.getFailedApi(sizeBanner, isPayTvUser, context)
	}

}
