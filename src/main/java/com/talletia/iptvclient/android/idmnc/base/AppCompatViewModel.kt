/*
 * Asks the repository for the version status and reports the result through two LiveData fields.
 * On success the response data is posted. When no response arrives, a map from the request code to
 * the message is posted. A response that arrives with success set to false posts to neither field,
 * so observers hear nothing.
 */
package com.talletia.iptvclient.android.idmnc.base

import android.content.Context
import androidx.lifecycle.MutableLiveData
import id.cyvobex.network.api.response.ResponseCheckVersion
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.repository.BaseRepository

class AppCompatViewModel(private val repository: BaseRepository, context: Context) : BaseViewModel(context){
    var onCheckVersionSuccess: MutableLiveData<ResponseCheckVersion> = MutableLiveData()
    var onCheckVersionFailed: MutableLiveData<Map<Int, String>> = MutableLiveData()

    fun checkVersionStatus(token: String, code: Int) {
        repository.checkVersioning(token, code) { responseCheckVersion: BaseResponse<ResponseCheckVersion, NoMeta>?, s: String?, integer: Int? ->
            if (responseCheckVersion == null) {
                // The key is the code that was passed in, not the callback's integer. A null
                // message becomes the text "null", so code 42 gives {42="null"}.
                onCheckVersionFailed.value = mapOf(code to s.toString())
            } else {
                if (responseCheckVersion.success) {
                    onCheckVersionSuccess.value = responseCheckVersion.data
                }
            }
        }
    }

}
