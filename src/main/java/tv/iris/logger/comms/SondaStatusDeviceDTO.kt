/*
 * Gson fills these fields from short JSON keys; outside code can set only endTime and active, can
 * read frequency and properties, and cannot reach the rest.
 */
package tv.iris.logger.comms

import com.google.gson.annotations.SerializedName

class SondaStatusDeviceDTO {
    @SerializedName("end")
    var endTime: Long = 0

    @SerializedName("act")
    var active = 0

    @SerializedName("siz")
    private var maxSize = 0

    @SerializedName("per")
    private var persistence = 0

    @SerializedName("frq")
    var frequency = 0
        private set

    @SerializedName("del")
    private var deleted = 0

    @SerializedName("properties")
    var properties: Map<String, String>? = null
        private set
}
