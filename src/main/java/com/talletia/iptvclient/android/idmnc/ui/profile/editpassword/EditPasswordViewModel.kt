/*
 * Sends a change-password request for the token given at construction and reports the result
 * through three LiveData fields. A body status that succeeds sets onSuccess to the server's client
 * message, while a failed body status or a non-2xx reply sets onFailed with a code and message. A
 * failed call sets onFailure, so observers tell the cases apart by which field changes.
 */
package com.talletia.iptvclient.android.idmnc.ui.profile.editpassword

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talletia.iptvclient.android.idmnc.base.BaseViewModel
import id.cyvobex.network.api.request.EditPasswordRequest
import id.cyvobex.network.api.response.Status
import id.cyvobex.network.api.response.WrapperResponseChangePassword
import id.cyvobex.network.base.BaseCallback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Response

class EditPasswordViewModel(context: Context, val token:String) : BaseViewModel(context) {
    var onSuccess : MutableLiveData<String> = MutableLiveData()
    var onFailed : MutableLiveData<Status>  = MutableLiveData()
    var onFailure : MutableLiveData<String> = MutableLiveData()


    fun editPassword(oldPassword: String, newPassword: String){
        val requestData = EditPasswordRequest().apply {
            old_password = oldPassword
            new_password = newPassword
        }
        // The request object is serialized with Gson and sent as a UTF-8 JSON body.
        val body: RequestBody = Gson().toJson(requestData).toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        // If changePassword returns null, no request is sent and no LiveData field changes.
        apiService.changePassword(token, body)?.enqueue(object : BaseCallback<WrapperResponseChangePassword>() {
            override fun onResponse(call: Call<WrapperResponseChangePassword>, response: Response<WrapperResponseChangePassword>) {
                super.onResponse(call, response)
                // An HTTP success can still carry a failed status in the body, and that case goes
                // to onFailed with the body's own code and message.
                if (response.isSuccessful){
                    if (response.body()!!.status.isSuccessful) onSuccess.value = response.body()!!.status.messageClient
                    else {
                        val status = Status()
                        status.code = response.body()!!.status.code
                        status.messageClient = response.body()!!.status.messageClient
                        onFailed.value = status
                    }
                } else {
                    // For a non-2xx reply such as 401, onFailed gets that HTTP code and an empty
                    // message, since no body status is read.
                    val status = Status()
                    status.code = response.code()
                    status.messageClient = ""
                    onFailed.value = status
                }
            }

            override fun onFailure(call: Call<WrapperResponseChangePassword>, t: Throwable) {
                super.onFailure(call, t)
                // Only the event is signalled: the value is empty and the Throwable is not passed
                // to observers.
                onFailure.value = ""
            }
        })
    }
}
