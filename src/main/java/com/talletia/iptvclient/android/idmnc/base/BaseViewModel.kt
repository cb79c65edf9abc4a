/*
 * Builds Retrofit clients from the stored session and reports token refresh, player lookup,
 * content privilege checks and visitor sign-in to observers through LiveData. The init block
 * creates a legacy ApiService that carries the session token and a timeout variant of it for the
 * splash screen. It also creates several next-gen services, each pointing at a different host and
 * sharing the language and device id. Methods that obtain a new token store it in AuthSession and
 * rebuild the legacy clients, so later calls send that token; the next-gen clients are never
 * rebuilt. Results are posted as Resource success or error values, and transport failures are
 * reported as code 500.
 */
package com.talletia.iptvclient.android.idmnc.base

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.utils.ErrorMapper

import id.cyvobex.network.api.response.ResponseCheckVersion
import id.cyvobex.network.api.response.ResponseSelfCareHome
import id.cyvobex.network.api.response.WrapperResponseCheckContentPrivilege
import id.cyvobex.network.api.response.WrapperResponsePlayer
import id.cyvobex.network.api.response.WrapperResponseRefreshToken
import id.cyvobex.network.api.service.legacy.ApiService
import id.cyvobex.network.api.service.legacy.ApiServiceGenerator
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.Resource
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.repository.BaseRepository
import id.cyvobex.network.repository.ErrorResponse
import id.cyvobex.network.utils.Forbidden
import id.cyvobex.network.utils.NotFound
import id.cyvobex.network.utils.TokenExpired
import id.cyvobex.network.utils.TokenInvalid
import id.cyvobex.network.utils.Unauthorized

import java.io.Reader

import kotlinx.coroutines.launch

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Open base class for screen ViewModels. The Context is used only while the object is being built:
 * it creates the AuthSession and supplies the language for every client.
 */
open class BaseViewModel(context: Context) : ViewModel() {

    private var repository: BaseRepository? = null

    /**
     * The refresh signals carry no data. Every write in this class sets an empty string, so
     * observers should react to the emission itself.
     */
    var onRefreshSuccess: MutableLiveData<String> = MutableLiveData()
    var onRefreshFailed: MutableLiveData<String> = MutableLiveData()
    var countRefreshToken = 0

    private var authSession = AuthSession(context)
    /**
     * The language is read once here, and every client below is built with it. A later language
     * change is not picked up by this instance.
     */
    private var lang = context.getLanguage()
    /**
     * Both getPlayer and getChannelSeeMore post to this LiveData, including when getPlayer falls
     * back to getChannelSeeMore.
     */
    var player: MutableLiveData<Resource<Player>> = MutableLiveData()
    var onGetShowAppRatingSuccess: MutableLiveData<BaseResponse<ResponseSelfCareHome, NoMeta>> = MutableLiveData()
    var checkVersioningSuccess: MutableLiveData<BaseResponse<ResponseCheckVersion, NoMeta>> = MutableLiveData()
    var checkVersioningFailed: MutableLiveData<Resource<String>> = MutableLiveData()
    /**
     * Passed to createServiceWithTimeOut for the splash client only; its unit is whatever that
     * generator expects.
     */
    private val splashScreenTimeout: Int = 15
    var apiService: ApiService
    var nextGenApiService: NextGenApiService
    var nextGenEntitlement: NextGenApiService
    var nextGenWatchlist: NextGenApiService
    var nextGenApiAds: NextGenApiService
    var apiServiceSplashScreen: ApiService
    var userPrivilege: MutableLiveData<Resource<String>> = MutableLiveData()
    var nextGenApiDevice: NextGenApiService



    init {
        apiService =
            ApiServiceGenerator.createService(
                ApiService::class.java,
                authSession.token,
                lang,
                authSession.deviceId
            ) as ApiService

        // The next-gen clients get no token when they are created. Callers pass the token to each
        // request, as refreshToken and getPlayer do.
        nextGenApiService = NextGenApiServiceGenerator.createService("https://contents.vodservice.example/", lang,  authSession.deviceId)
        nextGenEntitlement = NextGenApiServiceGenerator.createService("https://entitlement.vodservice.example/", lang,  authSession.deviceId)
        nextGenWatchlist = NextGenApiServiceGenerator.createService("https://watchlist-api.vodservice.example/", lang,  authSession.deviceId)
        nextGenApiAds = NextGenApiServiceGenerator.createService("https://adsmgmt.vodservice.example/", lang,  authSession.deviceId)
        apiServiceSplashScreen =
            ApiServiceGenerator.createServiceWithTimeOut(
                ApiService::class.java,
                authSession.token,
                lang,
                splashScreenTimeout,
                authSession.deviceId
            ) as ApiService
        nextGenApiDevice = NextGenApiServiceGenerator.createService("https://manage-device.vodservice.example/",  lang, authSession.deviceId)

    }

