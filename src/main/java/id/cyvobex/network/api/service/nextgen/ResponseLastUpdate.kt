/*
 * Response model that extends WrapperResponseStatus with last_updated, which stays null when the
 * JSON omits it.
 */
package id.cyvobex.network.api.service.nextgen

import com.google.gson.annotations.SerializedName
import id.cyvobex.network.api.response.WrapperResponseStatus

class ResponseLastUpdate : WrapperResponseStatus() {
    @SerializedName("last_updated")
    var lastUpdate: Long? = null
}
