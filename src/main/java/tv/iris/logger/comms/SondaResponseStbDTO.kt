/*
 * Gson maps the JSON keys err, mes and sondaStatus onto these private fields.
 */
package tv.iris.logger.comms

import com.google.gson.annotations.SerializedName

class SondaResponseStbDTO {
    @SerializedName("err")
    private var error = 0

    @SerializedName("mes")
    private var message: String = ""

    @SerializedName("sondaStatus")
    private var status: SondaStatusDeviceDTO? = null
}
