/*
 * Adds a ResponseCvsData payload, which Gson reads from the "data" key, to WrapperResponseStatus.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class WrapperResponseCvs (

    @SerializedName("data")
    val responseData: ResponseCvsData
) : WrapperResponseStatus()
