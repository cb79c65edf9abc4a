/*
 * Wraps the category endpoints of a NextGen API service in callback-style methods that hide
 * Retrofit and RxJava from callers. Most methods enqueue a Retrofit call and reduce the outcome to
 * listener(body, code, success): body, HTTP code and true on a successful response; null, HTTP
 * code and false on an error response; null, 4 and false when the call fails outright. getChildNew
 * instead runs an RxJava chain that fetches a category's children and then each child's contents,
 * and reports a combined list or an error message. All methods share the single service instance
 * built when the repository is created.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.response.DataClusterCategories
import id.cyvobex.network.api.response.DataContentCategories
import id.cyvobex.network.api.response.ResponseClusterCategories
import id.cyvobex.network.api.response.ResponseContentCategories
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.models.nextgen.Categories
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.Pagination
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * lang and deviceId are used only to build the service below and are not kept as properties.
 */
class CategoryRepository(lang: String, deviceId: String) {

    /**
     * Built once from a fixed base URL, so every request from this repository goes through the
     * same service instance and the same lang and deviceId.
     */
    private val nextGenApiService =
        NextGenApiServiceGenerator.createService("https://contents.media-app.example/", lang, deviceId)

    /**
     * The listener is called once, later, on Retrofit's callback path. If the service returns a
     * null call, the safe call skips enqueue and the listener is never called.
     */
    fun getClusterCategories(
        token: String,
        listener: (response: ResponseClusterCategories?, code: Int?, success: Boolean) -> Unit
    ) {
        nextGenApiService.getClusterCategories(token)?.enqueue(object : BaseCallback<ResponseClusterCategories>() {
            override fun onResponse(call: Call<ResponseClusterCategories>, response: Response<ResponseClusterCategories>) {
                // The BaseCallback handling runs before the listener in both callbacks, so
                // anything it does happens before callers see the result.
                super.onResponse(call, response)
                if(response.isSuccessful || response.code() == 200) {
                    // The body can still be null on a successful response, so success == true does
                    // not promise a non-null response.
                    listener(response.body(), response.code(), true)
                } else {
                    // The error body is not read here, so callers only get the HTTP status code,
                    // for example 404 with a null response.
                    listener(null, response.code(), false)
                }
            }
            override fun onFailure(call: Call<ResponseClusterCategories>, t: Throwable) {
                super.onFailure(call, t)
                // Transport failures are reported as 4 here, like the other methods in this
                // class, so callers can tell a network error from a server 500 by the code.
                listener(null, 4, false)
            }
        })
    }

    /**
     * Same listener contract as getClusterCategories, but only response.isSuccessful decides the
     * success flag.
     */
    fun getChildCategories(token: String, categoryId : String, listener: (response: ResponseClusterCategories?, code: Int?, success: Boolean) -> Unit){
        nextGenApiService.getChildCategories(token, categoryId)?.enqueue(object : BaseCallback<ResponseClusterCategories>() {
            override fun onResponse(call: Call<ResponseClusterCategories>, response: Response<ResponseClusterCategories>) {
                super.onResponse(call, response)
                if(response.isSuccessful) {
                    listener(response.body(), response.code(), true)
                } else {
                    listener(null, response.code(), false)
                }
            }
            override fun onFailure(call: Call<ResponseClusterCategories>, t: Throwable) {
                super.onFailure(call, t)
                listener(null, 4, false)
            }
        })
    }

    /**
     * Takes a caller-supplied urlApi instead of a category id and passes it to the service
     * unchanged. Results are reported as in getChildCategories.
     */
    fun getChildCategoriesUrl(
        token: String,
        urlApi: String,
        listener: (response: ResponseClusterCategories?, code: Int?, success: Boolean) -> Unit
    ){
        nextGenApiService.getChildCategoriesUrl(token, urlApi)?.enqueue(object : BaseCallback<ResponseClusterCategories>() {
            override fun onResponse(call: Call<ResponseClusterCategories>, response: Response<ResponseClusterCategories>) {
                super.onResponse(call, response)
                if(response.isSuccessful) {
                    listener(response.body(), response.code(), true)
                } else {
                    listener(null, response.code(), false)
                }
            }
            override fun onFailure(call: Call<ResponseClusterCategories>, t: Throwable) {
                super.onFailure(call, t)
                listener(null, 4, false)
            }
        })
    }

    /**
     * categoryId is turned into a String for the service. The third argument is always "10" here,
     * while the paged overload below lets the caller choose limit and page.
     */
    fun getContentCategories(token: String, categoryId : Int, listener: (response: ResponseContentCategories?, code: Int?, success: Boolean) -> Unit){
        nextGenApiService.getContentsCategories(token, categoryId.toString(),"10")?.enqueue(object : BaseCallback<ResponseContentCategories>() {
            override fun onResponse(call: Call<ResponseContentCategories>, response: Response<ResponseContentCategories>) {
                super.onResponse(call, response)
                if(response.isSuccessful) {
                    listener(response.body(), response.code(), true)
                } else {
                    listener(null, response.code(), false)
                }
            }
            override fun onFailure(call: Call<ResponseContentCategories>, t: Throwable) {
                super.onFailure(call, t)
                listener(null, 4, false)
            }
        })
    }

