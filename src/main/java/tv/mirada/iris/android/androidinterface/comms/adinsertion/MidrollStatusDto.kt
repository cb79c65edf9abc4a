/*
 * Maps the response's JSON status object, with an optional numeric code and message.
 */
package tv.mirada.iris.android.androidinterface.comms.adinsertion

import com.google.gson.annotations.SerializedName

data class MidrollStatusDto(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("message")
    val message: String?
)
