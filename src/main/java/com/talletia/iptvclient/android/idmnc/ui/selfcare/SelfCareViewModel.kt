/*
 * Turns self-care, FAQ, diagnosis, add-on payment and pay TV status requests into LiveData events
 * for the screens that observe this view model. Each public method starts one repository call, or
 * launches a closure class on the IO dispatcher. Callback-based methods sort the reply into
 * success or failure and set at most one LiveData from a paired success/failure set. Every failure
 * LiveData carries a one-entry map of error code to message. Some pairs are written by more than
 * one method, so an observer sees whichever reply arrived last.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talletia.iptvclient.android.idmnc.base.BaseViewModel
import id.cyvobex.network.api.response.ConfirmationPaymentAddonPlayResponse
import id.cyvobex.network.api.response.DataResponseAddOnsSelfCare
import id.cyvobex.network.api.response.ResponseAddOnPlay
import id.cyvobex.network.api.response.ResponseApiWhatsapp
import id.cyvobex.network.api.response.ResponseBillingHistorySelfCare
import id.cyvobex.network.api.response.ResponseCategoryDiagnose
import id.cyvobex.network.api.response.ResponseCategoryFaq
import id.cyvobex.network.api.response.ResponseDiagnose
import id.cyvobex.network.api.response.ResponseFaqList
import id.cyvobex.network.api.response.ResponseFaqListNewVersion
import id.cyvobex.network.api.response.ResponseSelfCareHome
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.paytv.FaqCategory
import id.cyvobex.network.models.nextgen.paytv.PayTvStatus
import id.cyvobex.network.repository.PayTvRepository
import id.cyvobex.network.repository.SelfCareRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Takes two repositories plus a context that is only handed to BaseViewModel. selfCareRepository
 * is internal rather than private, so code elsewhere in the module can reach it.
 */
