/*
 * Poster list read from the JSON key "data"; it defaults to null, and status comes from
 * WrapperResponseStatus.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName
import id.cyvobex.network.models.legacy.Poster

data class ResponseContentPresentation(
        @SerializedName("data")
        val contentPresentation: List<Poster>? = null
): WrapperResponseStatus()
