/*
 * Adds a nullable Content, which Gson reads from the JSON "data" key, to WrapperResponseStatus.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName
import id.cyvobex.network.models.nextgen.Content

data class WrapperResponseContent(

    @SerializedName("data")
    val content: Content? = null

): WrapperResponseStatus()
