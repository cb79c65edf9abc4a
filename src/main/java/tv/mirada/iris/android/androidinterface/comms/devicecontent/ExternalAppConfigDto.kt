/*
 * Gson-mapped configuration response: the GenericResponseDto fields plus the per-app list read
 * from the otAppsEnrichWLKey JSON key.
 */
package tv.mirada.iris.android.androidinterface.comms.devicecontent

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

class ExternalAppConfigDto: GenericResponseDto() {
    /**
     * If the key is missing, the property stays unset, and reading it throws; the client's catch
     * reports that as GENERIC_ERROR_THROWABLE.
     */
    @SerializedName("otAppsEnrichWLKey")
    lateinit var externalAppElementsConfigs: List<ExternalAppElementsConfigDto>

    /**
     * Compares only the list and ignores the inherited fields, so two responses with different
     * error values but the same list are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExternalAppConfigDto) return false

        if (externalAppElementsConfigs != other.externalAppElementsConfigs) return false

        return true
    }

    override fun hashCode(): Int {
        return externalAppElementsConfigs.hashCode()
    }

    override fun toString(): String {
        return "ExternalAppConfigDto(externalAppElementsConfigs=$externalAppElementsConfigs)"
    }
}
