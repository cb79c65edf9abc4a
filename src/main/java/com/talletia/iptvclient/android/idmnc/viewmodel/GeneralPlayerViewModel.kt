/*
 * Wraps GeneralPlayerRepository and turns each repository callback into a value on one of four
 * LiveData streams, so that a screen can observe player lookups. Each public method starts one
 * request, and its listener decides which stream gets the result: a parsed Player, a raw
 * content-core string, an API error body, or a code-to-message map. The four streams are shared by
 * all requests, so a later result replaces an earlier one on the same stream.
 */
package com.talletia.iptvclient.android.idmnc.viewmodel

import androidx.lifecycle.MutableLiveData
import id.cyvobex.network.api.response.WrapperResponsePlayer
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.repository.GeneralPlayerRepository
import org.json.JSONObject

/**
 * The repository receives these arguments in the order token, lang, deviceID, which is not the
 * order they are declared here.
 */
class GeneralPlayerViewModel constructor(
    token:String,
    deviceID : String,
    lang:String
) {
    /**
     * Every listener writes with value, and LiveData only allows that on the main thread, so these
     * callbacks work only if the repository delivers on that thread.
     */
    private val onSuccessField: MutableLiveData<Player> = MutableLiveData()
    private val onSuccessContentCoreField: MutableLiveData<String> = MutableLiveData()
    private val onFailedApiField: MutableLiveData<JSONObject> = MutableLiveData()
    private val onFailedField: MutableLiveData<Map<Int, String>> = MutableLiveData()
    private val generalPlayerRepository = GeneralPlayerRepository(token, lang,deviceID)

    /**
     * These getters return the mutable instances themselves, so observers can also write to the
     * streams.
     */
    val onSuccess: MutableLiveData<Player>
        get() = onSuccessField

    val onSuccessContentCore : MutableLiveData<String>
        get() = onSuccessContentCoreField
    val onFailedApi: MutableLiveData<JSONObject>
        get() = onFailedApiField
    val onFailed: MutableLiveData<Map<Int, String>>
        get() = onFailedField

    fun getPlayerChecking(contentCore: String) {
        generalPlayerRepository.getPlayerChecking(contentCore, listener = { responsePlayer, success, code, message, errorBody ->
            if (success) {
                // A success with a null body updates no stream, so observers hear nothing for that
                // request.
                responsePlayer?.let {
                    if (it.status.isSuccessful()) {
                        onSuccess.value = it.player
                    } else {
                        // The HTTP call succeeded but the payload reports a failure, so the
                        // payload's own code and message are published rather than the HTTP code.
                        onFailed.value = mapOf(it.code to it.message.toString())
                    }
                }
            } else {
                // Failures are checked in order: error body, then transport code, then a fallback
                // code of 50. For example, a null code and the message "timeout" give {50:
                // "timeout"}.
                if (errorBody != null) {
                    onFailedApi.value = errorBody
                } else if (code != null) {
                    onFailed.value = mapOf(code to message.toString())
                } else {
                    onFailed.value = mapOf(Integer.parseInt("50") to message.toString())
                }
            }
        })
    }

    fun getContentCoreId(contentId: String) {
        generalPlayerRepository.getContentCoreId(contentId, listener = { responsePlayer, success, code, message, errorBody ->
            if (success) {
                responsePlayer?.let {
                    // Unlike the player methods, this publishes the string without any status
                    // check.
                    onSuccessContentCore.value = responsePlayer
                }
            } else {
                if (errorBody != null) {
                    onFailedApi.value = errorBody
                } else if (code != null) {
                    onFailed.value = mapOf(code to message.toString())
                } else {
                    onFailed.value = mapOf(Integer.parseInt("50") to message.toString())
                }
            }
        })
    }

    /**
     * Routes results exactly like getPlayerChecking and differs only in the repository call it
     * makes.
     */
    fun getPlayerWithContentCore(contentCore: String) {
        generalPlayerRepository.getPlayerWithContentCore(contentCore, listener = { responsePlayer, success, code, message, errorBody ->
            if (success) {
                responsePlayer?.let {
                    if (it.status.isSuccessful()) {
                        onSuccess.value = it.player
                    } else {
                        onFailed.value = mapOf(it.code to it.message.toString())
                    }
                }
            } else {
                if (errorBody != null) {
                    onFailedApi.value = errorBody
                } else if (code != null) {
                    onFailed.value = mapOf(code to message.toString())
                } else {
                    onFailed.value = mapOf(Integer.parseInt("50") to message.toString())
                }
            }
        })
    }

    /**
     * Same routing as getPlayerWithContentCore, but the lookup is keyed by content id instead of
     * content core.
     */
    fun getPlayerWithContentId(contentId: String) {
        generalPlayerRepository.getPlayerWithContentId(
            contentId,
            listener = { responsePlayer, success, code, message, errorBody ->
                if (success) {
                    responsePlayer?.let {
                        if (it.status.isSuccessful()) {
                            onSuccess.value = it.player
                        } else {
                            onFailed.value = mapOf(it.code to it.message.toString())
                        }
                    }
                } else {
                    if (errorBody != null) {
                        onFailedApi.value = errorBody
                    } else if (code != null) {
                        onFailed.value = mapOf(code to message.toString())
                    } else {
                        onFailed.value = mapOf(Integer.parseInt("50") to message.toString())
                    }
                }
            })
    }

}
