/*
 * Open Gson response wrapper for a device-limit status check, carrying a code, success flag,
 * string data, meta, status and message.
 */
package id.cyvobex.network.models.nextgen.limitdevice

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import id.cyvobex.network.api.response.Meta
import id.cyvobex.network.api.response.Status

@Keep
open class CheckStatus {

    /**
     * Private setters let outside code only read these, while Gson fills them by reflection.
     */
    @SerializedName("code")
    var code: Int = 0
        private set

    @SerializedName("success")
    var success: Boolean? = null
        private set

    /**
     * Declared val, so only reflection such as Gson's can change it after construction.
     */
    @SerializedName("data")
    val data: String = ""

    @SerializedName("meta")
    val meta: Meta = Meta()

    @SerializedName("status")
    val status: Status = Status()

    @SerializedName("message")
    val message: String = ""

}