class SelfCareViewModel(
    internal val selfCareRepository: SelfCareRepository,
    private val payTvRepository: PayTvRepository,
    context: Context
) : BaseViewModel(context) {

    var onGetSelfCareSuccess = MutableLiveData<BaseResponse<ResponseSelfCareHome, NoMeta>>()
    /**
     * Like every failure map here, this holds one entry: a response or error code mapped to a
     * message, which may be empty or the text "null data".
     */
    var onGetSelfCareFailed = MutableLiveData<Map<Int, String>>()

    /**
     * Written only by checkConnectStatus, which splits one status reply into these three outcomes.
     */
    var onPayTvConnected = MutableLiveData<PayTvStatus>()
    var onPayTvNotConnected = MutableLiveData<Map<Int, String>>()
    var onGetPayTvStatusFailed = MutableLiveData<Map<Int, String>>()

    /**
     * getReferralCode reads the same pay TV status endpoint as checkConnectStatus but reports
     * through this separate pair, so the two flows do not trigger each other's observers.
     */
    var onGetReferralCodeSuccess = MutableLiveData<PayTvStatus>()
    var onGetReferralCodeFailed = MutableLiveData<Map<Int, String>>()

    var onGetBillingHistorySuccess = MutableLiveData<BaseResponse<ResponseBillingHistorySelfCare, NoMeta>>()
    var onGetBillingHistoryFailed = MutableLiveData<Map<Int, String>>()

    /**
     * Unlike the pairs that hold a whole BaseResponse, this holds only the unwrapped data list.
     */
    var onGetAddOnsSuccess = MutableLiveData<List<DataResponseAddOnsSelfCare>>()
    var onGetAddOnsFailed = MutableLiveData<Map<Int, String>>()

    var onGetCategoryFaqSuccess = MutableLiveData<List<ResponseCategoryFaq>>()
    var onGetCategoryFaqFailed = MutableLiveData<Map<Int, String>>()

    /**
     * Written only by the private getListDataFaq.
     */
    var onGetFaqListSuccess = MutableLiveData<List<ResponseFaqList>>()
    var onGetFaqListFailed = MutableLiveData<Map<Int, String>>()

    var onGetSubCategoryFaqSuccess = MutableLiveData<List<ResponseCategoryFaq>>()
    var onGetSubCategoryFaqFailed = MutableLiveData<Map<Int, String>>()

    /**
     * getSubCategoryFaq posts its results here, while its failures go to
     * onGetSubCategoryFaqFailed, so a sub-category screen must observe both names.
     */
    var onGetListCategorySuccess = MutableLiveData<List<FaqCategory>>()
    var onGetListCategoryFailed = MutableLiveData<Map<Int, String>>()

    var onGetDiagnoseSuccess = MutableLiveData<List<ResponseDiagnose>>()
    var onGetDiagnoseFailed = MutableLiveData<Map<Int, String>>()

    var onGetCategoryDiagnoseSuccess = MutableLiveData<List<ResponseCategoryDiagnose>>()
    var onGetCategoryDiagnoseFailed = MutableLiveData<Map<Int, String>>()

    var onGetPaymentAddOnSuccess = MutableLiveData<String>()
    var onGetPaymentAddOnFailed = MutableLiveData<Map<Int, String>>()

    var onGetKvisionResponseSuccess = MutableLiveData<String>()
    var onGetKvisionResponseFailed = MutableLiveData<Map<Int, String>>()

    var onGetPaymentAddOnPlaySuccess = MutableLiveData<BaseResponse<ResponseAddOnPlay, NoMeta>>()
    var onGetPaymentAddOnPlayFailed = MutableLiveData<Map<Int, String>>()

    var onGetConfirmationPaymentAddOnPlaySuccess = MutableLiveData<BaseResponse<ConfirmationPaymentAddonPlayResponse, NoMeta>>()
    var onGetConfirmationPaymentAddOnPlayFailed = MutableLiveData<Map<Int, String>>()

    var onGetApiWhatsappSuccess = MutableLiveData<BaseResponse<ResponseApiWhatsapp, NoMeta>>()
    var onGetApiWhatsappFailed = MutableLiveData<Map<Int, String>>()

    /**
     * Shared by getListFaqNewVersion and getListQnaNewVersion, so category lists and Q&A lists
     * arrive on the same LiveData.
     */
    var onGetFaqListNewVersionSuccess = MutableLiveData<List<ResponseFaqListNewVersion>>()
    var onGetFaqListNewVersionFailed = MutableLiveData<Map<Int, String>>()

    fun checkConnectStatus(token: String, uuid: String) {

        // A non-null responseCode means no usable body, and the failure is reported with an empty
        // message. With a null code, the body decides: success with data means connected, success
        // without data means not connected, and anything else means failed. If both arguments are
        // null, nothing is emitted.
        payTvRepository.getPayTvStatus(token, uuid) { isSuccess, responseCode ->

            if (responseCode == null) {

                isSuccess?.let {
                    if (it.success) {
                        if (it.data != null) {
                            onPayTvConnected.value = it.data
                        } else {
                            // For example, a body with success true, data null, code 200 and
                            // message "x" emits {200: "x"}. A null message becomes the text "null"
                            // through toString.
                            onPayTvNotConnected.value = mapOf(it.code to it.message.toString())
                        }
                    } else {
                        onGetPayTvStatusFailed.value = mapOf(it.code to it.message.toString())
                    }
                }
            } else {
                onGetPayTvStatusFailed.value = mapOf(responseCode to "")
            }
        }
    }

    fun getSelfCareData(token: String) {

        // isSuccessState is used here without a null check, unlike the other self-care callbacks.
        selfCareRepository.getSelfCareDataNew(token) { isSuccess, responseCode, isSuccessState, message ->

            if (isSuccessState) {
                isSuccess?.let { onGetSelfCareSuccess.value = it } ?: kotlin.run {
                    // A successful state without a body is reported with the fixed code 400, not
                    // the repository's code.
                    onGetSelfCareFailed.value = mapOf(400 to "null data")
                }
            } else {
                // On a failed state, both responseCode and message must be non-null, or the !!
                // operators throw NullPointerException.
                onGetSelfCareFailed.value = mapOf(responseCode!! to message!!)
            }
        }
    }

    fun getReferralCode(token: String, uuid: String) {

        // responseCode is never read here; only the body decides the outcome.
        payTvRepository.getPayTvStatus(token, uuid) { isSuccess, responseCode ->

            isSuccess?.let {

                if (it.success) {

                    if (it.data != null) {
                        onGetReferralCodeSuccess.value = it.data
                    } else {
                        onGetReferralCodeFailed.value = mapOf(it.code to it.message.toString())
                    }
                } else {
                    onGetReferralCodeFailed.value = mapOf(it.code to it.message.toString())
                }
            } ?: kotlin.run {
                // Any missing body is reported with the fixed code 502 and an empty message,
                // whatever the transport result was.
                onGetReferralCodeFailed.value = mapOf(502 to "")
            }
        }
    }

    fun getBillingHistorySelfCare(token: String) {

        // This is the common pattern for the methods below. isSuccessState must be non-null. A
        // successful state with a body emits the body. A successful state without a body emits
        // errorCode with "null data". A failed state emits errorCode with the repository message.
        selfCareRepository.getBillingHistorySelfCare(token) { isSuccess, errorCode, isSuccessState, message ->

            if (isSuccessState!!) {
                isSuccess?.let { onGetBillingHistorySuccess.value = it } ?: kotlin.run {
                    onGetBillingHistoryFailed.value = mapOf(errorCode!! to "null data")
                }
            } else {
                onGetBillingHistoryFailed.value = mapOf(errorCode!! to message!!)
            }
        }
    }

    fun getAddOnsSelfCare(token: String) {

        selfCareRepository.getAddOnsDataSelfCare(token) { isSuccess, errorCode, isSuccessState, message ->

            if (isSuccessState!!) {
                // Only the data list is forwarded, not the surrounding response.
                isSuccess?.let { onGetAddOnsSuccess.value = it.data } ?: kotlin.run {
                    onGetAddOnsFailed.value = mapOf(errorCode!! to "null data")
                }
            } else {
                onGetAddOnsFailed.value = mapOf(errorCode!! to message!!)
            }
        }
    }

    fun getDataCategoryFaq(token: String) {

        selfCareRepository.getCategoryFaq(token) { isSuccess, errorCode, isSuccessState, message ->

            if (isSuccessState!!) {
                isSuccess?.let { onGetCategoryFaqSuccess.value = it.data } ?: kotlin.run {
                    onGetCategoryFaqFailed.value = mapOf(errorCode!! to "null data")
                }
            } else {
                onGetCategoryFaqFailed.value = mapOf(errorCode!! to message!!)
            }
        }
    }

    fun getDataCategoryFaqNew(token: String) {
        // The request runs inside viewModelScope on Dispatchers.IO, so it is cancelled when the
        // view model is cleared. The closure gets this view model and the token.
        viewModelScope.launch {
            withContext(Dispatchers.IO, SelfCareViewModelGetDataCategoryFaqNewClosure1x1(this@SelfCareViewModel, token))
        }
    }

    fun getListFaqNewVersion(token: String) {

        selfCareRepository.getCategoryListFaqNewVersion(token) { isSuccess, errorCode, isSuccessState, message ->

            if (isSuccessState!!) {
                isSuccess?.let { onGetFaqListNewVersionSuccess.value = it.data } ?: kotlin.run {
                    onGetFaqListNewVersionFailed.value = mapOf(errorCode!! to "null data")
                }
            } else {
                onGetFaqListNewVersionFailed.value = mapOf(errorCode!! to message!!)
            }
        }
    }

    fun getListQnaNewVersion(token: String, categoryId: String) {

        // Writes the same LiveData pair as getListFaqNewVersion. If both are in flight, the later
        // reply replaces the earlier one.
        selfCareRepository.getQnAFaqListNewVersion(token, categoryId) { isSuccess, errorCode, isSuccessState, message ->

            if (isSuccessState!!) {
                isSuccess?.let { onGetFaqListNewVersionSuccess.value = it.data } ?: kotlin.run {
                    onGetFaqListNewVersionFailed.value = mapOf(errorCode!! to "null data")
                }
            } else {
                onGetFaqListNewVersionFailed.value = mapOf(errorCode!! to message!!)
            }
        }
    }

    /**
     * On success, it first updates onGetFaqListSuccess and then calls listener with the same list,
     * which must be non-null because of the !! operator. The listener is never called on either
     * failure path.
     */
    private fun getListDataFaq(token: String, categoryId: String, listener: (List<ResponseFaqList>) -> Unit) {

        selfCareRepository.getFaqList(token, categoryId) { isSuccess, errorCode, isSuccessState, message ->

            if (isSuccessState!!) {
                isSuccess?.let {
                    onGetFaqListSuccess.value = it.data

                    listener(it.data!!)
                } ?: kotlin.run {
                    onGetFaqListFailed.value = mapOf(errorCode!! to "null data")
                }
            } else {
                onGetFaqListFailed.value = mapOf(errorCode!! to message!!)
            }
        }
    }

    fun getCategoryDiagnoseNew(token: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO, SelfCareViewModelGetCategoryDiagnoseNewClosure1x1(this@SelfCareViewModel, token))
        }
    }

    fun getDiagnoseNewVersion(token: String, provider: String) {
        // The provider is passed along with the token to the closure, which runs on the IO
        // dispatcher like the other launched requests.
        viewModelScope.launch {
            withContext(Dispatchers.IO, SelfCareViewModelGetDiagnoseNewVersionClosure1x1(this@SelfCareViewModel, token, provider))
        }
    }

    fun getSubCategoryFaq(token: String, parentId: String) {

        // This callback has no state flag: a non-null result counts as success, and a null result
        // counts as failure.
        selfCareRepository.getSubCategoriesNew(token, parentId) { result, message ->

            result?.let {
                // postValue queues the update for the main thread, so, unlike the value setter
                // used elsewhere, this line does not need the callback to run on the main thread.
                onGetListCategorySuccess.postValue(it)
            } ?: kotlin.run {
                // Failures always use code 500. A null message becomes the text "null" through
                // toString.
                onGetSubCategoryFaqFailed.value = mapOf(500 to message.toString())
            }
        }
    }

    fun getDiagnoseDataNew(token: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO, SelfCareViewModelGetDiagnoseDataNewClosure1x1(this@SelfCareViewModel, token))
        }
    }

    fun getListDiagnosePlatform(token: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO, SelfCareViewModelGetListDiagnosePlatformClosure1x1(this@SelfCareViewModel, token))
        }
    }

    fun getPaymentAddOnData(token: String) {

        // There are three failure paths here. A body with success false emits errorCode with "null
        // data". A missing body emits errorCode with the repository message. A failed state does
        // the same. Only a body with success true emits its data string.
        selfCareRepository.getPaymentAddOn(token) { isSuccess, errorCode, isSuccessState, message ->

            if (isSuccessState!!) {
                isSuccess?.let {
                    if (it.success) {
                        onGetPaymentAddOnSuccess.value = it.data
                    } else {
                        onGetPaymentAddOnFailed.value = mapOf(errorCode!! to "null data")
                    }
                } ?: kotlin.run {
                    onGetPaymentAddOnFailed.value = mapOf(errorCode!! to message!!)
                }
            } else {
                onGetPaymentAddOnFailed.value = mapOf(errorCode!! to message!!)
            }
        }
    }


    fun getPaymentKvision(token: String) {

        // Same structure as getPaymentAddOnData, but reports through the Kvision pair. For
        // example, a body with success false and errorCode 409 emits {409: "null data"}.
        selfCareRepository.getPaymentKvision(token) { isSuccess, errorCode, isSuccessState, message ->

            if (isSuccessState!!) {
                isSuccess?.let {

                    if (it.success) {
                        onGetKvisionResponseSuccess.value = it.data
                    } else {
                        onGetKvisionResponseFailed.value = mapOf(errorCode!! to "null data")
                    }
                } ?: kotlin.run {

                    onGetKvisionResponseFailed.value = mapOf(errorCode!! to message!!)
                }
            } else {
                onGetKvisionResponseFailed.value = mapOf(errorCode!! to message!!)
            }
        }
    }

    fun getPaymentDataAddOnPlay(token: String, idAddOn: Int) {

        // idAddOn is passed straight to the repository. The whole BaseResponse is forwarded on
        // success, so observers read the add-on payment details from it.
        selfCareRepository.getPaymentAddOnPlay(token, idAddOn) { isSuccess, errorCode, isSuccessState, message ->

            if (isSuccessState!!) {
                isSuccess?.let { onGetPaymentAddOnPlaySuccess.value = it } ?: kotlin.run {
                    onGetPaymentAddOnPlayFailed.value = mapOf(errorCode!! to "null data")
                }
            } else {
                onGetPaymentAddOnPlayFailed.value = mapOf(errorCode!! to message!!)
            }
        }
    }

    fun getConfirmationPaymentAddOnPlay(token: String, trxId: String, process: String) {

        // trxId and process are passed through unchanged. A successful state without a body is
        // reported as errorCode with "null data".
        selfCareRepository.getConfirmationPaymentAddOnPlay(token, trxId, process) { isSuccess, errorCode, isSuccessState, message ->

            if (isSuccessState!!) {
                isSuccess?.let { onGetConfirmationPaymentAddOnPlaySuccess.value = it } ?: kotlin.run {
                    onGetConfirmationPaymentAddOnPlayFailed.value = mapOf(errorCode!! to "null data")
                }
            } else {
                onGetConfirmationPaymentAddOnPlayFailed.value = mapOf(errorCode!! to message!!)
            }
        }
    }

    fun getApiWhatsapp(token: String, provider: String) {

        // Forwards the whole WhatsApp API response for the given provider. It follows the same
        // state, body and failure rules as getBillingHistorySelfCare.
        selfCareRepository.getApiWhatsapp(token, provider) { isSuccess, errorCode, isSuccessState, message ->

            if (isSuccessState!!) {
                isSuccess?.let { onGetApiWhatsappSuccess.value = it } ?: kotlin.run {
                    onGetApiWhatsappFailed.value = mapOf(errorCode!! to "null data")
                }
            } else {
                onGetApiWhatsappFailed.value = mapOf(errorCode!! to message!!)
            }
        }
    }


}
