/*
 * Gson-parsed response extending GenericResponseDto that carries three string lists, bid, bsi and
 * vid, declared non-null in Kotlin.
 */
package tv.mirada.iris.android.androidinterface.comms.subscriptions.response

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

data class ResponseActiveDto(
    @SerializedName("bid")
    val bid: List<String>,
    @SerializedName("bsi")
    val bsi: List<String>,
    @SerializedName("vid")
    val vid: List<String>
) : GenericResponseDto()
