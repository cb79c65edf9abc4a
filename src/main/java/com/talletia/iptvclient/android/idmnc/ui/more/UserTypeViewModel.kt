/*
 * Requests user type, quiz, last-period and entitlement data through UserTypeRepository and
 * publishes each result on LiveData for the screen. Each method passes the repository a callback
 * that routes the reply into a success or failure LiveData, and a null reply counts as a failure.
 * User-type and period results are also written to AuthSession. Values are assigned with value,
 * which LiveData allows only on the main thread, so the repository callbacks must arrive there.
 */
package com.talletia.iptvclient.android.idmnc.ui.more

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talletia.iptvclient.android.idmnc.base.BaseViewModel
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import id.cyvobex.network.api.response.ResponseUserType
import id.cyvobex.network.api.response.Status
import id.cyvobex.network.models.legacy.homepage.QuizHomepage
import id.cyvobex.network.models.nextgen.payment.UserLastPeriod
import id.cyvobex.network.repository.UserTypeRepository

class UserTypeViewModel(private val repository: UserTypeRepository, context: Context) : BaseViewModel(context) {

    var getUserTypeSuccess: MutableLiveData<ResponseUserType> = MutableLiveData()
    var getUserTypeFailed: MutableLiveData<Status> = MutableLiveData()

    var getQuizSuccees: MutableLiveData<QuizHomepage> = MutableLiveData()
    var getQuizFailed: MutableLiveData<Status> = MutableLiveData()

    /**
     * Writable backing field; observers see it only through the read-only vmxStatus.
     */
    private val _vmxStatus = MutableLiveData<Boolean>()
    val vmxStatus: LiveData<Boolean> get() = _vmxStatus

    var authSession = AuthSession(context)

    var onUserLastPeriodSuccess: MutableLiveData<UserLastPeriod> = MutableLiveData()
    /**
     * Each failure is a single-entry map from the callback's code to its message.
     */
    var onUserLastPeriodFailed: MutableLiveData<Map<Int, String>> = MutableLiveData()

    fun getUserType(token: String) {
        repository.getUserType(token) { response ->
            if (response != null) {
                if (response.success) {
                    //save userpremium and user type
                    response.data?.let {
                        authSession.saveUserPremium(it.premium)
                        authSession.saveUserType(it.userType)
                        authSession.saveUserTypeLabel(it.labelUserType)
                    }

                    getUserTypeSuccess.value = response.data
                } else {
                    val status = Status().apply {
                        messageClient = response.message
                        code = response.code
                    }

                    getUserTypeFailed.value = status
                }
            } else {
                // A missing reply is reported as code 500.
                val status = Status().apply {
                    messageClient = ""
                    code = 500
                }

                getUserTypeFailed.value = status
            }
        }
    }

    fun entitleVmx(token: String, userId: String) {
        repository.entitleVMX(token, userId) { success ->
            _vmxStatus.value = success
        }
    }

    fun getQuizData(token: String, userId: String) {
        repository.getDataQuizTts(token, userId) { response, code ->
            if (response != null) {

                // Success depends on the callback's code, not on the reply: only 200 publishes
                // data, and any other code, such as 404, becomes a Status built from the reply.
                when(code) {
                    200 -> getQuizSuccees.value = response.data
                    else -> {
                        val status = Status().apply {
                            messageClient = response.message
                            // this.code is required because a bare code would resolve to the
                            // lambda parameter.
                            this.code = response.code
                        }

                        getQuizFailed.value = status
                    }
                }
            } else {
                val status = Status().apply {
                    messageClient = ""
                    this.code = 500
                }

                getQuizFailed.value = status
            }
        }
    }

    fun getUserLastPeriod(token: String) {
        repository.getUserLastPeriod(token) { response, message, code ->
            if (response != null) {
                if (response.success) {
                    // The LiveData is set before savePeriod runs, so active observers, which are
                    // notified synchronously, run before the period is stored.
                    onUserLastPeriodSuccess.value = response.data
                    response.data?.let {
                        it.periode?.let { periode -> authSession.savePeriod(periode.toInt())  }
                    }
                } else {
                    // A null message is written as the text "null"; code must not be null here.
                    onUserLastPeriodFailed.value = mapOf(code!! to "$message")
                }
            } else {
                onUserLastPeriodFailed.value = mapOf(code!! to "$message")
            }
        }
    }
}
