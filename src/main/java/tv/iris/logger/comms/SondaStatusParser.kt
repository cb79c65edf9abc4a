/*
 * Turns a JSON status text into a SondaStatus. Gson first reads it into SondaStatusUserDTO,
 * fromJson copies active and endTime across, and populateFromMap then fills the remaining fields
 * from the string properties map. Malformed JSON yields null rather than an exception.
 */
package tv.iris.logger.comms

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.Arrays
import tv.iris.logger.model.SondaStatus

class SondaStatusParser {
    companion object {
        fun fromJson(json: String): SondaStatus? {
            val sondaStatus: SondaStatus?
            val gson = Gson()
            // Only JsonSyntaxException is caught here; any other exception from Gson or from the
            // copying reaches the caller.
            sondaStatus = try {
                val dto: SondaStatusUserDTO = gson.fromJson(
                    json,
                    SondaStatusUserDTO::class.java
                )
                val status = SondaStatus()
                status.active = dto.active
                status.endTime = dto.endTime
                populateFromMap(status, dto.properties)
                status
            } catch (e: JsonSyntaxException) {
                null
            }
            return sondaStatus
        }

        /**
         * Only keys present in the map change status; absent keys leave its current values, and a
         * null map changes nothing.
         */
        fun populateFromMap(status: SondaStatus, map: Map<String, String>?) {
            if(map != null) {
                if (map.containsKey("modules")) {
                    val s = map["modules"]
                    if (s != null) {
                        // Splits on every comma without trimming, so "a,b" gives [a, b] while "a,
                        // b" keeps the space in " b".
                        status.modules = ArrayList(Arrays.asList(*s.split(Regex(",")).toTypedArray()))
                    }
                }
                if (map.containsKey("severity")) {
                    status.logLevel = map["severity"]
                }
                if (map.containsKey("hardwareId")) {
                    status.hardwareId = map["hardwareId"]
                }
                if (map.containsKey("PanicStop")) {
                    val s = map["PanicStop"]
                    // parseBoolean gives true only for "true" in any letter case; any other text
                    // sets enabled to false.
                    status.enabled = java.lang.Boolean.parseBoolean(s!!)
                }
            }
        }
    }
}
