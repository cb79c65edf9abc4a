/*
 * Presenter for the continue-watching screen that sends the view's requests to network calls and
 * turns each result into one success or failure callback on the view. Download operations
 * (playability check, delete, start, user check) go through a DownloadRepository built once from
 * the constructor token, language and device ID, and every such call passes the device ID too.
 * Content privilege and player lookups call the base presenter's API services directly with
 * Retrofit, checking HTTP success first and then the status flag in the body. The only state kept
 * between calls is the latest player call, which cancelRequest can stop.
 */
package com.talletia.iptvclient.android.idmnc.ui.continuewatching

import com.talletia.iptvclient.android.idmnc.base.BasePresenter

import id.cyvobex.network.api.request.DeleteDownloadRequest
import id.cyvobex.network.api.request.DownloadRequest
import id.cyvobex.network.api.response.ResponseCheckUser
import id.cyvobex.network.api.response.ResponseDownloadDelete
import id.cyvobex.network.api.response.ResponseDownloadPlayable
import id.cyvobex.network.api.response.ResponseStartDownload
import id.cyvobex.network.api.response.WrapperResponseCheckContentPrivilege
import id.cyvobex.network.api.response.WrapperResponsePlayer
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.repository.DownloadRepository

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

/**
 * The constructor token is used by checkUserPrivilege and fetchPlayerMovie; the download methods
 * instead use the token passed to each call, which must be non-null.
 */
