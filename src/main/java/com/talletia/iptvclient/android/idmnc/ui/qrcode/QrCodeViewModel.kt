/*
 * Sends a request that links a TV device id to a user and publishes the outcome in loginAtv. A
 * successful callback wraps the response code as success; otherwise the code becomes an error
 * resource whose message is that code as text.
 */
package com.talletia.iptvclient.android.idmnc.ui.qrcode

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.talletia.iptvclient.android.idmnc.base.BaseViewModel
import id.cyvobex.network.api.request.LoginAtvRequest
import id.cyvobex.network.models.nextgen.Resource
import id.cyvobex.network.repository.LoginAtvRepository

class QrCodeViewModel(private val repository: LoginAtvRepository, context: Context) : BaseViewModel(context) {

    var loginAtv = MutableLiveData<Resource<Int>>()
    fun postLoginAtv(deviceID: String, userId: String, deviceIdTv: String) {
        repository.postLoginAtv(deviceID, LoginAtvRequest(userId, deviceIdTv)
        ) { _, responseCode, isSuccess ->
            if (isSuccess!!) {
                // postValue may be called from any thread; if several values arrive first,
                // observers may see only the latest.
                loginAtv.postValue(Resource.success(responseCode))
            } else {
                loginAtv.postValue(Resource.error(responseCode.toString(), responseCode!!, null))
            }
        }
    }
}
