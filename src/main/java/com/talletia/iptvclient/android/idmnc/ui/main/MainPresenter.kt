/*
 * Loads data for the main screen and reports each result back to mainView. Each public method
 * sends one request, through a Retrofit enqueue, an RxJava stream or a repository callback, and
 * maps the answer to a matching success or failure method on the view. Three NextGenApiService
 * clients are built at construction, each for a fixed host, and the e-money and download
 * repositories receive the constructor's token. Only the user-preference stream is registered in
 * compositeDisposable, so onDestroy affects that stream alone. The two player requests share one
 * rule for error bodies, and that rule decides whether the view also gets the parsed JSON object.
 */
package com.talletia.iptvclient.android.idmnc.ui.main

import android.util.Log

import com.talletia.iptvclient.android.idmnc.base.BasePresenter
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.UserSession

import id.cyvobex.network.api.response.IntertitialAdsResponse
import id.cyvobex.network.api.response.WrapperResponseCheckContentPrivilege
import id.cyvobex.network.api.response.WrapperResponsePlayer
import id.cyvobex.network.api.response.WrapperResponseStatus
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.models.legacy.homepage.QuizHomepage
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.configuration.Configuration
import id.cyvobex.network.repository.DownloadRepository
import id.cyvobex.network.repository.EMoneyRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Methods that take no token argument use the stored token. lang is used only by the base
 * presenter and the download repository.
 */
