/*
 * Backs a profile screen. It loads the user profile, submits profile edits, fetches loyalty
 * points, fetches insurance profile and certificate data, and redeems promo codes. Each operation
 * reports its outcome into its own pair of success and failure LiveData for the screen to observe.
 * Results arrive in three ways: a coroutine on the IO dispatcher that uses postValue, Retrofit
 * enqueue callbacks that set value directly, and repository callbacks. Only the promo-code call is
 * kept so it can be cancelled later.
 */
package com.talletia.iptvclient.android.idmnc.ui.profile.editprofile

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.talletia.iptvclient.android.idmnc.base.BaseViewModel
import com.talletia.iptvclient.android.idmnc.helpers.text.TextUtils
import id.cyvobex.network.api.request.EditProfileRequest
import id.cyvobex.network.api.response.Status
import id.cyvobex.network.api.response.WrapperResponseAddPromo
import id.cyvobex.network.api.response.WrapperResponseEditProfile
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.models.legacy.UserProfile
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.insurance.ProfileInsurance
import id.cyvobex.network.repository.LoyaltyRepository
import id.cyvobex.network.repository.ProfileInsuranceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * The context goes to BaseViewModel, and lang and deviceId are used only to build the voucher
 * service in init.
 */
class ProfileViewModel(
    private val repository : LoyaltyRepository,
    private val insuranceRepository: ProfileInsuranceRepository,
    context: Context,
    lang:String,
    deviceId:String
) : BaseViewModel(context) {

    /**
     * These private mutable holders are exposed read-only through the getters below, and most of
     * them are written with postValue so background threads can fill them.
     */
    private val _getProfileSuccess = MutableLiveData<UserProfile>()
    private val _getProfileFailed = MutableLiveData<Status>()
    private val _getProfileInsuranceSuccess = MutableLiveData<BaseResponse<ProfileInsurance, NoMeta>>()
    /**
     * This failure value can be null, because it is taken from response?.code.
     */
    private val _getProfileInsuranceFailed = MutableLiveData<Int>()
    private val _getCertificateInsuranceSuccess = MutableLiveData<String>()
    private val _getCertificateInsuranceFailed = MutableLiveData<Int>()


    /**
     * This is a separate service pointed at the voucher host, and only getRedeemPromoCode uses it.
     */
    private val nextGenVoucher: NextGenApiService
    /**
     * Each redeem overwrites this reference, so only the most recent promo call can be cancelled.
     */
    private var callAddPromo : Call<WrapperResponseAddPromo>? = null
    /**
     * These publicly mutable holders are assigned with value, so they must be written on the main
     * thread.
     */
    var editSuccess  = MutableLiveData<String>()
    var editFailed = MutableLiveData<Status>()

    val getProfileSuccess: LiveData<UserProfile>
        get() = _getProfileSuccess
    val getProfileFailed: LiveData<Status>
        get() = _getProfileFailed

    val getProfileInsuranceSuccess: LiveData<BaseResponse<ProfileInsurance, NoMeta>>
        get() = _getProfileInsuranceSuccess
    val getProfileInsuranceFailed: LiveData<Int>
        get() = _getProfileInsuranceFailed

    val getCertificateInsuranceSuccess: LiveData<String>
        get() = _getCertificateInsuranceSuccess
    val getCertificateInsuranceFailed: LiveData<Int>
        get() = _getCertificateInsuranceFailed

    var getPointSuccess : MutableLiveData<Int> = MutableLiveData<Int>()
    var getPointFailed : MutableLiveData<Status> = MutableLiveData<Status>()

    var onAddPromoSuccess : MutableLiveData<String> = MutableLiveData()
    /**
     * A failure is delivered as a single-entry map from status code to message.
     */
    var onAddPromoFailed : MutableLiveData<Map<Int,String>> = MutableLiveData<Map<Int,String>>()

    init {
        // The base URL, language and device id are fixed when the service is created and cannot
        // change for the life of this ViewModel.
        nextGenVoucher = NextGenApiServiceGenerator.createService(
            "https://voucher-node-api.tvapp.example/",lang,deviceId)
    }

    fun getUserProfile(token: String) {
        viewModelScope.launch {
            // The blocking call runs on IO, which is why results go out through postValue and not
            // value.
            withContext(Dispatchers.IO) {
                try {
                    // If the call returns null, neither LiveData receives anything and the
                    // observer gets no outcome.
                    apiService.getUserProfile(token)?.apply {
                        if (this.status.isSuccessful) {
                            _getProfileSuccess.postValue(this.userProfile)
                        } else {
                            _getProfileFailed.postValue(this.status)
                        }
                    }
                } catch (th: Throwable) {
                    // Any thrown error becomes a synthetic status with code 500 that carries the
                    // exception message.
                    val status = Status()
                    status.code= 500
                    status.messageClient = th.message
                    _getProfileFailed.postValue(status)
                }
            }
        }
    }

    fun submitEditProfile(name: String, phoneNumber: String, token: String) {
        val request = EditProfileRequest()
        // Only the name is normalised; the phone number is sent as given.
        request.name = TextUtils.filterDoubleBlankSpace(name)
        request.phone_number = phoneNumber
        val body = Gson().toJson(request).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        apiService.editProfile(token, body)?.enqueue(object: BaseCallback<WrapperResponseEditProfile>() {
            override fun onResponse(call: Call<WrapperResponseEditProfile>, response: Response<WrapperResponseEditProfile>) {
                super.onResponse(call, response)
                if(response.isSuccessful){
                    // The body is assumed non-null whenever the HTTP response is successful.
                    if (response.body()!!.status.isSuccessful) {
                        editSuccess.value = response.body()!!.status.messageClient
                    }else{
                        editFailed.value = response.body()!!.status
                    }
                } else {
                    // An HTTP error is reported with the real HTTP code and an empty message.
                    val sts = Status()
                    sts.setCode(response.code())
                    sts.setMessageClient("")
                    editFailed.value = sts
                }
            }
            override fun onFailure(call: Call<WrapperResponseEditProfile>, t: Throwable) {
                super.onFailure(call, t)
                // A transport failure is reported as 500 with a null message, unlike the empty
                // message used for HTTP errors.
                val sts = Status()
                sts.setCode(500)
                sts.setMessageClient(null)
                editFailed.value = sts
            }
        })
    }

    fun getUserPoints(token: String){
        // A null response from the repository is reported as a synthetic 500 with an empty
        // message.
        repository.getPoints( token) { response ->
            if (response != null){
                if (response.success){
                    // This can post null when the response has no data.
                    getPointSuccess.value = response.data?.points
                } else {
                    val status = Status()
                    status.messageClient = response.message
                    status.setCode(response.code)
                    getPointFailed.value = status
                }
            }
            else {
                val status = Status()
                status.messageClient = ""
                status.setCode(500)
                getPointFailed.value = status
            }
        }
    }

    fun getProfileInsurance(userId : String){
        // statusCode is not used here, so the failure value is null whenever there is no response
        // body.
        insuranceRepository.profileInsurance(userId){response, statusCode, isSuccess ->
            if (isSuccess == true){
                _getProfileInsuranceSuccess.postValue(response)
            }else{
                _getProfileInsuranceFailed.postValue(response?.code)
            }
        }
    }

    fun getCertificateInsurance(userId : String){
        // There are three failure paths. A false success flag reports response.code. A successful
        // call with a null response reports statusCode. An unsuccessful call reports
        // response?.code.
        insuranceRepository.certificateInsurance(userId){response, statusCode, isSuccess ->
            if (isSuccess == true){
                if (response != null){
                    if (response.success){
                        // The success value can be null if the data or its certificate is absent.
                        _getCertificateInsuranceSuccess.postValue(response.data?.eCertificate)
                    }else{
                        _getCertificateInsuranceFailed.postValue(response.code)
                    }
                }else{
                    _getCertificateInsuranceFailed.postValue(statusCode)
                }
            }else{
                _getCertificateInsuranceFailed.postValue(response?.code)
            }
        }
    }

    fun getRedeemPromoCode(promoCode: String, token:String){
        // The body has the form {"promo_code": promoCode}. A JSONException is only printed, and
        // the request is still sent.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("promo_code", promoCode)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // Keeping the call in the field is what lets cancelAllRequest cancel it.
        callAddPromo = nextGenVoucher.addPromo(token, body)
        callAddPromo!!.enqueue(object : BaseCallback<WrapperResponseAddPromo>(){
            override fun onResponse(
                call: Call<WrapperResponseAddPromo>,
                response: Response<WrapperResponseAddPromo>
            ) {
                super.onResponse(call, response)
                if(response.isSuccessful){
                    if (response.body()!!.status.isSuccessful){
                        onAddPromoSuccess.value = response.body()!!.status.messageClient
                    } else {
                        // For a server-side rejection on a 2xx response, the body's own status
                        // code and client message are reported.
                        onAddPromoFailed.value = mapOf(response.body()!!.status.code to response.body()!!.status.messageClient)
                    }
                }else{
                    try {
                        // For example, a 400 response whose error body is
                        // {"message_server":"expired"} yields mapOf(400 to "expired").
                        val jsonErrorAsString = response.errorBody()!!.string()
                        val jsonObject = JSONObject(jsonErrorAsString)
                        onAddPromoFailed.value = mapOf(response.code() to jsonObject.getString("message_server"))
                    }catch (e:Exception){
                        // unreadable error body: the HTTP code is reported with an empty message
                        onAddPromoFailed.value = mapOf(response.code() to "")
                    }
                }
            }
            override fun onFailure(call: Call<WrapperResponseAddPromo>, t: Throwable) {
                super.onFailure(call, t)
                // A transport failure uses the same code 500 as a real server 500, so observers
                // can tell the two apart only by the "Failed Server" text.
                onAddPromoFailed.value = mapOf(500 to "Failed Server")
            }
        })
    }

    /**
     * Only the promo request is cancelled. The other requests keep running and may still publish
     * results.
     */
    fun cancelAllRequest(){
        callAddPromo?.cancel()
    }
}
