/*
 * Gson fills these from the keys active, endTime and properties; outside code can read them but
 * not set them.
 */
package tv.iris.logger.comms

import com.google.gson.annotations.SerializedName

class SondaStatusUserDTO {
    @SerializedName("active")
    var active = false
        private set

    @SerializedName("endTime")
    var endTime: Long = 0
        private set

    @SerializedName("properties")
    var properties: Map<String, String>? = null
        private set
}
