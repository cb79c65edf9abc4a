/*
 * Gson-parsed response extending GenericResponseDto that carries only nullable messages and
 * success strings, success being text rather than Boolean.
 */
package tv.mirada.iris.android.androidinterface.comms.subscriptions.response

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

data class ResponseUpgradeDto(
    @SerializedName("messages")
    val messages: String?,
    @SerializedName("success")
    val success: String?
) : GenericResponseDto()