    fun getContentCategoriesUrl(token: String, urlApi : String,
                                listener: (response: ResponseContentCategories?, code: Int?, success: Boolean) -> Unit){
        // Result handling is left to CategoryRepositoryGetContentCategoriesUrlClosure, which wraps
        // the listener and receives the Retrofit callbacks.
        nextGenApiService.getContentsCategoriesUrl(token, urlApi)?.enqueue(CategoryRepositoryGetContentCategoriesUrlClosure(listener))
    }

    /**
     * Paged overload. It implements Callback directly rather than BaseCallback, so no BaseCallback
     * handling runs before the listener in either callback.
     */
    fun getContentCategories(
            token: String,
            categoryId : Int,
            page : Int,
            limit: String,
            listener: (response: BaseResponse<List<DataContentCategories>, Pagination>?, code: Int?, success: Boolean) -> Unit
    ){
        nextGenApiService.getContentsCategories(token, categoryId.toString(), limit, page)?.enqueue(object : Callback<BaseResponse<List<DataContentCategories>, Pagination>> {
            override fun onResponse(call: Call<BaseResponse<List<DataContentCategories>, Pagination>>, response: Response<BaseResponse<List<DataContentCategories>, Pagination>>) {
                if(response.isSuccessful) {
                    listener(response.body(), response.code(), true)
                } else {
                    if (response.code() == 200){
                        val gson = Gson()
                        val type = object : TypeToken<ErrorResponse>() {}.type
                        var errorResponse =
                            gson.fromJson<ErrorResponse>(response.errorBody()!!.charStream(), type)
                        listener(null, errorResponse?.code, false)
                    } else {
                        // For any non-2xx status other than 200, the raw HTTP code is passed with
                        // a null response.
                        listener(null, response.code(), false)
                    }
                }
            }
            override fun onFailure(call: Call<BaseResponse<List<DataContentCategories>, Pagination>>, t: Throwable) {
                // Transport errors use the same code 4 as the BaseCallback-based methods, but the
                // Throwable itself is not passed on.
                listener(null, 4, false)
            }
        })
    }

    /**
     * Unlike the other methods, url comes before token. Apart from that, it is handled the same
     * way as the paged getContentCategories.
     */
    fun getContentCategoriesSections(
            url : String,
            token: String,
            page : Int,
            limit: String,
            listener: (response: BaseResponse<List<DataContentCategories>, Pagination>?, code: Int?, success: Boolean) -> Unit
    ){
        nextGenApiService.getContentsCategoriesSections(url, token, limit, page)?.enqueue(object : Callback<BaseResponse<List<DataContentCategories>, Pagination>> {
            override fun onResponse(call: Call<BaseResponse<List<DataContentCategories>, Pagination>>, response: Response<BaseResponse<List<DataContentCategories>, Pagination>>) {
                if(response.isSuccessful) {
                    listener(response.body(), response.code(), true)
                } else {
                    if (response.code() == 200){
                        val gson = Gson()
                        val type = object : TypeToken<ErrorResponse>() {}.type
                        var errorResponse =
                            gson.fromJson<ErrorResponse>(response.errorBody()!!.charStream(), type)
                        listener(null, errorResponse?.code, false)
                    } else {
                        listener(null, response.code(), false)
                    }
                }
            }
            override fun onFailure(call: Call<BaseResponse<List<DataContentCategories>, Pagination>>, t: Throwable) {
                listener(null, 4, false)
            }
        })
    }


    /**
     * One listener call per subscription: either the full list with an empty error string, or null
     * with the error's localized message, which may itself be null. Callers should check list
     * rather than expect error to be null on success. A failure in the child request or in any
     * single contents request ends the whole chain in onError, so no partial list is delivered. An
     * empty child list, or children that all have no contents, gives an empty list rather than an
     * error. If getChildCategoriesNew returns null, nothing is subscribed and the listener is
     * never called.
     */
    fun getChildNew(token: String, categoryId: String, listener: (list: List<Categories>?, error: String?) -> Unit) {

        // Pairs each child category with its first contents and drops children without any.
        nextGenApiService.getChildCategoriesNew(token, categoryId)?.flatMap {
            // Each child triggers its own contents request and results are merged with
            // concatMapEager, so the final list keeps the order of it.data.
            return@flatMap Observable.fromIterable(it.data.toMutableList())
                .concatMapEager { clusterChildCategories ->
                    return@concatMapEager Observable.zip(
                        Observable.just(clusterChildCategories),
                        nextGenApiService.getContentsCategoriesNew(token, clusterChildCategories.id.toString(), "10"),
                        BiFunction<DataClusterCategories, ResponseContentCategories, Categories> { child, contentCategories ->
                            Categories(child, contentCategories.data.toMutableList())
                        })
                }
                .filter { categories ->
                    return@filter categories.contentCategories.isNotEmpty()
                }
        }
        ?.toList()
        ?.toObservable()
        ?.subscribeOn(Schedulers.io())
        ?.observeOn(AndroidSchedulers.mainThread())
        ?.subscribe(object : Observer<List<Categories>> {
            // toList() emits exactly once after all children are processed, so this runs once and
            // on the main thread because of observeOn.
            override fun onNext(t: List<Categories>) {
                listener(t,"")
            }

            // Also on the main thread, since observeOn routes errors there too.
            override fun onError(e: Throwable) {
                listener(null, e.localizedMessage)
            }

            // Nothing to do here because the single result has already been delivered through
            // onNext.
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

        })


    }

}