class MainPresenter(
        private val token: String,
        private val mainView: MainContract.IMainView,
        lang: String,
        private val userSession: UserSession,
        private val authSession: AuthSession
) : BasePresenter(mainView, lang), MainContract.IMainPresenter {

    /**
     * Configuration is fetched from this host. Preferences and quiz data each use their own client
     * below.
     */
    private val miscApiService: NextGenApiService =
        NextGenApiServiceGenerator("https://app-config.streaming.example/")

    private val reApiService: NextGenApiService =
        NextGenApiServiceGenerator("https://re.streaming.example/")

    private val quizTtsService: NextGenApiService =
        NextGenApiServiceGenerator("https://voucherhut.streaming.example/")

    /**
     * Only loadUserPref adds subscriptions here.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * One repository serves both product lists ("ovo" and "spin") and purchases.
     */
    private val ovoProductRepository: EMoneyRepository = EMoneyRepository(apiService, token)
    /**
     * The device id is read once here, but getDownloadList reads authSession.deviceId again on
     * each call.
     */
    private val downloadRepository: DownloadRepository = DownloadRepository(token, lang, authSession.deviceId)

    /**
     * The view is notified only in two cases: onConfigurationSuccess for a 2xx response whose body
     * has success true, and onConfigurationFailed for a transport failure. A non-2xx status, or a
     * body with success false, produces no view call.
     */
    override fun loadConfiguration() {
        miscApiService.getConfigApi().enqueue(object : Callback<BaseResponse<Configuration, NoMeta>> {
            override fun onResponse(
                    call: Call<BaseResponse<Configuration, NoMeta>>,
                    response: Response<BaseResponse<Configuration, NoMeta>>
            ) {
                if (response.isSuccessful) {
                    val responseBody = response.body()!!
                    if (responseBody.success) {
                        mainView.onConfigurationSuccess(responseBody.data)
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse<Configuration, NoMeta>>, t: Throwable) {
                Log.e("error", t.message ?: "")
                mainView.onConfigurationFailed()
            }
        })
    }

    /**
     * Uses the token argument, not the stored one. A non-2xx response goes to onGetQuizDataFailed
     * with the HTTP message and code, for example 500. A transport failure is only logged.
     */
    override fun getQuizData(token: String, userId: String) {
        quizTtsService.getAllDataQuiz(token, userId)
                .enqueue(object : Callback<BaseResponse<QuizHomepage, NoMeta>> {
                    override fun onResponse(
                            call: Call<BaseResponse<QuizHomepage, NoMeta>>,
                            response: Response<BaseResponse<QuizHomepage, NoMeta>>
                    ) {
                        if (response.isSuccessful){
                            val responseBody = response.body()!!
                            mainView.onGetQuizDataSuccess((responseBody.data)!!)
                        }
                        else{
                            mainView.onGetQuizDataFailed(
                                    response.message(),
                                    response.code()
                            )
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse<QuizHomepage, NoMeta>>, t: Throwable) {
                        Log.e("error", t.message ?: "")
                    }
                })
    }

    /**
     * The view learns only whether the preference list has entries: zero entries gives false and
     * one or more gives true. Errors are printed and not passed to the view.
     */
    override fun loadUserPref(token: String) {
        // The subscription is held in compositeDisposable, which onDestroy clears, so the
        // request does not call back after the screen is gone.
        compositeDisposable.add(reApiService.getUserPreference(
                token,
                userSession.userId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { (_, data) ->
                            mainView.onUserPrefLoadSuccess(data.size > 0)
                        },
                        { error -> error.printStackTrace() }
                )
        )
    }

    /**
     * The repository result carries no error detail here, so any null result becomes an empty
     * message with code 404, whatever the cause. loadProductSpin does the same with the key
     * "spin".
     */
    override fun loadProductOvo() {
        ovoProductRepository.getProduct("ovo") { result ->
            if (result != null){
                mainView.onLoadProductSuccess(result.product)
            }
            else{
                mainView.onLoadProductFailed("", 404)
            }
        }
    }

    override fun loadProductSpin() {
        ovoProductRepository.getProduct("spin") { result ->
            if (result != null){
                mainView.onLoadProductSuccess(result.product)
            }
            else{
                mainView.onLoadProductFailed("", 404)
            }
        }
    }

    /**
     * There are three outcomes. A result with a successful status passes its data to
     * onBuyProductSuccess. A result with a failed status passes the server's messageClient and
     * code. A null result passes an empty message and the repository's errorCode, which is then
     * expected to be non-null.
     */
    override fun buyProduct(productId: Int) {
        ovoProductRepository.buyEPayment(productId) { result, errorCode ->
            if (result != null){
                if (result.status.isSuccessful)
                    mainView.onBuyProductSuccess(result.data)
                else
                    mainView.onBuyProductFailed(
                        result.status.messageClient,
                        result.status.code
                    )
            }
            else{
                mainView.onBuyProductFailed("", errorCode!!)
            }
        }
    }

    /**
     * clear() disposes the current subscriptions but leaves the container usable, so a later
     * loadUserPref call can still add to it.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
    }

    /**
     * Sends the stored token and an empty third argument. The safe call skips the request when the
     * service returns no Call.
     */
    override fun checkUserPrivilege(id: String){
        apiService.checkContentPrivilage(
                token, id, ""
        )?.enqueue(object : BaseCallback<WrapperResponseCheckContentPrivilege>() {
            override fun onResponse(call: Call<WrapperResponseCheckContentPrivilege>, response: Response<WrapperResponseCheckContentPrivilege>) {
                // super.onResponse runs first so the base callback's own handling happens before
                // the view is told anything. A null body leads to no view call.
                super.onResponse(call, response)
                if (response.body() != null) {
                    if (response.body()!!.status.isSuccessful) {
                        mainView.onPrivilegesAllowed(id)
                    } else {
                        mainView.onPrivilegesDisAllowed(
                                response.body()!!.status.messageClient,
                                response.body()!!.status.code
                        )
                    }
                }
            }
        })
    }

    /**
     * When Widevine is unavailable, no request is sent and the view gets no callback. In the
     * repository callback, isSuccess must be non-null. The list must be present on success, and
     * the error code must be present on failure.
     */
    override fun getDownloadList(token: String, userId: String) {
        // Offline downloads need Widevine DRM on the device
        if (DownloadUtil.isWideVineDRMAvailable()) {
            downloadRepository.getDownloadList(
                token,
                authSession.deviceId,
                userId
            ) { responseDownloadList, errorCode, isSuccess -> if (isSuccess!!) {
                mainView.onGetDownloadListSuccess(responseDownloadList!!)
            } else {
                mainView.onGetDownloadListFailed(
                    "",
                    errorCode!!
                )
            } }
        }
    }

    /**
     * Only non-2xx statuses below 500 reach the view. For example, 401 calls failLoaded, while 200
     * or 503 produce nothing. Transport failures are ignored.
     */
    override fun getCheckStatus(deviceId: String, deviceModel: String) {
        nextGenApiDevice.getCheckDeviceStatus(token, deviceId, deviceModel)?.enqueue(object : id.cyvobex.network.base.BaseCallback<WrapperResponseStatus>() {
            override fun onResponse(call: Call<WrapperResponseStatus>, response: Response<WrapperResponseStatus>) {
                super.onResponse(call, response)
                if (!response.isSuccessful && response.code() < 500) {
                    mainView.failLoaded(response.message().toString(), response.code())
                }
            }

            override fun onFailure(call: Call<WrapperResponseStatus>, t: Throwable) {

            }
        })
    }

    /**
     * The view hears only about a 2xx response that has both a body and data. Every other case is
     * silent, and transport failures are only logged.
     */
    override fun getIntertitalAds(category: String, param: String) {
        nextGenApiAds.getIntertitialAds(category, param).enqueue(object : Callback<BaseResponse<IntertitialAdsResponse, NoMeta>> {
            override fun onResponse(call: Call<BaseResponse<IntertitialAdsResponse, NoMeta>>, response: Response<BaseResponse<IntertitialAdsResponse, NoMeta>>) {
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        val data = responseBody.data
                        if (data != null) {
                            mainView.onIntertitialAdsSuccess(data)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse<IntertitialAdsResponse, NoMeta>>, t: Throwable) {
                Log.e("error", t.message ?: "")
            }
        })
    }

    /**
     * Sends the stored token with the fixed arguments 1 and "1". A 2xx response with a null body
     * produces no view call.
     */
    override fun getContentCorePlayer(id: String) {
        nextGenApiEntitlement.getPlayerContentCore(
            token, id, 1, "1"
        ).enqueue(object : BaseCallback<WrapperResponsePlayer>() {
            override fun onResponse(call: Call<WrapperResponsePlayer>, response: Response<WrapperResponsePlayer>) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    val player = response.body()
                    if (player != null) {
                        if (player.status.isSuccessful) {
                            // Any exception raised while reading player.config.contentCoreId, or
                            // thrown by the success callback itself, is turned into a failure
                            // carrying the status message and code.
                            try {
                                mainView.onGetContentPlayerSuccess(
                                    player.player.config.contentCoreId
                                )
                            } catch (e: java.lang.Exception) {
                                mainView.onGetContentPlayerFailed(
                                    player.status.messageClient,
                                    player.status.code,
                                    null
                                )
                            }
                        } else {
                            // A 2xx response can still carry a failed status. In that case the
                            // server's messageClient and code go to the view.
                            mainView.onGetContentPlayerFailed(
                                player.status.messageClient,
                                player.status.code,
                                null
                            )
                        }
                    }
                } else {
                    try {
                        // The error body is read as JSON and must hold "message" and a string
                        // "code" that parses as an integer. Any parse or missing-key exception is
                        // caught below, printed, and reported with the HTTP message and code.
                        val errorBody = response.errorBody()!!.string()
                        val jObjError = JSONObject(errorBody)
                        // The error object is passed on only when it carries limited-viewing info
                        if (jObjError.has("limited_viewing")) {
                            // For example, the body
                            // {"message":"m","code":"429","limited_viewing":{}} gives "m", 429 and
                            // the whole object. A non-numeric "code" throws NumberFormatException
                            // and ends in the catch below.
                            mainView.onGetContentPlayerFailed(
                                jObjError.getString("message"),
                                jObjError.getString("code").toInt(),
                                jObjError
                            )
                        } else {
                            mainView.onGetContentPlayerFailed(
                                jObjError.getString("message"),
                                jObjError.getString("code").toInt(),
                                null
                            )
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        // This fallback also covers a missing error body, because errorBody()!!
                        // throws into this catch.
                        mainView.onGetContentPlayerFailed(
                            response.message(),
                            response.code(),
                            null
                        )
                    }
                }
            }
        })
    }

    /**
     * Follows the same flow as getContentCorePlayer but calls the homepage endpoint with one fixed
     * argument and passes the whole player object to the view. There is no try around the success
     * callback here.
     */
    override fun getPlayer(id: String) {
        nextGenApiEntitlement.getPlayerHomepage(
            token, id, 1
        ).enqueue(object : BaseCallback<WrapperResponsePlayer>() {
            override fun onResponse(call: Call<WrapperResponsePlayer>, response: Response<WrapperResponsePlayer>) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    val player = response.body()
                    if (player != null) {
                        if (player.status.isSuccessful) {
                            // Unlike the content-core path, an exception thrown here is not
                            // converted into getPlayerFailed.
                            mainView.getPlayerSuccess(player.player)
                        } else {
                            mainView.getPlayerFailed(
                                player.status.messageClient,
                                player.status.code,
                                null
                            )
                        }
                    }
                } else {
                    try {
                        val errorBody = response.errorBody()!!.string()
                        val jObjError = JSONObject(errorBody)
                        // Same error-body contract as getContentCorePlayer: the parsed object is
                        // forwarded only when it has "limited_viewing", and parse errors are
                        // printed and reported with the HTTP message and code.
                        if (jObjError.has("limited_viewing")) {
                            mainView.getPlayerFailed(
                                jObjError.getString("message"),
                                jObjError.getString("code").toInt(),
                                jObjError
                            )
                        } else {
                            mainView.getPlayerFailed(
                                jObjError.getString("message"),
                                jObjError.getString("code").toInt(),
                                null
                            )
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        // Any failure to read or parse the error body falls back to the HTTP
                        // reason phrase and status, for example 403.
                        mainView.getPlayerFailed(
                            response.message(),
                            response.code(),
                            null
                        )
                    }
                }
            }
        })
    }


}
