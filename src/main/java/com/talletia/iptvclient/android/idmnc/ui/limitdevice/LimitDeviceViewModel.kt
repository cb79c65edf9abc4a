/*
 * Turns the limit-device repository calls into LiveData of ResponseStatus through asLiveData, so a
 * request runs only while something observes the result. Each call returns a new LiveData, so
 * every call, and every observer of it, triggers its own repository collection.
 */
package com.talletia.iptvclient.android.idmnc.ui.limitdevice

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.talletia.iptvclient.android.idmnc.base.BaseViewModel
import id.cyvobex.network.api.response.RemoveDeviceResponse
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.MaxDeviceMeta
import id.cyvobex.network.models.nextgen.limitdevice.LimitDevice
import id.cyvobex.network.repository.LimitDeviceRepository
import id.cyvobex.network.utils.ResponseStatus

class LimitDeviceViewModel(private val limitDeviceRepository: LimitDeviceRepository, context: Context) :
    BaseViewModel(context) {
    /**
     * Returns the device list together with MaxDeviceMeta, which holds the device limit.
     */
    fun getLimitDeviceLogin(token: String): LiveData<ResponseStatus<BaseResponse<List<LimitDevice>, MaxDeviceMeta>>> {
        return limitDeviceRepository.getLimitDeviceLogin(token).asLiveData()
    }

    /**
     * idToken is the device's tokenId, as passed by the remove-device confirmation.
     */
    fun removeDeviceLogin(token: String, idToken: Int): LiveData<ResponseStatus<RemoveDeviceResponse>> {
        return limitDeviceRepository.removeDeviceLogin(token, idToken).asLiveData()
    }
}
