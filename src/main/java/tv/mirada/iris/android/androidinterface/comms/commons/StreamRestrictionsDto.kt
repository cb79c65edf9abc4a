/*
 * Carries the device class, network type and region restrictions of a stream, each as one nullable
 * string read from the keys dev, net and reg. StreamDto holds an instance as res, so these values
 * feed into that class's equality and hash.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import com.google.gson.annotations.SerializedName

class StreamRestrictionsDto(@SerializedName("dev")
                            val deviceClasses: String?,
                            @SerializedName("net")
                            val networkTypes: String?,
                            @SerializedName("reg")
                            val regions: String?
) {
    override fun toString(): String {
        return "StreamRestrictionsDto(deviceClasses=$deviceClasses, networkTypes=$networkTypes, regions=$regions)"
    }

    /**
     * Equal only when all three strings match, with null matching only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreamRestrictionsDto) return false

        if (deviceClasses != other.deviceClasses) return false
        if (networkTypes != other.networkTypes) return false
        if (regions != other.regions) return false

        return true
    }

    /**
     * Null fields count as 0, so with only regions set the hash equals that string's own hash.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (deviceClasses?.hashCode() ?: 0)
        result = 31 * result + (networkTypes?.hashCode() ?: 0)
        result = 31 * result + (regions?.hashCode() ?: 0)
        return result
    }
}