class ContinueWatchingPresenter(private val token: String, val view: ContinueWatchingContract.View,
                                lang: String, private val deviceID: String,
) :
    BasePresenter(view, lang), ContinueWatchingContract.Presenter {
    /**
     * Built once at construction, so the repository keeps the token, language and device ID given
     * to the constructor.
     */
    private var downloadRepository = DownloadRepository(token, lang, deviceID)

    override fun checkDownloadPlayable(token: String?, userId: String?, contentCoreId: String?) {
        // Every nullable argument is asserted non-null, so a null throws before any request is
        // made; the callback's requestSuccess decides which view method runs.
        downloadRepository.getPlayable(
            token!!,
            deviceID,
            userId!!,
            contentCoreId!!
        ) { responseData: ResponseDownloadPlayable?, errorCode: Int?, requestSuccess: Boolean?, errorMessage: String? ->
            if (requestSuccess!!) {
                view.onContentPlayable(responseData)
            } else {
                view.onContentNotPlayable(errorMessage, errorCode!!)
            }
        }
    }

    override fun deleteDownloads(token: String?, deleteDownloadRequest: DeleteDownloadRequest?, userId: String?) {
        downloadRepository.deleteDownloads(
            token!!,
            deviceID,
            deleteDownloadRequest!!,
            userId!!
        ) { responseData: ResponseDownloadDelete?, errorCode: Int?, requestSuccess: Boolean?, errorMessage: String? ->
            if (requestSuccess!!) {
                view.onDeleteDownloadSuccess(responseData)
            } else {
                view.onDeleteDownloadFailed(errorMessage, errorCode!!)
            }
        }
    }

    override fun startDownload(
        token: String?,
        downloadRequest: DownloadRequest?,
        userId: String?,
        contentCoreId: String?,
        index: Int
    ) {
        // Unlike the other repository calls, contentCoreId comes before userId here, and the
        // callback gives errorCode and errorMessage before requestSuccess.
        downloadRepository.startDownload(
            token!!,
            deviceID,
            downloadRequest!!,
            contentCoreId!!,
            userId!!
        ) { responseData: ResponseStartDownload?, errorCode: Int?, errorMessage: String?, requestSuccess: Boolean? ->
            if (requestSuccess!!) {
                // The caller's index is handed back unchanged with the result.
                view.onStartDownloadSuccess(responseData, index)
            } else {
                view.onStartDownloadFailed(errorCode!!, errorMessage)
            }
        }
    }

    override fun checkUserPrivilege(idContent: String?, contentCoreId: String?) {
        // Null ids are sent as empty strings; if the service returns no call, nothing is enqueued
        // and the view gets no callback.
        val call = apiService.checkContentPrivilage(token, idContent.orEmpty(), contentCoreId.orEmpty())
        call?.enqueue(object : BaseCallback<WrapperResponseCheckContentPrivilege>(view) {
            override fun onResponse(
                call: Call<WrapperResponseCheckContentPrivilege>,
                response: Response<WrapperResponseCheckContentPrivilege>
            ) {
                // Base callback handling runs before the result is examined.
                super.onResponse(call, response)
                when {
                    response.isSuccessful -> {
                        val privilage = response.body()!!
                        // An HTTP success can still be a refusal: the body's status flag decides,
                        // and its client message and code go to the view.
                        if (privilage.status.isSuccessful) {
                            view.validContentPrivilege()
                        } else {
                            view.showFailLoadContentPrivilege(
                                privilage.status.messageClient,
                                privilage.status.code
                            )
                        }
                    }
                    else -> {
                        // Non-2xx responses and transport failures both reach the view as an empty
                        // message with code 500.
                        view.showFailLoadContentPrivilege("", 500)
                    }
                }
            }

            override fun onFailure(call: Call<WrapperResponseCheckContentPrivilege>, t: Throwable) {
                view.showFailLoadContentPrivilege("", 500)
            }
        })
    }

    override fun checkUser(token: String?, userId: String?) {
        downloadRepository.checkUser(
            token!!,
            deviceID,
            userId!!
        ) { response: ResponseCheckUser?, errorCode: Int?, requestSuccess: Boolean?, errorMessage: String? ->
            if (requestSuccess!!) {
                view.onCheckUserSuccess(response)
            } else {
                view.onCheckUserFailed(errorMessage, errorCode!!)
            }
        }
    }

    /**
     * Each fetchPlayerMovie overwrites this, so only the latest player call can be cancelled.
     */
    private var callPlayer: Call<WrapperResponsePlayer>? = null

    override fun fetchPlayerMovie(contentId: String?) {
        callPlayer = nextGenApiEntitlement.getPlayerFilm(token, contentId)
        callPlayer?.enqueue(object : BaseCallback<WrapperResponsePlayer>(view) {
            override fun onResponse(
                call: Call<WrapperResponsePlayer>,
                response: Response<WrapperResponsePlayer>
            ) {
                super.onResponse(call, response)

                when {
                    response.isSuccessful -> {
                        val movieResponse = response.body()!!
                        if (movieResponse.status.isSuccessful) {
                            view.getPlayerSuccess(movieResponse.player)
                        } else {
                            view.getPlayerFailed(
                                movieResponse.status.code,
                                movieResponse.status.messageClient
                            )
                        }
                    }
                    else -> {
                        // Parse failures, a missing body or a non-numeric "code" are reported
                        // to the view as a server failure.
                        try {
                            // The error body is read as JSON with a string code and a message,
                            // e.g. {"code":"12","message":"x"} gives getPlayerFailed(12, "x").
                            val error = response.errorBody()!!.string()
                            val jObjError = JSONObject(error)
                            view.getPlayerFailed(
                                jObjError.getString("code").toInt(),
                                jObjError.getString("message")
                            )
                        } catch (e: Exception) {
                            view.getServerFailed()
                        }
                    }
                }
            }

            override fun onFailure(call: Call<WrapperResponsePlayer>, t: Throwable) {
                // A call stopped through cancelRequest ends here as cancelled and reports nothing
                // to the view.
                if (!call.isCanceled) {
                    view.getServerFailed()
                } else {
                    call.isCanceled
                }
            }
        })
    }

    override fun cancelRequest() {
        // Does nothing before the first fetchPlayerMovie.
        if (callPlayer != null) {
            callPlayer?.cancel()
        }
    }

}
