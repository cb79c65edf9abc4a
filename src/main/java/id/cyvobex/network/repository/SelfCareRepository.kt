/*
 * Wraps two API services, built from the constructor's language and device id with one base URL
 * each, and exposes self-care calls for home data, billing history, add-ons, FAQ, diagnose,
 * payments and WhatsApp. Most methods take a four-argument listener (body, code, success flag,
 * message) and enqueue the call. The callbacks written here pass a 2xx body through, report codes
 * 500 to 600 without a body, parse any other error body as ErrorResponse, and report a transport
 * failure as 507. The other enqueued calls hand the listener to closure classes. Suspend methods
 * return the service result directly, and one method builds an RxJava chain.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.request.AddOnRequest
import id.cyvobex.network.api.request.PaymentAddOnPlayRequest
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
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.paytv.FaqCategory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Both constructor values go only into creating the two services, so one instance is tied to one
 * language and device id.
 */
class SelfCareRepository(lang: String, deviceId: String) {

    /**
     * Service for the first base URL, used by the home, billing, add-on, old FAQ, diagnose next
     * gen and payment methods; internal lets code in the same module reach it.
     */
    internal val nextGenApiService: NextGenApiService = NextGenApiServiceGenerator.createService(
        "https://paytv.service.example/",
        lang,
        deviceId
    )

    /**
     * Service for the second base URL, used by the new-version FAQ and diagnose methods and by the
     * WhatsApp lookup.
     */
    private val faqAndDiagnoseApiService: NextGenApiService =
        NextGenApiServiceGenerator.createService("https://selfcare-api.service.example/", lang, deviceId)

    fun getSelfCareDataNew(
        token: String,
        listener: (response: BaseResponse<ResponseSelfCareHome, NoMeta>?, responseCode: Int?, isSuccess: Boolean, message: String?) -> Unit
    ) {
        // The safe call means that if getSelfCareHome returns null, nothing is enqueued and the
        // listener is never invoked.
        nextGenApiService.getSelfCareHome(token)?.enqueue(SelfCareRepositoryGetSelfCareDataNewClosure(listener))
    }

