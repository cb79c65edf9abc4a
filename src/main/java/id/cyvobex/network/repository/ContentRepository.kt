/*
 * Wraps Retrofit requests for channels, channel details, EPG listings, sub-categories, banners,
 * content privilege checks and view counts, and passes each outcome to a caller-supplied lambda
 * instead of returning it. Every method enqueues an asynchronous call whose first argument is the
 * stored authToken, so results arrive later in the callback. The detail-channel methods share one
 * stored call reference, so a newer detail request replaces the one that cancelGetDetailChannel
 * would cancel. For detail requests that fail at the HTTP level, the code and message sent to the
 * listener come from the JSON error body, not from the HTTP status line.
 */
package id.cyvobex.network.repository

import android.util.Log
import id.cyvobex.network.api.response.WrapperResponseApiBanner
import id.cyvobex.network.api.response.WrapperResponseChannel
import id.cyvobex.network.api.response.WrapperResponseCheckContentPrivilege
import id.cyvobex.network.api.response.WrapperResponsePlayer
import id.cyvobex.network.api.response.WrapperResponseSubcategory
import id.cyvobex.network.api.service.legacy.ApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.models.legacy.catchup.EPG
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.LimitedViewingMeta
import id.cyvobex.network.models.nextgen.viewcounts.ViewCounts
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Three NextGenApiService instances are injected: detail calls go through nextGenApiEntitlement
 * and view counts through nextGenViewCounts, while getEpgList uses its own parameter, which
 * shadows the field of the same name.
 */
