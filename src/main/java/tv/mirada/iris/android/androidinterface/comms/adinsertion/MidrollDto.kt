/*
 * Maps the top-level JSON response, made of a data object and a status object, both nullable.
 */
package tv.mirada.iris.android.androidinterface.comms.adinsertion

import com.google.gson.annotations.SerializedName

data class MidrollDto(
    @SerializedName("data")
    val data: MidrollDataDto?,
    @SerializedName("status")
    val status: MidrollStatusDto?
)
