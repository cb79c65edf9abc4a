/*
 * Fetches and submits an OTP through the repository and republishes each outcome on LiveData. The
 * get and post paths each have their own success stream, which carries the response's data, and
 * their own failure stream, which carries a one-entry map from status code to message. A
 * successful call that returns no response is reported as a failure with code 400 and "null data".
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.talletia.iptvclient.android.idmnc.base.BaseViewModel
import id.cyvobex.network.api.response.ResponseOtpKvision
import id.cyvobex.network.repository.OtpKvisionRepository

class OtpKvisionViewModel(
    private val otpKvisionRepository: OtpKvisionRepository,
    context: Context
) : BaseViewModel(context) {

    var onGetOtpKvisionSuccess = MutableLiveData<ResponseOtpKvision>()
    /**
     * Each value posted here is a single-entry map from status code to message, never an empty or
     * multi-entry map.
     */
    var onGetOtpKvisionFailed = MutableLiveData<Map<Int, String>>()

    var onPostOtpKvisionSuccess = MutableLiveData<ResponseOtpKvision>()
    var onPostOtpKvisionFailed = MutableLiveData<Map<Int, String>>()

    fun getOtpKvision(token: String) {
        // The callback force-unwraps success, and on failure also code and message, so the
        // repository must supply them non-null.
        otpKvisionRepository.getOtpKvision(token) { response, code, success, message ->
            if (success!!) {
                if (response != null) {
                    onGetOtpKvisionSuccess.value = response.data
                } else {
                    // handle null response
                    onGetOtpKvisionFailed.value = mapOf(400 to "null data")
                }
            } else {
                onGetOtpKvisionFailed.value = mapOf(code!! to message!!)
            }
        }
    }

    /**
     * Same flow as getOtpKvision, but results land on the post streams so observers can tell a
     * submission apart from a fetch.
     */
    fun postOtpKvision(token: String, otp: String) {
        otpKvisionRepository.postOtpKvision(token, otp) { response, code, success, message ->
            if (success!!) {
                if (response != null) {
                    onPostOtpKvisionSuccess.value = response.data
                } else {
                    // handle null response
                    onPostOtpKvisionFailed.value = mapOf(400 to "null data")
                }
            } else {
                onPostOtpKvisionFailed.value = mapOf(code!! to message!!)
            }
        }
    }
}