    /**
     * Does nothing for a user who is not logged in. Otherwise it runs in viewModelScope, so the
     * request is cancelled when the ViewModel is cleared.
     */
    fun refreshToken() {
        if (!authSession.isLoggedIn) {
            return
        }

        this.viewModelScope.launch {
            try {
                val getRefreshedTokenV2 = nextGenApiDevice.getRefreshedTokenV2(
                    authSession.token,
                    authSession.deviceId,
                    DownloadUtil.getDeviceName(),
                    ""
                )

                // Turns the HTTP status and the body's own code into a typed error. That error is
                // used only in the failure branch, where it is matched by type.
                val errorResponse= ErrorMapper(
                    httpStatusCode = getRefreshedTokenV2.code(),
                    responseCode = getRefreshedTokenV2.body()?.code,
                    message = getRefreshedTokenV2.body()?.message.orEmpty()
                )

                if (getRefreshedTokenV2.isSuccessful) {
                    val token= getRefreshedTokenV2.body()?.msisdn?.token
                    // A missing or empty token leaves the session and clients untouched and emits
                    // neither signal.
                    if(token.isNullOrEmpty())
                        return@launch
                    authSession.saveToken(token, true)
                    // Rebuilding the client makes later legacy calls send the new token.
                    // apiServiceSplashScreen keeps the old token here.
                    apiService = ApiServiceGenerator.createService(
                        ApiService::class.java,
                        token,
                        lang,
                        authSession.deviceId
                    ) as ApiService
                    // Setting value directly is allowed because viewModelScope launches on the
                    // main dispatcher.
                    onRefreshSuccess.value = ""


                } else {
                    // Only the listed error types (expired, invalid, unauthorized, forbidden, not
                    // found) emit onRefreshFailed. Any other error, or an exception caught below,
                    // emits nothing, so observers get no signal at all.
                    when (errorResponse) {
                        is TokenExpired, is TokenInvalid, is Unauthorized, is Forbidden, is NotFound -> {
                           onRefreshFailed.value = ""
                        }
                        else -> {
                        }
                    }

                }
            } catch (e: Exception) {
            }
        }

    }


