/*
 * Turns payment repository callbacks into LiveData events that a screen can observe. Each public
 * method starts one repository request. When the callback fires, it sets exactly one of that
 * request's success or failure LiveData. Failures are single-entry maps from a status code to a
 * message. The recurring and one-time cluster requests report through the same LiveData pair.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.subscription

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.talletia.iptvclient.android.idmnc.base.BaseViewModel
import id.cyvobex.network.api.response.DataProductDetail
import id.cyvobex.network.api.response.DataProductList
import id.cyvobex.network.api.response.ResponseIndosat
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.productsubscription.ProductDetail
import id.cyvobex.network.models.nextgen.productsubscription.ProductList
import id.cyvobex.network.repository.PaymentRepository
import id.cyvobex.network.utils.orZero

class SubscriptionViewModel(
    private val repository: PaymentRepository, context: Context
) : BaseViewModel(context) {

    val onSuccess = MutableLiveData<DataProductDetail>()
    /**
     * Failure events are maps with one entry: the code is the key and the message is the value, so
     * observers read the single entry instead of looking up a fixed key.
     */
    val onFailed = MutableLiveData<Map<Int, String>>()
    val onProductListSuccess = MutableLiveData<List<DataProductList>>()
    val onProductListFailed = MutableLiveData<Map<Int, String>>()
    val onProductIndosatListSuccess = MutableLiveData<List<ResponseIndosat>>()
    /**
     * Both getPackageClusterRecurring and getPackageClusterOneTime write here and to
     * onGetPackageClusterFailed, so an observer cannot tell which request answered, and a later
     * callback overwrites an earlier one.
     */
    val onGetPackageClusterSuccess = MutableLiveData<List<ProductList>>()
    val onGetPackageClusterFailed = MutableLiveData<Map<Int, String>>()
    val onProductIndosatListFailed = MutableLiveData<Map<Int, String>>()
    val onGetPackageDetailSuccess = MutableLiveData<ProductDetail>()
    val onGetPackageDetailFailed = MutableLiveData<Map<Int, String>>()

    fun getDataProductDetail(token: String, id: String) {
        // This callback receives only the response, so a missing response cannot carry a server
        // code and is reported with a fixed one.
        repository.getProductDetail(token, id) { response: BaseResponse<DataProductDetail, NoMeta>? ->
            response?.let {
                if (it.success) {
                    onSuccess.value = it.data
                } else {
                    // A response marked unsuccessful keeps the server's own code and message; a
                    // null message becomes the text "null" through toString.
                    onFailed.value = mapOf(
                        (it.code to it.message.toString())
                    )
                }
            }
                ?: run {
                    // A null response is reported as code 500 with an empty message.
                    onFailed.value = mapOf((500 to ""))
                }
        }
    }

    fun getDataProductList(token: String) {
        // This callback also passes a code, which is used only when no response body arrived.
        repository.getProductList(token) { response: BaseResponse<List<DataProductList>, NoMeta>?, code: Int? ->
            response?.let {
                if (response.success) {
                    // Unlike the other assignments in this class, postValue is safe from a
                    // background thread and delivers later on the main thread; the plain value
                    // setters require the callback to run on the main thread.
                    onProductListSuccess.postValue(response.data)

                } else {
                    onProductListFailed.value =
                        mapOf(response.code to response.message.toString())

                }
            } ?: run {
                onProductListFailed.value =
                    mapOf(code!! to "")
            }
        }
    }

    fun getDataProductIndosatList(token: String) {
        repository.getProductIndosatBundling(token){
            // The callback reports success separately from the body, and only isSuccess == true
            // counts as success; false or null both take the failure branch.
            response: BaseResponse<List<ResponseIndosat>, NoMeta>?, code: Int?, isSuccess: Boolean?, message: String? ->
            if(isSuccess == true){
                response?.let {
                    onProductIndosatListSuccess.value = it.data
                } ?: run {
                    // A success flag with no body is still treated as failure, and this branch
                    // uses the fixed text "null data" instead of the callback's message.
                    onProductIndosatListFailed.value = mapOf(code.orZero() to "null data")
                }
            }
            else{
                onProductIndosatListFailed.value = mapOf(code.orZero() to message.orEmpty())
            }

        }
    }

    fun getPackageClusterRecurring(token: String) {
        repository.getPackageClusterRecurring(token){
            response: BaseResponse<List<ProductList>, NoMeta>?, code: Int?, isSuccess: Boolean?, message: String? ->
            if(isSuccess == true){
                response?.let {
                    onGetPackageClusterSuccess.value = it.data
                }
                    ?: run {
                        // When success is flagged but the body is missing, the failure carries the
                        // callback's own message, unlike the Indosat case above.
                        onGetPackageClusterFailed.value = mapOf(code.orZero() to message.orEmpty())
                    }
            }
            else{
                onGetPackageClusterFailed.value = mapOf(code.orZero() to message.orEmpty())
            }
        }
    }

    fun getPackageClusterOneTime(token: String) {
        repository.getPackageClusterOneTime(token){
                response: BaseResponse<List<ProductList>, NoMeta>?, code: Int?, isSuccess: Boolean?, message: String? ->
            if(isSuccess == true){
                response?.let {
                    onGetPackageClusterSuccess.value = it.data
                }
                    ?: run {
                        onGetPackageClusterFailed.value = mapOf(code.orZero() to message.orEmpty())
                    }
            }
            else{
                onGetPackageClusterFailed.value = mapOf(code.orZero() to message.orEmpty())
            }
        }
    }

    fun getPackageDetail(token: String,url : String){
        // The url is passed to the repository unchanged, so the caller chooses which package
        // detail is fetched.
        repository.getPackageDetail(token,url){
            response: BaseResponse<ProductDetail, NoMeta>?, code: Int?, isSuccess: Boolean?, message: String? ->
            if(isSuccess == true){
                response?.let {
                    onGetPackageDetailSuccess.value = it.data
                }
                    ?: run {
                        onGetPackageDetailFailed.value = mapOf(code.orZero() to message.orEmpty())
                    }
            }else{
                onGetPackageDetailFailed.value = mapOf(code.orZero() to message.orEmpty())
            }
        }
    }
}
