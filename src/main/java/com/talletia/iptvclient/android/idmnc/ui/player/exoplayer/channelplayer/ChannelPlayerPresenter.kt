/*
 * Drives the channel player screen: each request method calls a ContentRepository and turns its
 * callback into at most one View callback, split into success or failure with a message and a
 * code. A destroyed flag, shared by the EPG and privilege callbacks, drops their results after
 * onDestroy. getEpg and checkUserPrivilege set that flag back to false, so a new request turns
 * delivery on again. Both repository fields are built in init from the same ApiService, the same
 * next-gen services and the same token.
 */
package com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.channelplayer

import com.talletia.iptvclient.android.idmnc.base.BasePresenter
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession

import id.cyvobex.network.api.service.legacy.ApiService
import id.cyvobex.network.api.service.legacy.ApiServiceGenerator
import id.cyvobex.network.repository.ContentRepository

class ChannelPlayerPresenter(
    token: String, private val view: ChannelPlayerContract.View,
    lang: String,
    authSession: AuthSession,
) : BasePresenter(view, lang), ChannelPlayerContract.Presenter {

    private val contentRepository: ContentRepository
    private val repository: ContentRepository
    private var destroyed = false
    /**
     * Declared before the init block because Kotlin runs property initializers and init blocks in
     * textual order, and init passes apiService to both repositories.
     */
    private val apiService: ApiService =
        ApiServiceGenerator.createService(
            ApiService::class.java,
            token,
            lang,
            authSession.deviceId
        )

    init {
        contentRepository = ContentRepository(
            apiService,
            nextGenApiService,
            nextGenApiEntitlement,
            nextGenViewCounts,
            token
        )
        repository = ContentRepository(
            apiService,
            nextGenApiService,
            nextGenApiEntitlement,
            nextGenViewCounts,
            token
        )
    }

    override fun getEpg(id: String, isLive: Boolean, date: String, isContentCore: Int) {
        destroyed = false
        // Outcomes: a timeout or a destroyed presenter gives no callback at all, and a transport
        // failure gives an empty message with httpCode. A body with success and non-null data goes
        // to onEpgLoaded, while success with null data reports an empty message and code 400. A
        // body without success reports the body's own message and code.
        repository.getEpgList(
            nextGenApiEpg,
            id,
            isLive,
            date,
            isContentCore,
            { response, success, httpCode, isTimeOut ->
                if (!isTimeOut && !destroyed) {
                    if (success) {
                        if (response != null && response.success) {
                            val data = response.data
                            if (data != null) {
                                view.onEpgLoaded(data)
                            } else {
                                view.onEpgFailed("", 400)
                            }
                        } else {
                            view.onEpgFailed(response?.message.toString(), response?.code!!)
                        }
                    } else {
                        view.onEpgFailed("", httpCode!!)
                    }
                }
            })
    }


    override fun getChannelDetails(idContent: String?) {
        // This callback does not check destroyed. A successful call with a null result gives no
        // view callback, and an unsuccessful status reports its messageClient and code.
        contentRepository.getDetailChannel(idContent!!) { result, success, errorCode, errorMessage, errorJson ->
            if (success!!) {
                result?.let {
                    if (it.status.isSuccessful)
                        view.onChannelLoadSuccess(it.player)
                    else
                        view.onChannelLoadFailed(it.status.messageClient, it.status.code)
                }
            } else {
                view.onChannelLoadFailed(errorMessage!!, errorCode!!)
            }

        }
    }

    override fun checkUserPrivilege(id: String) {
        destroyed = false
        repository.checkContentPrivilege(
            id = id,
            listener = { result, success, errorCode ->
                if (!destroyed && success!!) {
                    val response = result
                    if (response != null) {
                        if (response.status.isSuccessful)
                            view.onPrivilegesAllowed(id)
                        else
                            view.onPrivilegesDisAllowed(
                                response.status.messageClient,
                                response.status.code
                            )
                    }
                }
            })
    }

    override fun postViewsCount(contentCoreId: String) {
        // The result is not reported to the view.
        contentRepository.postViewsCount(contentCoreId)
    }

    override fun onDestroy() {
        // Only the channel-detail request is cancelled; EPG and privilege results arriving after
        // destroy are ignored until the screen asks for them again.
        destroyed = true
        contentRepository.cancelGetDetailChannel()
    }
}