    fun getBillingHistorySelfCare(token: String, listener: (response: BaseResponse<ResponseBillingHistorySelfCare, NoMeta>?, responseCode: Int?, isSuccess: Boolean, message: String?) -> Unit ) {
        // Same safe call as above, so a null call object leaves the listener silent.
        nextGenApiService.getBillingHistorySelfCare(token)?.enqueue(object :
            Callback<BaseResponse<ResponseBillingHistorySelfCare, NoMeta>> {
            override fun onResponse(call: Call<BaseResponse<ResponseBillingHistorySelfCare, NoMeta>>, response: Response<BaseResponse<ResponseBillingHistorySelfCare, NoMeta>>) {
                // isSuccessful covers 2xx codes; the body is forwarded as is, so it can still be
                // null, and the message is an empty string.
                if (response.isSuccessful) {
                    listener.invoke(response.body(), response.code(), true,"")
                } else {
                    // The range is inclusive, so a 503 gives listener(null, 503, false, "")
                    // without reading the error body.
                    if (response.code() in 500..600) {
                        listener.invoke(null, response.code(), false, "")
                    } else {
                        val gson = Gson()
                        val type = object : TypeToken<ErrorResponse>() {}.type
                        // On a JsonParseException the HTTP code is reported with an empty message,
                        // and the early return keeps the listener from being invoked a second time
                        // at the next line.
                        val errorResponse: ErrorResponse? = try { gson.fromJson<ErrorResponse>(response.errorBody()!!.charStream(), type) } catch (e: JsonParseException) { listener.invoke(null, response.code(), false, ""); return }

                        // The code here comes from the parsed error body, not from the HTTP
                        // status, so a 404 whose body carries its own code reports that code; if
                        // parsing yields null, both code and message are null.
                        listener.invoke(null, errorResponse?.code, false, errorResponse?.message)
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse<ResponseBillingHistorySelfCare, NoMeta>>, t: Throwable) {
                // No HTTP response exists in this path, so the fixed code 507 stands in with the
                // throwable's message.
                listener.invoke(null, 507, false, t.message)
            }
        })
    }

    fun getAddOnsDataSelfCare(
        token: String,
        listener: (response: BaseResponse<List<DataResponseAddOnsSelfCare>,NoMeta>?, responseCode: Int?, isSuccess: Boolean, message: String?) -> Unit
    ) {
        // Unlike the two methods above, this call is enqueued without a null check; the callback
        // repeats the billing history mapping.
        nextGenApiService.getAddOnsSelfCare(token).enqueue(object :
            Callback<BaseResponse<List<DataResponseAddOnsSelfCare>,NoMeta>> {
            override fun onResponse(
                call: Call<BaseResponse<List<DataResponseAddOnsSelfCare>,NoMeta>>,
                response: Response<BaseResponse<List<DataResponseAddOnsSelfCare>,NoMeta>>
            ) {

                if (response.isSuccessful) {
                    listener.invoke(response.body(), response.code(), true,"")
                } else {
                    if (response.code() in 500..600) {
                        listener.invoke(null, response.code(), false, "")
                    } else {
                        val gson = Gson()
                        val type = object : TypeToken<ErrorResponse>() {}.type
                        val errorResponse: ErrorResponse? = try { gson.fromJson<ErrorResponse>(response.errorBody()!!.charStream(), type) } catch (e: JsonParseException) { listener.invoke(null, response.code(), false, ""); return }

                        listener.invoke(null, errorResponse?.code, false, errorResponse?.message)
                    }
                }
            }

            override fun onFailure(
                call: Call<BaseResponse<List<DataResponseAddOnsSelfCare>,NoMeta>>,
                t: Throwable
            ) {
                listener.invoke(null, 507, false, t.message)
            }
        })
    }

    // New Faq
    suspend fun getCategoryFaqNew(token: String): BaseResponse<List<ResponseCategoryFaq>,NoMeta>  {
        // No mapping to the listener form here; any exception thrown by the service call reaches
        // the caller.
        return nextGenApiService.getCategoryFaqNew(token)
    }

    fun getCategoryListFaqNewVersion(
        token: String,
        listener: (response: BaseResponse<List<ResponseFaqListNewVersion>,NoMeta>?, responseCode: Int?, isSuccess: Boolean, message: String?) -> Unit
    ) {
        // New-version FAQ categories come from the second service.
        faqAndDiagnoseApiService.getNewVersionFaqList(token).enqueue(SelfCareRepositoryGetCategoryListFaqNewVersionClosure(listener))
    }

    fun getQnAFaqListNewVersion(
        token: String,
        categoryId: String,
        listener: (response: BaseResponse<List<ResponseFaqListNewVersion>,NoMeta>?, responseCode: Int?, isSuccess: Boolean, message: String?) -> Unit
    ) {
        // The categoryId is forwarded to select which category's questions and answers are loaded.
        faqAndDiagnoseApiService.getNewVersionListQna(token, categoryId).enqueue(SelfCareRepositoryGetQnAFaqListNewVersionClosure(listener))
    }

    // Old Faq
    fun getCategoryFaq(
        token: String,
        listener: (response: BaseResponse<List<ResponseCategoryFaq>,NoMeta>?, responseCode: Int?, isSuccess: Boolean, message: String?) -> Unit

    ) {
        // Old FAQ calls stay on the first service.
        nextGenApiService.getCategoryFaq(token).enqueue(SelfCareRepositoryGetCategoryFaqClosure(listener))
    }

    fun getFaqList(
        token: String,
        categoryId: String,
        listener: (response: BaseResponse<List<ResponseFaqList>,NoMeta>?, responseCode: Int?, isSuccess: Boolean, message: String?) -> Unit
    ) {
        nextGenApiService.getFaqList(
            token,
            categoryId
        ).enqueue(SelfCareRepositoryGetFaqListClosure(listener))
    }

    fun getSubCategoryFaqList(
        token: String,
        parentId: String,
            listener: (response: BaseResponse<List<ResponseCategoryFaq>,NoMeta>?, responseCode: Int?, isSuccess: Boolean, message: String?) -> Unit
    ) {
        // The parentId selects whose subcategories are listed.
        nextGenApiService.getSubCategoryFaq(token, parentId)
            .enqueue(SelfCareRepositoryGetSubCategoryFaqListClosure(listener))
    }

    fun getSubCategoriesNew(token: String, parentId: String, listener: (subCategories: List<FaqCategory>?, message: String?) -> Unit) {
        // For each item in the parent response's data, the closure built with this repository and
        // the token yields an observable; all results are gathered by toList into one list,
        // fetched on the io scheduler and delivered on the main thread. An empty data list gives
        // an empty list, a null data list throws inside flatMap and ends the stream with an error,
        // and flatMap may emit results in a different order than the items came.
        nextGenApiService.getSubCategoryFaqNew(token, parentId).flatMap {
            Observable.fromIterable(it.data!!.toMutableList())
                .flatMap(SelfCareRepositoryGetSubCategoriesNewClosure1x1(this, token))
        }?.toList()?.toObservable()?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread())?.subscribe(SelfCareRepositoryGetSubCategoriesNewClosure2(listener))
    }

    // Diagnose Next Gen
    suspend fun getListDiagnoseDataNew(token: String): BaseResponse<List<ResponseDiagnose>,NoMeta> {
        // Thin pass-through to the first service; errors propagate to the caller.
        return nextGenApiService.getDiagnoseDataNew(
            token
        )
    }

    suspend fun getCategoryDataDiagnoseNew(token: String): BaseResponse<List<ResponseCategoryDiagnose>,NoMeta> {
        return nextGenApiService.getCateogoryDiagnoseNew(
            token
        )
    }

    // New Diagnose
    suspend fun getCategoryDataNewVersion(token: String, provider: String): BaseResponse<List<ResponseCategoryDiagnose>,NoMeta> {
        // The provider value is forwarded to the second service along with the token.
        return faqAndDiagnoseApiService.getDiagnoseNewVersion(token, provider)
    }

    /**
     * List Of Diagnose Platform for new version
     */
    suspend fun getListDiagnosePlatform(token: String): BaseResponse<List<ResponseDiagnose>,NoMeta> {
        // Served by the second service, unlike getListDiagnoseDataNew, which uses the first.
        return faqAndDiagnoseApiService.getListDiagnosePlatform(token)
    }

    fun getPaymentAddOn(
        token: String,
        listener: (response: BaseResponse<String,NoMeta>?, responseCode: Int?, isSuccess: Boolean, message: String?) -> Unit
    ) {
        // The response body type is a plain String.
        nextGenApiService.getPaymentAddOn(token).enqueue(SelfCareRepositoryGetPaymentAddOnClosure(listener))
    }

    fun getPaymentKvision(
        token: String,
        listener: (response: BaseResponse<String,NoMeta>?, responseCode: Int?, isSuccess: Boolean, message: String?) -> Unit
    ) {
        // Same response shape as getPaymentAddOn, but sent to a separate endpoint of the first
        // service.
        nextGenApiService.getKvisionPayment(token).enqueue(SelfCareRepositoryGetPaymentKvisionClosure(listener))
    }

    fun getPaymentAddOnPlay(
        token: String,
        idAddOn: Int,
        listener: (response: BaseResponse<ResponseAddOnPlay,NoMeta>?, responseCode: Int?, isSuccess: Boolean, message: String?) -> Unit
    ) {
        // The add-on id is wrapped in an AddOnRequest and sent with the token.
        val request = AddOnRequest(idAddOn)
        nextGenApiService.getDataPaymentAddOnPlay(token, request)
            .enqueue(SelfCareRepositoryGetPaymentAddOnPlayClosure(listener))
    }

    fun getConfirmationPaymentAddOnPlay(
        token: String,
        trxId: String,
        process: String,
        listener: (response: BaseResponse<ConfirmationPaymentAddonPlayResponse,NoMeta>?, responseCode: Int?, isSuccess: Boolean, message: String?) -> Unit
    ) {
        // The transaction id and process value are packed into one request object in that order.
        val request = PaymentAddOnPlayRequest(trxId, process)
        nextGenApiService.getPaymentAddOnPlayConfirmation(
            token,
            request
        ).enqueue(SelfCareRepositoryGetConfirmationPaymentAddOnPlayClosure(listener))
    }

    fun getApiWhatsapp(token: String, provider: String, listener: (response: BaseResponse<ResponseApiWhatsapp,NoMeta>?, responseCode: Int?, isSuccess: Boolean, message: String?) -> Unit) {
        // Uses the second service with the provider value and maps results the same way as the
        // billing history callback.
        faqAndDiagnoseApiService.getApiWhatsapp(token, provider).enqueue(object : Callback<BaseResponse<ResponseApiWhatsapp,NoMeta>> {
            override fun onResponse(
                call: Call<BaseResponse<ResponseApiWhatsapp,NoMeta>>,
                response: Response<BaseResponse<ResponseApiWhatsapp,NoMeta>>
            ) {
                if (response.isSuccessful) {
                    listener.invoke(response.body(), response.code(), true,"")
                } else {
                    if (response.code() in 500..600) {
                        listener.invoke(null, response.code(), false, "")
                    } else {
                        val gson = Gson()
                        val type = object : TypeToken<ErrorResponse>() {}.type
                        // Parse failure reports the HTTP code with an empty message and returns at
                        // once.
                        val errorResponse: ErrorResponse? = try { gson.fromJson<ErrorResponse>(response.errorBody()!!.charStream(), type) } catch (e: JsonParseException) { listener.invoke(null, response.code(), false, ""); return }

                        listener.invoke(null, errorResponse?.code, false, errorResponse?.message)
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse<ResponseApiWhatsapp,NoMeta>>, t: Throwable) {
                // Transport failures again report the fixed code 507.
                listener.invoke(null, 507, false, t.message)
            }
        })
    }
}