class ContentRepository constructor(
    val apiService: ApiService,
    val nextGenApiService: NextGenApiService,
    val nextGenApiEntitlement: NextGenApiService,
    val nextGenViewCounts: NextGenApiService,
    val authToken: String
) {

    /**
     * Written by all three detail methods, so it holds only the most recently started detail call.
     */
    private var callDetailChannel: Call<WrapperResponsePlayer>? = null
    /**
     * Replaced on every getEpgList call, so it refers only to the newest EPG request.
     */
    private var callEPG: Call<BaseResponse<List<EPG>, LimitedViewingMeta>>? = null


    fun getCategories() {

    }

    /**
     * How the four listener values are filled, on success or failure, is decided by
     * ContentRepositoryGetViewsCountsClosure, which receives the listener.
     */
    fun getViewsCounts(id: String, listener: (ViewCounts?, Boolean, code: Int?, msg: String?) -> Unit) {
        nextGenViewCounts?.getChannelViews(authToken, id)?.enqueue(ContentRepositoryGetViewsCountsClosure(listener))
    }

    /**
     * On success the listener gets the body, true, and the HTTP code and message. On an HTTP error
     * it gets false plus the code and message parsed from the error JSON, so a 403 carrying
     * {"code":"1001","message":"x"} reports 1001 and "x". onFailure is not overridden here, so
     * this object does not call the listener on a transport failure.
     */
    fun getDetailChannel(
        idContent: String, listener: (WrapperResponsePlayer?, success: Boolean, code: Int, msg: String?) -> Unit
    ) {
        callDetailChannel = nextGenApiEntitlement?.getChannelsById(authToken, idContent)
        callDetailChannel?.enqueue(object : BaseCallback<WrapperResponsePlayer>() {
            override fun onResponse(call: Call<WrapperResponsePlayer>, response: Response<WrapperResponsePlayer>) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    listener.invoke(response.body(), true, response.code(), response.message())
                } else {
                    // As in the overload below, a missing errorBody, non-JSON body or non-numeric
                    // "code" is only logged, and the listener is not called.
                    try {
                        val jsonObject = JSONObject(response.errorBody()!!.string())
                        // getString coerces a numeric JSON value to text, so both "code":401 and
                        // "code":"401" parse to 401.
                        listener.invoke(response.body(), false, Integer.parseInt(jsonObject.getString("code")), jsonObject.getString("message"))
                    } catch (e: Exception) {
                        Log.e("c.repo error", e.message.toString())
                    }
                }

            }
        })
    }

    /**
     * The page size is fixed at 100. A null code tells the caller the request never got an HTTP
     * response, while a non-null code with a null body means the server rejected it.
     */
    fun getChannel(
        type: String?, page: Int, listener: (WrapperResponseChannel?, code: Int?) -> Unit
    ) {
        apiService?.getChannels(authToken, type, page, 100)?.enqueue(object : BaseCallback<WrapperResponseChannel>() {
            override fun onResponse(call: Call<WrapperResponseChannel>, response: Response<WrapperResponseChannel>) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    listener.invoke(response.body(), response.code())
                } else {
                    listener.invoke(null, response.code())
                }
            }

            override fun onFailure(call: Call<WrapperResponseChannel>, t: Throwable) {
                super.onFailure(call, t)
                listener.invoke(null, null)
            }
        })
    }

    /**
     * Sends the same request as the overload above. The only difference is the fifth argument,
     * which carries the parsed error JSON in the limited-viewing case.
     */
    fun getDetailChannel(
        idContent: String, listener: (WrapperResponsePlayer?, success: Boolean, code: Int, msg: String?, jsonObject: JSONObject?) -> Unit) {
        callDetailChannel = nextGenApiEntitlement?.getChannelsById(authToken, idContent)
        callDetailChannel?.enqueue(object : BaseCallback<WrapperResponsePlayer>() {
            override fun onResponse(call: Call<WrapperResponsePlayer>, response: Response<WrapperResponsePlayer>) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    listener.invoke(response.body(), true, response.code(), response.message(), null)
                } else {
                    try {
                        val jsonObject = JSONObject(response.errorBody()!!.string())
                        // the error JSON is passed on only when it carries limited viewing data
                        if (jsonObject.has("limited_viewing")) {
                            // Both branches parse code and message the same way, so a missing
                            // "code" or "message" key throws into the catch, and the listener is
                            // never called.
                            listener.invoke(response.body(), false, Integer.parseInt(jsonObject.getString("code")), jsonObject.getString("message"), jsonObject)
                        } else{
                            listener.invoke(response.body(), false, Integer.parseInt(jsonObject.getString("code")), jsonObject.getString("message"), null)
                        }
                    } catch (e: Exception) {
                        Log.e("c.repo error", e.message.toString())
                    }
                }
            }
        })
    }

    /**
     * Uses the content-id lookup with a fixed third argument "1". It stores its call in the same
     * field as getDetailChannel, so cancelGetDetailChannel also reaches a call started here if it
     * is the newest.
     */
    fun getDetailChannelWithContentId(
        idContent: String, listener: (WrapperResponsePlayer?, success: Boolean, code: Int, msg: String?, jsonObject: JSONObject?) -> Unit) {
        callDetailChannel = nextGenApiEntitlement?.getChannelsByContentId(authToken, idContent, "1")
        callDetailChannel?.enqueue(object : BaseCallback<WrapperResponsePlayer>() {
            override fun onResponse(call: Call<WrapperResponsePlayer>, response: Response<WrapperResponsePlayer>) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    listener.invoke(response.body(), true, response.code(), response.message(), null)
                } else {
                    try {
                        val jsonObject = JSONObject(response.errorBody()!!.string())
                        if (jsonObject.has("limited_viewing")) {
                            listener.invoke(response.body(), false, Integer.parseInt(jsonObject.getString("code")), jsonObject.getString("message"), jsonObject)
                        } else{
                            listener.invoke(response.body(), false, Integer.parseInt(jsonObject.getString("code")), jsonObject.getString("message"), null)
                        }
                    } catch (e: Exception) {
                        Log.e("c.repo error", e.message.toString())
                    }
                }
            }
        })
    }

    /**
     * Does nothing if no detail call has been started. The field is not cleared afterwards, so it
     * keeps pointing at the cancelled call until the next detail request replaces it.
     */
    fun cancelGetDetailChannel() {
        if (null != callDetailChannel) {
            callDetailChannel!!.cancel()
        }
    }

    /**
     * Uses a plain Callback rather than BaseCallback. The last listener flag is true only on a
     * transport failure, which also reports a code of 500. An HTTP 404 arrives as (null, false,
     * 404, false).
     */
    fun getEpgList(
        nextGenApiService: NextGenApiService,
        id: String,
        isLive: Boolean,
        date: String,
        isContentCore: Int,
        listener: (data: BaseResponse<List<EPG>, LimitedViewingMeta>?, success: Boolean, code: Int?, error: Boolean) -> Unit
    ) {
        // The single date is passed as both range arguments, so the request covers one day.
        callEPG = nextGenApiService.getEpgList(authToken, id, isLive, date, date)
        callEPG?.enqueue(object : Callback<BaseResponse<List<EPG>, LimitedViewingMeta>> {
            override fun onFailure(call: Call<BaseResponse<List<EPG>, LimitedViewingMeta>>, t: Throwable) {
                // 500 is fixed here and does not come from any server reply, so callers must use
                // the error flag to tell this case apart from a real HTTP 500.
                listener?.let { it1 -> it1(null, false, 500, true) }
            }

            override fun onResponse(call: Call<BaseResponse<List<EPG>, LimitedViewingMeta>>, response: Response<BaseResponse<List<EPG>, LimitedViewingMeta>>) {
                if (response.isSuccessful) {
                    listener?.let { it1 -> it1(response.body(), true, response.code(), false) }
                } else {
                    listener?.let { it1 -> it1(null, false, response.code(), false) }
                }
            }
        })
    }

    /**
     * Follows the same pattern as getChannel: body with code on success, null with code on an HTTP
     * error, and null with null on a transport failure.
     */
    fun getSubCategories(categoryId: String?, type: String, listener: (data: WrapperResponseSubcategory?, code: Int?) -> Unit) {
        apiService?.getSubCategories(authToken, categoryId, type)?.enqueue(object : BaseCallback<WrapperResponseSubcategory>(){
            override fun onResponse(call: Call<WrapperResponseSubcategory>, response: Response<WrapperResponseSubcategory>) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    listener.invoke(response.body(), response.code())
                } else {
                    listener.invoke(null, response.code())
                }
            }

            override fun onFailure(call: Call<WrapperResponseSubcategory>, t: Throwable) {
                super.onFailure(call, t)
                listener.invoke(null, null)
            }
        })
    }

    fun getChannelBanners(bannerSize: String?, listener: (data: WrapperResponseApiBanner?, code: Int?) -> Unit) {
        // The fixed string "tvhome" is always the third argument, so callers choose only the
        // banner size.
        apiService?.getBanner(authToken, bannerSize, "tvhome")?.enqueue(object : BaseCallback<WrapperResponseApiBanner>(){
            override fun onResponse(call: Call<WrapperResponseApiBanner>, response: Response<WrapperResponseApiBanner>) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    listener.invoke(response.body(), response.code())
                } else {
                    listener.invoke(null, response.code())
                }
            }

            override fun onFailure(call: Call<WrapperResponseApiBanner>, t: Throwable) {
                super.onFailure(call, t)
                listener.invoke(null, null)
            }
        })
    }

    /**
     * An HTTP error yields (null, false, code). onFailure is not overridden here, so this object
     * never reports a transport failure to the listener.
     */
    fun checkContentPrivilege(id: String, listener: (data: WrapperResponseCheckContentPrivilege?, success: Boolean, code: Int) -> Unit) {
        apiService?.checkContentPrivilage(authToken, id, "")?.enqueue(object : BaseCallback<WrapperResponseCheckContentPrivilege>() {

            override fun onResponse(call: Call<WrapperResponseCheckContentPrivilege>, response: Response<WrapperResponseCheckContentPrivilege>) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    listener.invoke(response.body(), true, response.code())
                } else {
                    listener.invoke(null, false, response.code())
                }
            }
        })
    }

    fun postViewsCount(contentCoreId: String) {
        // Nothing is reported back to the caller. Any handling of the result is left entirely to
        // ContentRepositoryPostViewsCountClosure.
        apiService?.postViewsCount(authToken, contentCoreId)?.enqueue(ContentRepositoryPostViewsCountClosure())
    }
}