    /**
     * Asks the entitlement service for the player with isChecking set to 1. On a non-2xx reply
     * with a non-empty id it retries once through getChannelSeeMore, so at most two requests post
     * to player.
     */
    fun getPlayer(token: String, id: String) {

        nextGenEntitlement.getChannelSeeMore(
            token = token,
            id = id,
            isChecking = 1
        ).enqueue(object : Callback<WrapperResponsePlayer> {
            override fun onResponse(
                call: Call<WrapperResponsePlayer>,
                response: Response<WrapperResponsePlayer>
            ) {

                if (response.isSuccessful) {
                    val playerResponse = response.body()!!

                    // A 2xx reply can still carry an application error. The body's status decides
                    // between success and error, and the error uses the status's client message
                    // and code.
                    if (playerResponse.status.isSuccessful) {
                        player.postValue(Resource.success(playerResponse.player))
                    } else {
                        player.postValue(
                            Resource.error(
                                playerResponse.status.messageClient,
                                playerResponse.status.code,
                                null
                            )
                        )
                    }
                } else {
                    // For example, an HTTP 403 with id "abc" triggers the second request. With an
                    // empty id, the error body is parsed instead.
                    if (id.isNotEmpty()) {
                        getChannelSeeMore(token, id)
                    } else {
                        try {
                            // The error body must be JSON with "message" and a numeric string
                            // "code". Any parse failure, or a missing body, falls to the catch
                            // block, which posts the HTTP code with an empty message.
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            // When "limited_viewing" is present, the whole JSON object is attached
                            // so the observer can read the extra fields. Otherwise only the
                            // message and code are sent.
                            if (jObjError.has("limited_viewing")) {
                                player.postValue(
                                    Resource.errorChannel(
                                        jObjError.getString("message"),
                                        jObjError.getString("code").toInt(), null, jObjError

                                    )
                                )
                            } else {
                                player.postValue(
                                    Resource.errorChannel(
                                        jObjError.getString("message"),
                                        jObjError.getString("code").toInt(), null, null
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            player.postValue(Resource.error("", response.code(), null))
                        }

                    }
                }

            }

            override fun onFailure(call: Call<WrapperResponsePlayer>, t: Throwable) {
                // A transport failure is posted as code 500 with an empty message. Observers
                // cannot tell it apart by code from a server 500 that fails the body parse.
                player.postValue(Resource.error("", 500, null))
            }

        })
    }

    /**
     * Uses the same success and error-body handling as getPlayer but never retries, so the
     * fallback chain ends here.
     */
    fun getChannelSeeMore(
        token: String,
        id: String
    ) {
        nextGenEntitlement.getChannelSeeMoreWithContentId(
            token,
            id,
            1,
            "1"
        ).enqueue(object : Callback<WrapperResponsePlayer> {
            override fun onResponse(
                call: Call<WrapperResponsePlayer>,
                response: Response<WrapperResponsePlayer>
            ) {

                if (response.isSuccessful) {
                    val playerResponse = response.body()!!

                    if (playerResponse.status.isSuccessful) {
                        player.postValue(Resource.success(playerResponse.player))
                    } else {
                        player.postValue(
                            Resource.error(
                                playerResponse.status.messageClient,
                                playerResponse.status.code,
                                null
                            )
                        )
                    }
                } else {
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        if (jObjError.has("limited_viewing")) {
                            player.postValue(
                                Resource.errorChannel(
                                    jObjError.getString("message"),
                                    jObjError.getString("code").toInt(), null, jObjError
                                )
                            )
                        } else {
                            player.postValue(
                                Resource.errorChannel(
                                    jObjError.getString("message"),
                                    jObjError.getString("code").toInt(), null, null
                                )
                            )
                        }
                    } catch (e: Exception) {
                        player.postValue(Resource.error("", response.code(), null))
                    }
                }

            }

            override fun onFailure(call: Call<WrapperResponsePlayer>, t: Throwable) {
                player.postValue(Resource.error("", 500, null))
            }

        })
    }

    fun checkVersionStatus() {
    }

    /**
     * On success an empty string is posted, because the outcome is carried by the Resource state
     * alone. If apiService returns no request, nothing is posted and observers wait.
     */
    fun checkUserPrivilege(idContent: String,contentCoreId:String) {

        val request = apiService.checkContentPrivilage(authSession.token,idContent,contentCoreId)

        request?.enqueue(object : Callback<WrapperResponseCheckContentPrivilege> {
            override fun onResponse(
                call: Call<WrapperResponseCheckContentPrivilege>,
                response: Response<WrapperResponseCheckContentPrivilege>
            ) {
                if (response.isSuccessful) {
                    if (response.body()!!.status.isSuccessful) {
                        userPrivilege.postValue(Resource.success(""))
                    } else {
                        userPrivilege.postValue(
                            Resource.error(
                                response.body()!!.status.messageClient, response.body()!!.status.code, null
                            )
                        )
                    }
                } else {
                    // A non-2xx reply reports only the HTTP code; the error body is not read here.
                    userPrivilege.postValue(Resource.error("", response.code(), null))
                }
            }

            override fun onFailure(call: Call<WrapperResponseCheckContentPrivilege>, t: Throwable) {
                userPrivilege.postValue(Resource.error("", 500, null))
            }

        })

    }

    /**
     * Exchanges the current session token for a visitor token. On success it clears the login,
     * marks the session as a visitor and stores the visitor token. It then rebuilds both legacy
     * clients with that token.
     */
    fun getTokenVisitor() {
        val request = apiService.getTokenVisitor(authSession.token)

        request?.enqueue(object : Callback<WrapperResponseRefreshToken> {
            override fun onResponse(
                call: Call<WrapperResponseRefreshToken>,
                response: Response<WrapperResponseRefreshToken>
            ) {
                if (response.isSuccessful) {
                    val token = response.body()
                    // A 2xx reply whose status is unsuccessful emits neither onRefreshSuccess nor
                    // onRefreshFailed.
                    if (token!!.status.isSuccessful) {
                        authSession.signOut()

                        authSession.saveVisitorUser(true)
                        authSession.saveVisitorToken(token.msisdn.token)
                        apiService = ApiServiceGenerator.createService(
                            ApiService::class.java,
                            token.msisdn.token, lang, authSession.deviceId
                        ) as ApiService
                        // Unlike refreshToken, this path also rebuilds the splash client, so both
                        // legacy clients carry the visitor token.
                        apiServiceSplashScreen = ApiServiceGenerator.createServiceWithTimeOut(
                            ApiService::class.java,
                            token.msisdn.token,
                            lang,
                            splashScreenTimeout,
                            authSession.deviceId
                        ) as
                                ApiService
                        onRefreshSuccess.value = ""
                    }
                } else {
                    // A non-2xx reply is reported through onRefreshFailed.
                    onRefreshFailed.postValue("")
                }

            }

            override fun onFailure(call: Call<WrapperResponseRefreshToken>, t: Throwable) {
                // A transport failure is also reported through onRefreshFailed.
                onRefreshFailed.postValue("")
            }
        })
    }

    /**
     * Parses a JSON error body into ErrorResponse with Gson, using the type from
     * BaseViewModelErrorResponseTypeClosure. Malformed JSON makes Gson throw to the caller. The
     * reader is not closed here, so the caller keeps ownership of it.
     */
    fun errorResponse(reader: Reader): ErrorResponse {
        val gson = Gson()
        val type = BaseViewModelErrorResponseTypeClosure().type
        return gson.fromJson(reader, type)
    }

}
